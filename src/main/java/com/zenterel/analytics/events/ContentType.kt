/*
 * Serializable content kinds, each paired with a snake_case key. Singular and plural forms such as
 * Event and Events are separate entries.
 */
package com.zenterel.analytics.events

import kotlinx.serialization.Serializable

@Serializable
enum class ContentType(val key: String) {
    Shortlist("shortlist"),
    Event("event"),
    Events("events"),
    JobOffer("job_offer"),
    JobOffers("job_offers"),
    Onboarding("onboarding"),
    Feed("feed"),
    SignUp("sign_up"),
    SignIn("sign_in"),
    Profiles("profiles"),
    Saved("saved"),
    Landing("landing"),
}
