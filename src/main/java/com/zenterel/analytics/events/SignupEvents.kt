/*
 * Builds TrackingEvent values for email-validation steps of sign-up, each with only a fixed name
 * and the caller's screen.
 */
package com.zenterel.analytics.events

fun TrackingEvent.Companion.openEmailApp(eventScreen: String): TrackingEvent = TrackingEvent(
    name = "mobile_email_open",
    eventScreen = eventScreen
)

fun TrackingEvent.Companion.resendValidationMail(eventScreen: String): TrackingEvent = TrackingEvent(
    name = "mobile_validation_link_resend",
    eventScreen = eventScreen
)
