/*
 * Shows a maintenance screen that keeps the user on it and offers an underlined link that opens a
 * status page through RedirectionManager. The view binding exists only between onCreateView and
 * onDestroyView, and onViewCreated relies on it to restyle the link and attach its click handler.
 * Each time the fragment resumes, it hides the bottom navigation and action bar and reports the
 * same screen name to both injected analytics clients.
 */
package com.zenterel.sharedcomponents.maintenance

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.RedirectionManager
import com.zenterel.sharedcomponents.databinding.FragmentMaintenanceBinding
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.utils.hideActionBar
import com.zenterel.uicommon.utils.useBottomNavigation
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class MaintenanceFragment : Fragment() {

    private var _binding : FragmentMaintenanceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside the view lifecycle.
     */
    private val binding
        get() = _binding!!

    private val analytics by inject<AnalyticsType>(named("analytics"))
    private val tracking by inject<RudderstackClientType>(named("tracking"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMaintenanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnBackPressedDisabledCallBack())

        val maintenanceLink = SpannableString(binding.maintenanceLink.text)
        // The span runs from 0 to the full length, so the whole existing link text is underlined.
        maintenanceLink.setSpan(UnderlineSpan(), 0, maintenanceLink.length, 0)

        with(binding.maintenanceLink) {
            text = maintenanceLink
            setOnClickListener {
                RedirectionManager.manageUniversalLink(STATUS_PAGE, requireContext())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        useBottomNavigation(false)
        hideActionBar()
        // Runs on every resume, so returning to this screen sends another screen-view event to
        // each client.
        analytics.track(
            LifecycleEvents.ScreenViewed(SCREEN_VIEWED_NAME)
        )
        tracking.screen(
            SCREEN_VIEWED_NAME
        )
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val STATUS_PAGE = "http://status.example/"
        private const val SCREEN_VIEWED_NAME = "maintenance"
    }
}
