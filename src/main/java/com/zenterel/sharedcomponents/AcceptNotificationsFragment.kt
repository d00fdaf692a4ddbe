/*
 * Shows a bottom sheet that asks the user to allow notifications, reports the user's choice to two
 * analytics clients and stores flags in SharedPrefsCore. The accept button starts the system
 * permission request. Its result callback tracks ACCEPTED or DECLINED, stores a decline flag when
 * refused, and then dismisses the sheet. The close button tracks PENDING and dismisses the sheet
 * without asking. Callers can use the companion's shouldAskPermission before showing the sheet,
 * and both buttons mark the prompt as displayed.
 */
package com.zenterel.sharedcomponents

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.notificationApproval
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.SharedPrefsCore
import com.zenterel.sharedcomponents.databinding.FragmentAcceptNotificationsBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class AcceptNotificationsFragment : BottomSheetDialogFragment() {

    // region Properties

    private val analytics: AnalyticsType by inject(named("analytics"))
    private val tracking: RudderstackClientType by inject(named("tracking"))

    /**
     * The launcher is registered as a property initializer, so registration happens while the
     * fragment is constructed, as AndroidX requires. The click handler only launches it later, and
     * the answer arrives asynchronously in this callback as isGranted.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                analytics.track(
                    CrossActionEvents.NotificationApproval(TrackingEvent.NotificationStatus.ACCEPTED)
                )
                tracking.track(
                    TrackingEvent.notificationApproval(
                        status = TrackingEvent.NotificationStatus.ACCEPTED,
                        eventScreen = SCREEN_NAME
                    )
                )
            } else {
                // Once this decline is stored, shouldAskPermission returns false from then on, so
                // the sheet is not offered again.
                SharedPrefsCore.hasDeclinedNotifications = true
                analytics.track(
                    CrossActionEvents.NotificationApproval(TrackingEvent.NotificationStatus.DECLINED)
                )
                tracking.track(
                    TrackingEvent.notificationApproval(
                        status = TrackingEvent.NotificationStatus.DECLINED,
                        eventScreen = SCREEN_NAME
                    )
                )
            }
            // The sheet closes whether the permission was granted or refused.
            dismiss()
        }

    // region View
    private var _binding: FragmentAcceptNotificationsBinding? = null
    /**
     * This binding is valid only between onCreateView and onDestroyView, because _binding is null
     * outside that window and the !! throws.
     */
    private val binding get() = _binding!!
    // endregion

    // endregion

    // region Override methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The sheet view exists only once the dialog is shown, so this listener expands it fully
        // then instead of leaving the default collapsed peek state.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { view ->
                    BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
                }
        }

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        _binding = FragmentAcceptNotificationsBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // _binding is cleared before super, so the fragment no longer holds the destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initButton()
    }

    // endregion

    // region Private functions

    private fun initButton() {
        with(binding) {
            fgNotificationsBtAccept.setOnClickListener {
                // The flag below is set as soon as the request is launched, before and regardless
                // of the user's answer.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                SharedPrefsCore.displayedNotificationPermission = true
            }
            fgNotificationsCloseBt.setOnClickListener {
                analytics.track(
                    CrossActionEvents.NotificationApproval(TrackingEvent.NotificationStatus.PENDING)
                )
                tracking.track(
                    TrackingEvent.notificationApproval(
                        status = TrackingEvent.NotificationStatus.PENDING,
                        eventScreen = SCREEN_NAME
                    )
                )
                // Closing also counts as displayed, but it does not set hasDeclinedNotifications,
                // so shouldAskPermission can still return true later.
                SharedPrefsCore.displayedNotificationPermission = true
                this@AcceptNotificationsFragment.dismiss()
            }
        }
    }

    // endregion

    companion object {

        private const val SCREEN_NAME = "notification_aproval"

        /**
         * For example, API 33 with the permission not granted and no stored decline gives true.
         * API 32 gives false, because POST_NOTIFICATIONS is requested at runtime only from
         * TIRAMISU.
         */
        fun shouldAskPermission(activity: Activity) =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                isPermissionNotGranted(activity) &&
                !SharedPrefsCore.hasDeclinedNotifications

        fun isPermissionNotGranted(activity: Activity) =
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
    }
}
