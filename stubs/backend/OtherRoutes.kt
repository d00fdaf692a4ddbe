/*
 * Backend replacement, other services: stands in for the gateway's event and place methods (ListEvents,
 * GetEvent, ParseEventUrl, LocationAutocomplete, LocationDetail), the consent service, the company
 * autocomplete API (GET /v1/companies/suggest), the legacy tracking endpoint (BatchTrack) and the
 * feature-flag proxy (GET /proxy, answering {"toggles":[{"name","enabled","variant":{"name","enabled"}}]}).
 */
package com.zenterel.stubs.backend

import kotlinx.serialization.json.JsonObject

private val CARD_FIELDS = arrayOf(
    "id", "title", "kind", "cover_url", "start_at", "end_at", "location_type", "location", "location_object", "room",
    "subscription_status", "organizer", "private", "interested_students_value", "registration_deadline", "registration_full",
    "registration_status", "is_ongoing", "waiting_list_enabled",
)

internal fun BackendReplacement.otherRoutes(): Map<String, (Req) -> Res> = mapOf(
    "mobile ListEvents" to { req ->
        val user = sessionUser(req)
        val words = norm(req.body.s("query")).split(Regex("\\s+")).filter { it.isNotEmpty() }
        val found = events(user).filter { e ->
            val text = norm(listOf(e.s("title"), e.s("description"), e.o("organizer")?.s("name"), e.s("location")).joinToString(" "))
            words.all { it in text }
        }.sortedBy { it.s("start_at") }
        val token = req.body.s("page_token")
        val (items, next) = page(found.filter { it.b("_pinned") != true }, req.body.i("page_size"), token)
        json(body = obj(
            "pinned_events" to if (token.isNullOrEmpty()) found.filter { it.b("_pinned") == true }.map { card(it) } else emptyList(),
            "events" to items.map { card(it) }, "next_page_token" to next, "size" to found.size,
        ))
    },
    "mobile GetEvent" to { req ->
        val user = sessionUser(req)
        json(body = obj("event" to (events(user).firstOrNull { it.s("id") == req.body.s("event_id") }?.public() ?: fail(404, "event not found"))))
    },
    "mobile ParseEventUrl" to { req ->
        val user = sessionUser(req)
        val url = req.body.need("url").substringBefore('?').trimEnd('/')
        val segment = url.substringAfterLast('/')
        val event = events(user).firstOrNull { it.s("jt_event_page") == url || segment == it.s("id") || segment.startsWith(it.s("id") + "-") }
            ?: fail(404, "no event for this link")
        json(body = obj("event_id" to event.s("id")))
    },
    "mobile LocationAutocomplete" to { req ->
        val input = norm(req.body.need("input"))
        val places = seed.list("places.json").filter { p -> norm(p.s("description")).split(Regex("[ ,]+")).any { it.startsWith(input) } ||
            norm(p.s("description")).startsWith(input) }
        json(body = obj("places" to places.map { it.pick("description", "location_google_place_id") }))
    },
    "mobile LocationDetail" to { req ->
        val id = req.body.s("location_google_place_id") ?: req.body.s("locationGooglePlaceId")
        val place = place(id) ?: fail(404, "unknown place $id")
        json(body = obj("place" to place.pick("city", "country", "location_google_place_id", "state", "sub_state")))
    },
    "POST /zenterel.consent.v2alpha1/ConsentService/UpsertConsent" to { req ->
        val consents = req.body.o("consents") ?: fail(400, "missing field consents")
        val who = sessions[req.cookie(BackendReplacement.SESSION_COOKIE)]?.s("user_id")
            ?: req.cookie("visitor_id") ?: "anonymous"
        consents.keys.firstOrNull { it !in setOf("analytics", "technical", "acquisition", "functionality") }?.let { fail(400, "unknown consent $it") }
        this.consents[who] = consents
        ok
    },
    "GET /v1/companies/suggest" to { req ->
        val q = norm(req.query["query"])
        val found = seed.list("companies.json").filter { q.isNotEmpty() && norm(it.s("name")).contains(q) }
            .sortedBy { if (norm(it.s("name")).startsWith(q)) 0 else 1 }
        json(body = found.map { it.public() })
    },
    "POST /zenterel.tracking.v2/TrackingService/BatchTrack" to { req ->
        if (req.header("visitor_id").isNullOrEmpty()) fail(400, "missing visitor_id header")
        val events = req.body["events"] ?: fail(400, "missing field events")
        trackedEvents += events
        ok
    },
    "GET /proxy" to { req ->
        if (req.header("Authorization").isNullOrBlank()) fail(401, "missing client key")
        json(body = obj("toggles" to toggles.values.map { t ->
            obj("name" to t.s("name"), "enabled" to (t.b("enabled") ?: false),
                "variant" to (t.o("variant") ?: obj("name" to "disabled", "enabled" to false)))
        }))
    },
)

/** The events a user may see: private ones only for the schools they are meant for. */
private fun BackendReplacement.events(user: User): List<JsonObject> {
    val uuid = school(user.s("school_id"))?.s("uuid")
    return seed.list("events.json").filter { it.b("private") != true || uuid in it.strs("_school_uuids") }
}

private fun card(e: JsonObject) = e.pick(*CARD_FIELDS)
