/*
 * Shows a full-height bottom sheet with a looping confetti animation above a non-scrolling list of
 * four cards. The card contents depend on the navigation args, the notification permission state
 * and a declined flag in SharedPrefsCore. computeList builds the cards and pushes them to the
 * adapter on every resume and after a granted permission request, so the cards reflect changes
 * made elsewhere, such as in system settings. Card buttons dismiss the sheet toward experiences,
 * launch the notification permission request, or open the app's notification settings. If the
 * experience button caused the dismissal, onDestroyView posts a fragment result to the parent
 * fragment manager so the caller can react.
 */
package com.zenterel.sharedcomponents

import android.Manifest
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.navArgs
import androidx.core.os.bundleOf
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.notificationApproval
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.utils.JTBuildVariant
import com.zenterel.sharedcomponents.databinding.DialogShortlistableFragmentBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class ShortlistableDialogFragment : BottomSheetDialogFragment() {

    /**
     * Only hasExperiences is read, to choose between the two variants of the experience card.
     */
    private val args: ShortlistableDialogFragmentArgs by navArgs()

    private val analytics: AnalyticsType by inject(named("analytics"))
    private val tracking: RudderstackClientType by inject(named("tracking"))

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: DialogShortlistableFragmentBinding? = null
    private val binding: DialogShortlistableFragmentBinding
        get() = _binding!!

    /**
     * Nullable so that onResume and the permission callback skip the update when no view exists.
     */
    private var shortlistableAdapter: ShortlistableAdapter? = null

    /**
     * Set by the experience card's button and read in onDestroyView, where it decides whether a
     * fragment result is posted.
     */
    private var hasClickedOnExpButton = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The lookup is deferred to the show listener so that it runs once the dialog has laid out
        // its bottom sheet container.
        dialog?.setOnShowListener {
            val dialog = getDialog() as BottomSheetDialog
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet,
            )
            bottomSheet?.let {
                setupBottomSheetBehavior(it)
            }
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        _binding = DialogShortlistableFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme() = R.style.ZenteRelBottomSheet_CardList

    /**
     * Starts expanded, with the peek height equal to the full display height and hiding disabled.
     * For example, on a 2340 px tall display the peek is 2340 px, so dragging down cannot collapse
     * or remove the sheet. Only the close button or navigation can dismiss it.
     */
    private fun setupBottomSheetBehavior(bottomSheet: View) {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val height = size.y
        behavior.setPeekHeight(height, true)
        behavior.isHideable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here picks up permission changes the user made in system settings after
        // redirectToNotificationSettings.
        shortlistableAdapter?.updateData(computeList())
    }

    private fun setupUI() {
        displayConfetti()
        binding.fgShortlistableCloseBt.setOnClickListener { dismiss() }
        initAdapter()
    }

    private fun displayConfetti() {
        binding.fgShortlistableConfettiView.apply {
            // The E2E flavor sets both the minimum and maximum progress to MAX_ANIM_PROGRESS and
            // loads no confetti file, so the frame never changes. Other flavors load the confetti
            // animation and loop it forever.
            if (JTBuildVariant.E2E.type == BuildConfig.FLAVOR) {
                setMinAndMaxProgress(MAX_ANIM_PROGRESS, MAX_ANIM_PROGRESS)
            } else {
                setAnimation(R.raw.confetti)
            }
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    private fun initAdapter() {
        shortlistableAdapter = ShortlistableAdapter()
        binding.fgShortlistableRv.apply {
            adapter = shortlistableAdapter
            // Vertical scrolling is disabled because the list always holds exactly four cards, and
            // the sheet already spans the screen.
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            setHasFixedSize(true)
        }
    }

    /**
     * Always returns four cards in a fixed order: visibility, experience, notification, interest.
     * Only the middle two vary.
     */
    private fun computeList() = listOf(
        ShortlistableAdapter.ShortlistableItem(
            title = getString(R.string.shortlist_enabled_view_visibility_card_title),
            subtitle = getString(R.string.shortlist_enabled_view_visibility_card_body),
            iconResource = R.drawable.ic_binoculars_grey,
        ),
        computeExperienceCard(),
        computeNotificationCard(),
        ShortlistableAdapter.ShortlistableItem(
            title = getString(R.string.shortlist_enabled_view_intersted_on_job_card_title),
            subtitle = getString(R.string.shortlist_enabled_view_intersted_on_job_card_body),
            iconResource = R.drawable.ic_jobs_filled,
        ),
    )

    /**
     * Only the variant shown when there are no experiences has a button, and that button leads to
     * navigateToExperience.
     */
    private fun computeExperienceCard() = if (args.hasExperiences) {
        ShortlistableAdapter.ShortlistableItem(
            title = getString(R.string.shortlist_enabled_view_experience_filled_card_title),
            subtitle = getString(R.string.shortlist_enabled_view_experience_filled_card_body),
            iconResource = R.drawable.image_check,
        )
    } else {
        ShortlistableAdapter.ShortlistableItem(
            title = getString(R.string.shortlist_enabled_view_experience_not_filled_card_title),
            subtitle = getString(R.string.shortlist_enabled_view_experience_not_filled_card_body),
            iconResource = R.drawable.ic_experiences,
            toggleCallback = { navigateToExperience() },
            toggleTitle = getString(R.string.shortlist_enabled_view_experience_not_filled_card_button_title),
        )
    }

    /**
     * The branches are checked in order. The first matches when shouldAskPermission is false and
     * the user has declined before; it offers a button to the settings screen. If
     * shouldAskPermission is false but nothing was declined, a card without a button is shown. If
     * asking is needed and the permission is not granted, the button launches the runtime request.
     * Otherwise the activated card is shown. For example, shouldAskPermission false with
     * hasDeclinedNotifications true gives the settings card.
     */
    private fun computeNotificationCard() = when {
        !AcceptNotificationsFragment.shouldAskPermission(requireActivity(),) &&
            SharedPrefsCore.hasDeclinedNotifications -> {
                ShortlistableAdapter.ShortlistableItem(
                    title = getString(R.string.shortlist_enabled_view_notification_not_activated_card_title),
                    subtitle = getString(R.string.shortlist_enabled_view_notification_not_activated_card_body),
                    iconResource = R.drawable.ic_bell_notification_disabled,
                    toggleCallback = { redirectToNotificationSettings() },
                    toggleTitle = getString(R.string.shortlist_enabled_view_notification_not_activated_card_toggle_title),
                )
            }
        !AcceptNotificationsFragment.shouldAskPermission(requireActivity(),) ->
            ShortlistableAdapter.ShortlistableItem(
                title = getString(R.string.shortlist_enabled_view_notification_card_title),
                subtitle = getString(R.string.shortlist_enabled_view_notification_card_body),
                iconResource = R.drawable.ic_bell_notification,
            )
        AcceptNotificationsFragment.isPermissionNotGranted(requireActivity(),) ->
            ShortlistableAdapter.ShortlistableItem(
                title = getString(R.string.shortlist_enabled_view_notification_not_activated_card_title),
                subtitle = getString(R.string.shortlist_enabled_view_notification_not_activated_card_body),
                iconResource = R.drawable.ic_bell_notification_disabled,
                toggleCallback = { displayNotificationPopup() },
                toggleTitle = getString(R.string.shortlist_enabled_view_notification_not_activated_card_toggle_title),
            )
        else ->
            ShortlistableAdapter.ShortlistableItem(
                title = getString(R.string.shortlist_enabled_view_notification_activated_card_title),
                subtitle = getString(R.string.shortlist_enabled_view_notification_activated_card_body),
                iconResource = R.drawable.ic_bell_notification,
            )
    }

    private fun navigateToExperience() {
        // The flag must be set before dismiss so that onDestroyView sees it.
        hasClickedOnExpButton = true
        dismiss()
    }

    private fun displayNotificationPopup() {
        requestPermissionLauncher.launch(
            Manifest.permission.POST_NOTIFICATIONS,
        )
    }

    /**
     * This is registered as a property initializer, so registration happens before the fragment is
     * created, which registerForActivityResult requires.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted: Boolean ->
        if (isGranted) {
            analytics.track(
                CrossActionEvents.NotificationApproval(TrackingEvent.NotificationStatus.ACCEPTED),
            )
            tracking.track(TrackingEvent.notificationApproval(TrackingEvent.NotificationStatus.ACCEPTED, ""))
            // Only a grant rebuilds the list. After a decline, the stored flag affects the
            // notification card the next time computeList runs, such as on resume.
            shortlistableAdapter?.updateData(computeList())
        } else {
            // This flag is what lets the first branch of computeNotificationCard choose the
            // settings-button card later.
            SharedPrefsCore.hasDeclinedNotifications = true
            analytics.track(
                CrossActionEvents.NotificationApproval(TrackingEvent.NotificationStatus.DECLINED),
            )
            tracking.track(TrackingEvent.notificationApproval(TrackingEvent.NotificationStatus.DECLINED, ""))
        }
    }

    private fun redirectToNotificationSettings() {
        // Opens the system notification settings screen for this app's package, using the raw
        // action and extra strings.
        Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("android.provider.extra.APP_PACKAGE", requireActivity().packageName)
            startActivity(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are cleared so that the fragment keeps no views once its view is gone.
        shortlistableAdapter = null
        _binding = null
        // A result is posted only when the experience button caused the dismissal; closing with
        // the close button sends nothing. The value is always true.
        if (hasClickedOnExpButton) {
            parentFragmentManager.setFragmentResult(
                SHORTLISTABLE_CLICK_KEY,
                bundleOf(SHORTLISTABLE_CLICK_RESULT to true),
            )
        }
    }

    companion object {
        /**
         * The request key and bundle key that the listener on the parent fragment manager reads.
         */
        const val SHORTLISTABLE_CLICK_KEY = "SHORTLISTABLE_CLICK_KEY"
        const val SHORTLISTABLE_CLICK_RESULT = "SHORTLISTABLE_CLICK_RESULT"
        /**
         * In Lottie, a progress of 1 is the last frame, since progress runs from 0 to 1.
         */
        private const val MAX_ANIM_PROGRESS = 1f
    }
}
