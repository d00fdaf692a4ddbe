/*
 * Shows a non-cancelable dialog where the user picks a satisfaction grade on a slider, and the
 * smiley image and caption change with the value. On confirm, the grade goes to both tracking
 * clients. Grades 0–2 then open a mail feedback dialog, and grades 3–4 launch the in-app review
 * for the given event. The binding is set in onCreateDialog, used by the listeners attached in
 * onStart, and cleared in onDestroyView. show does nothing unless
 * InAppReviewManager.shouldAskReview accepts the event.
 */
package com.zenterel.sharedcomponents

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.satisfactionGradePopupClick
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.sharedcomponents.databinding.DialogRankAppFragmentBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * The event defaults to UNKNOWN and is used both for the check in show and for launching the
 * review.
 */
class RankAppDialogFragment(private var event: InAppReviewManager.Event = InAppReviewManager.Event.UNKNOWN) : DialogFragment() {

  private var _binding: DialogRankAppFragmentBinding? = null
  /**
   * Throws if read before onCreateDialog or after onDestroyView.
   */
  private val binding get() = _binding!!
  private val analytics: AnalyticsType by inject(qualifier = named("analytics"))
  private val tracking: RudderstackClientType by inject(qualifier = named("tracking"))

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Inflated without a parent because the root view is handed to AlertDialog.setView.
    _binding = DialogRankAppFragmentBinding.inflate(LayoutInflater.from(context))
    return AlertDialog.Builder(requireActivity())
      .setView(binding.root)
      .setCancelable(false)
      .create()
  }

  override fun onStart() {
    super.onStart()
    // Runs after onCreateDialog, so the binding is already set when the listeners are attached.
    setupSpinner()
    setupButtons()
  }

  override fun onResume() {
    super.onResume()
    analytics.track(LifecycleEvents.ScreenViewed(SCREEN_VIEWED_NAME))
    tracking.screen(SCREEN_VIEWED_NAME)
  }

  private fun setupSpinner() {
    with(binding) {
      dialogRankAppFgSlider.addOnChangeListener { _, value, _ ->
        when (value.toInt()) {
          LEVEL_1 -> {
            dialogRankAppFgIv.setImageResource(R.drawable.ic_smiley_level_1)
            dialogRankAppFgCaption.text = getString(R.string.rank_dialog_label_level_1)
          }
          LEVEL_2 -> {
            dialogRankAppFgIv.setImageResource(R.drawable.ic_smiley_level_2)
            dialogRankAppFgCaption.text = getString(R.string.rank_dialog_label_level_2)
          }
          LEVEL_3 -> {
            dialogRankAppFgIv.setImageResource(R.drawable.ic_smiley_level_3)
            dialogRankAppFgCaption.text = getString(R.string.rank_dialog_label_level_3)
          }
          LEVEL_4 -> {
            dialogRankAppFgIv.setImageResource(R.drawable.ic_smiley_level_4)
            dialogRankAppFgCaption.text = getString(R.string.rank_dialog_label_level_4)
          }
          LEVEL_5 -> {
            dialogRankAppFgIv.setImageResource(R.drawable.ic_smiley_level_5)
            dialogRankAppFgCaption.text = getString(R.string.rank_dialog_label_level_5)
          }
        }
      }
    }
  }

  private fun setupButtons() {
    with(binding) {
      dialogRankAppFgConfirmBt.setOnClickListener {
        // For example, a slider value of 3.0 gives 3, which is LEVEL_4 and leads to the in-app
        // review branch.
        val value = dialogRankAppFgSlider.value.toInt()
        analytics.track(CrossActionEvents.SatisfactionGradePopupClick(value))
        tracking.track(TrackingEvent.satisfactionGradePopupClick(SCREEN_VIEWED_NAME, value))
        when (value) {
          LEVEL_1, LEVEL_2, LEVEL_3 -> {
            MailFeedbackDialogFragment().show(parentFragmentManager, "MailFeedbackDialogFragment")
            dismiss()
          }
          LEVEL_4, LEVEL_5 -> {
            InAppReviewManager.launchInAppReview(requireActivity(), event)
            dismiss()
          }
        }
        // Runs after either branch, and also when the value matches no level.
        SharedPrefsSharedComponents.answerFeedBackPopup()
      }
      dialogRankAppFgNotNowBt.setOnClickListener {
        // Tracked without a grade, and unlike confirm this path does not call answerFeedBackPopup.
        analytics.track(CrossActionEvents.SatisfactionGradePopupClick())
        tracking.track(TrackingEvent.satisfactionGradePopupClick(SCREEN_VIEWED_NAME))
        dismiss()
      }
    }
  }

  override fun show(manager: FragmentManager, tag: String?) {
    // When shouldAskReview returns false the fragment is never added, so none of its lifecycle
    // methods run.
    if (InAppReviewManager.shouldAskReview(event)) {
      super.show(manager, tag)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The dialog's views are not referenced once they are destroyed.
    _binding = null
  }

  companion object {

    /**
     * Used as the screen name for both clients and inside the click tracking event.
     */
    const val SCREEN_VIEWED_NAME = "satisfaction_grade_popup"

    const val LEVEL_1 = 0
    const val LEVEL_2 = 1
    const val LEVEL_3 = 2
    const val LEVEL_4 = 3
    const val LEVEL_5 = 4
  }
}
