/*
 * Decides when to ask for a Play in-app review and launches the review flow. shouldAskReview
 * checks per-event thresholds through SharedPrefsSharedComponents and also whether the feedback
 * popup was already answered. launchInAppReview first requests a ReviewInfo and then launches the
 * flow, logging failures with Timber.
 */
package com.zenterel.sharedcomponents

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

object InAppReviewManager {

    private const val WANTED_COUNT_SAVED_OFFER = 2
    private const val WANTED_COUNT_VIEWED_OFFER = 4

    /**
     * The review runs in two asynchronous steps. onReviewCompleted is never invoked if the
     * ReviewInfo request fails.
     */
    fun launchInAppReview(activity: Activity, event: Event, onReviewCompleted: (() -> Unit)? = null) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)

                flow.addOnFailureListener { exception ->
                    Timber.e(exception)
                }.addOnCompleteListener {
                    // This complete listener runs after the launch either succeeds or fails, so
                    // the callback is invoked in both cases.
                    onReviewCompleted?.invoke()
                }
            } else {
                Timber.e("InAppReviewManager :Could not get ReviewInfo due to " + task.exception)
            }
        }
    }

    fun shouldAskReview(event: Event): Boolean {
        // SHORTLIST_ACCEPTED always qualifies and UNKNOWN never does. Saved and viewed offers pass
        // thresholds of 2 and 4 to the preference checks.
        val isFrequencyReached = when (event) {
            Event.OFFER_SAVED -> SharedPrefsSharedComponents.isWantedCountSavedOffer(WANTED_COUNT_SAVED_OFFER)
            Event.OFFER_VIEWED -> SharedPrefsSharedComponents.isWantedCountViewedOffer(WANTED_COUNT_VIEWED_OFFER)
            Event.SHORTLIST_ACCEPTED -> true
            Event.UNKNOWN -> false
        }
        // Once the popup has been answered, this returns false for every event.
        return isFrequencyReached && !SharedPrefsSharedComponents.hasFeedbackPopupBeenAnswered()
    }

    enum class Event {
        SHORTLIST_ACCEPTED, OFFER_SAVED, OFFER_VIEWED, UNKNOWN
    }
}
