/*
 * Shows a dialog that asks an unhappy user to send feedback by email. onCreateDialog inflates a
 * view binding, onStart wires the two buttons, and onResume reports a screen view. Each report
 * goes to two clients, legacy analytics and Rudderstack tracking, both injected by Koin qualifier.
 * The binding lives from onCreateDialog until onDestroyView, and button setup depends on it.
 */
package com.zenterel.sharedcomponents

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment

import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.lowSatisfactionGradePopupClick
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.utils.sendEmail
import com.zenterel.sharedcomponents.databinding.DialogMailFeedbackFragmentBinding

import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class MailFeedbackDialogFragment : DialogFragment() {

    companion object {
        const val SCREEN_VIEWED_NAME = "low_satisfaction_popup"
    }

    private var _binding: DialogMailFeedbackFragmentBinding? = null
    /**
     * Throws if read before onCreateDialog or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!
    private val analytics: AnalyticsType by inject(named("analytics"))
    private val tracking: RudderstackClientType by inject(named("tracking"))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is built here rather than in onCreateView because the AlertDialog hosts the
        // view. onStart needs it to exist already.
        _binding = DialogMailFeedbackFragmentBinding.inflate(LayoutInflater.from(context))
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
    }

    override fun onStart() {
        super.onStart()
        setupButtons()
    }

    /**
     * Runs on each resume, so a screen view is sent again whenever the dialog comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()

        analytics.track(
            LifecycleEvents.ScreenViewed(
                screenName = SCREEN_VIEWED_NAME,
            )
        )

        tracking.screen(
            screenName = SCREEN_VIEWED_NAME,
        )
    }

    private fun setupButtons() {
        with(binding) {
            // Sends the click event to both clients, opens the email chooser, then closes the
            // dialog.
            dialogMailFeedbackFgGiveBt.setOnClickListener {
                analytics.track(
                    CrossActionEvents.LowSatisfactionGradePopupClick
                )
                tracking.track(
                    TrackingEvent.lowSatisfactionGradePopupClick(
                        SCREEN_VIEWED_NAME
                    )
                )

                sendEmail(
                    activity = requireActivity(),
                    chooserTitle = getString(R.string.mail_feedback_mail_title),
                )
                dismiss()
            }

            dialogMailFeedbackFgNoThanksBt.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the dialog's view is not held after it is destroyed.
        _binding = null
    }
}
