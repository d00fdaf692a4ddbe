/*
 * Shows the onboarding choice screen. Once the view exists, it hides the action bar, records a
 * screen-view event, then fills in a welcome line, two choice cards and a more-info button. Each
 * card takes its text, bold span and icon from an OnBoardingRedirection value. A tap on a card
 * first tracks that value's tracking title and then runs the card's own navigation. The first name
 * in the greeting comes from the fragment's navigation arguments.
 */
package com.zenterel.login.onboarding

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.SignUpActionEvents
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.login.R
import com.zenterel.uicommon.customview.LoadingSecondaryButtonView
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBar
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class OnBoardingFragment : Fragment() {

    /**
     * Resolved lazily through Koin on first use, with the "analytics" qualifier choosing which
     * binding is injected.
     */
    private val analytics: AnalyticsType by inject(named("analytics"))

    /**
     * Read lazily from the fragment's argument Bundle. firstName becomes "" when the key is
     * absent.
     */
    private val args: OnBoardingFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideActionBar()

        analytics.track(
            LifecycleEvents.ScreenViewed(
                "onboarding_choice"
            )
        )

        initView()
    }

    // region Private methods
    private fun initView() {
        // initView runs from onViewCreated, so requireView() returns the freshly inflated layout
        // here. Called before that point, it would throw.
        requireView().findViewById<TextView>(R.id.textview_onboarding_welcome).text =
            Strings.onboarding_choice_view_title(requireContext(), args.firstName)

        fillCard(
            requireView().findViewById(R.id.card_onboarding_complete),
            OnBoardingRedirection.Complete
        ) {
            // Every occurrence of {screenOrigin} in the resource string is replaced with
            // "onboarding" before parsing, so the criteria destination receives this screen as its
            // origin. If the placeholder is missing, the string is parsed unchanged.
            val deeplinkUri = Uri.parse(
                resources.getString(R.string.deeplink_to_job_criteria)
                    .replace(
                        TRACKING_CRITERIA_ORIGIN_KEY, TRACKING_CRITERIA_ORIGIN_VALUE
                    )
            )
            findSafeNavController().navigate(
                deeplinkUri
            )
        }

        fillCard(
            requireView().findViewById(R.id.card_onboarding_discover),
            OnBoardingRedirection.Discover
        ) {
            findSafeNavController().navigate(Uri.parse(resources.getString(R.string.deeplink_explicit_to_search)))
        }

        requireView().findViewById<LoadingSecondaryButtonView>(R.id.button_onboarding_more_info)
            .setOnClickListener {
                findSafeNavController().navigate(OnBoardingFragmentDirections.actionOnboardingToOnboardingMoreInfo())
            }
    }

    /**
     * Binds one card. The title text gets the boldTitlePart text emphasized through makeBoldSpan,
     * the icon comes from the item's drawable, and a click listener wires in tracking plus the
     * given action.
     */
    private fun fillCard(
        cardView: View,
        item: OnBoardingRedirection,
        onClick: () -> Unit
    ) {
        cardView.findViewById<TextView>(R.id.textView_onboarding_card_redirection_text).text =
            SpannableString(getString(item.title)).makeBoldSpan(
                listOf(getString(item.boldTitlePart))
            )

        cardView.findViewById<ImageView>(R.id.imageview_onboarding_card_redirection_icon)
            .setImageResource(item.icon)

        // The choice is tracked before onClick runs, so the event is sent ahead of the navigation
        // that the click starts.
        cardView.setOnClickListener {
            analytics.track(
                SignUpActionEvents.OnBoardingChoiceSelected(
                    item.trackingTitle
                )
            )

            onClick()
        }
    }
    // endregion

    // region Static properties
    companion object {
        /**
         * This token must match the text inside the deeplink resource exactly, braces included, or
         * the replace call leaves the string untouched.
         */
        private const val TRACKING_CRITERIA_ORIGIN_KEY = "{screenOrigin}"
        private const val TRACKING_CRITERIA_ORIGIN_VALUE = "onboarding"
    }
    // endregion
}
