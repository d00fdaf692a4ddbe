/*
 * Shows an onboarding screen that fills two included item layouts from OnBoardingRedirection
 * values, each with an icon, a title and a subtitle in which one phrase is bolded. When the view
 * is created it records a screen-view event, registers a back-press callback tied to the view
 * lifecycle, then fills the items and wires the close button. The close button pops the navigation
 * back stack. The analytics instance comes lazily from Koin under the "analytics" qualifier.
 */
package com.zenterel.login.onboarding.info

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.login.R
import com.zenterel.login.onboarding.OnBoardingRedirection
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class OnBoardingMoreInfoFragment : Fragment() {
    /**
     * Resolved by Koin on first access, which happens in onViewCreated, under the "analytics"
     * qualifier.
     */
    private val analytics by inject<AnalyticsType>(named("analytics"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding_more_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics.track(LifecycleEvents.ScreenViewed("onboarding_more_info"))
        // Bound to viewLifecycleOwner so the callback is removed when the view is destroyed and is
        // not stacked again if the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedDisabledCallBack()
        )
        // initView relies on requireView, so it may only run once onCreateView has returned a
        // view, as it has by this point.
        initView()
    }

    private fun initView() {
        fillMoreInfo(requireView().findViewById(R.id.more_info_complete), OnBoardingRedirection.Complete)
        fillMoreInfo(requireView().findViewById(R.id.more_info_discover), OnBoardingRedirection.Discover)
        setupCloseButton()
    }

    /**
     * Both containers reuse the same child ids, so each lookup is scoped to the given container to
     * keep the two items apart.
     */
    private fun fillMoreInfo(view: View, onBoardingItem: OnBoardingRedirection) {
        view.findViewById<ImageView>(R.id.imageView_onboarding_redirection_more_info)
            .setImageResource(onBoardingItem.icon)
        view.findViewById<TextView>(R.id.textView_onboarding_redirection_more_info_title).text =
            getString(onBoardingItem.moreInfoTitle)
        // The bold phrase is a separate string resource, passed as a one-item list so makeBoldSpan
        // can mark it inside the full subtitle.
        view.findViewById<TextView>(R.id.textView_onboarding_redirection_more_info_subtitle).text =
            SpannableString(getString(onBoardingItem.moreInfoSubtitle)).makeBoldSpan(
                listOf(getString(onBoardingItem.moreInfoSubtitleBold))
            )
    }

    private fun setupCloseButton() {
        requireView().findViewById<ImageView>(R.id.more_info_fg_bt_close).setOnClickListener {
            // findNavController throws IllegalStateException when no NavController is attached to
            // the view, so failures are only logged and the tap does nothing.
            try {
                Navigation.findNavController(requireView()).popBackStack()
            } catch (e: Exception) {
                Timber.i(e)
            }
        }
    }
}
