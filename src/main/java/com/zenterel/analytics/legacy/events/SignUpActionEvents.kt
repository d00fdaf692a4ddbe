/*
 * Defines the sign-up analytics events as a closed set of cases. Each getter switches on the
 * concrete case to pick the event name, whether a school id is needed, and the JSON payload.
 * Version, the context flag and the service are the same for every case. Only
 * OnBoardingChoiceSelected carries a value into its payload.
 */
package com.zenterel.analytics.legacy.events

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class SignUpActionEvents : AnalyticsEvent {

    object ResendValidationMail : SignUpActionEvents()
    object OpenEmailApp : SignUpActionEvents()
    object SelfTaught : SignUpActionEvents()
    data class OnBoardingChoiceSelected(
        val screenSelection: String
    ) : SignUpActionEvents()

    override val name: String
        get() {
            // The when is used as an expression over a sealed class, so it must be exhaustive: a
            // new subclass without a name here fails to compile.
            return when (this) {
                is ResendValidationMail -> "resend_validation_link"
                is OpenEmailApp -> "open_email_app"
                is OnBoardingChoiceSelected -> "onboarding_choice_selected"
                is SelfTaught -> "self_taught"
            }
        }

    override val version: String
        get() = "v1"

    override val needContext: Boolean
        get() = true

    /**
     * SelfTaught is the only case sent without a school id.
     */
    override val needSchoolId: Boolean
        get() {
            return when (this) {
                is SelfTaught -> false
                else -> true
            }
        }

    override val data: JsonObject
        get() {
            return when (this) {
                is ResendValidationMail -> buildJsonObject { }
                is OpenEmailApp -> buildJsonObject { }
                is SelfTaught -> buildJsonObject { }
                is OnBoardingChoiceSelected -> buildJsonObject {
                    // The payload key is "context" and holds the screen selection, so
                    // OnBoardingChoiceSelected("a") yields {"context":"a"}.
                    put("context", screenSelection)
                }
            }
        }

    override val service: String
        get() = "mobile"
}
