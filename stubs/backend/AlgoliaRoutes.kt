/*
 * Backend replacement, hosted search index: stands in for the search host of the Algolia variant of the job
 * search (POST /1/indexes/job_ads_search/query, as the served Algolia client sends it). The index is built
 * from the job ads seed: one record per open job ad with the fields the app's hit model reads, plus the
 * facet attributes school_uuids (private offers: their schools; others the all-zero "general" id),
 * curriculum_uuids (the seed's _curriculum_uuids, else the general id) and categories (position category).
 * The query words, facet filters (facetFilters, or a filters string of attr:value joined by OR/AND),
 * facet counts and pages are worked out here; no session is needed, only the client's application id and key.
 */
package com.zenterel.stubs.backend

import java.net.URLDecoder
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private const val GENERAL_ID = "00000000-0000-0000-0000-000000000000"

internal fun BackendReplacement.algoliaRoutes(): Map<String, (Req) -> Res> = mapOf(
    "POST /1/indexes/job_ads_search/query" to { req ->
        if (req.header("X-Algolia-Application-Id").isNullOrBlank() || req.header("X-Algolia-API-Key").isNullOrBlank()) {
            json(403, obj("message" to "Invalid Application-ID or API key", "status" to 403))
        } else {
            algoliaSearch(searchParams(req.body))
        }
    },
)

/** The search parameters: the JSON body's own fields, or those of its "params" string (URL-encoded, lists as JSON). */
private fun searchParams(body: JsonObject): JsonObject {
    val params = body.s("params") ?: return body
    return JsonObject(params.split('&').filter { it.isNotEmpty() }.associate {
        val value = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to
            if (value.startsWith("[")) Json.parseToJsonElement(value) else JsonPrimitive(value)
    })
}

private fun BackendReplacement.algoliaSearch(p: JsonObject): Res {
    val words = norm(p.s("query")).split(Regex("\\s+")).filter { it.isNotEmpty() }
    val conditions = facetConditions(p["facetFilters"]) + filterConditions(p.s("filters"))
    val hits = seed.list("jobs.json").filter { it.b("is_archived") != true }.map { it to record(it) }.filter { (job, record) ->
        val text = norm(listOf(job.s("title"), job.s("description"), record.o("company")?.s("name")).joinToString(" "))
        words.all { it in text } && conditions.all { alternatives -> alternatives.any { it.matches(record) } }
    }.sortedWith(
        compareByDescending<Pair<JsonObject, JsonObject>> { (job, _) -> words.count { it in norm(job.s("title")) } }
            .thenByDescending { (_, record) -> record.i("activated_at") }
    ).map { it.second }
    val hitsPerPage = p.i("hitsPerPage")?.takeIf { it > 0 } ?: 20
    val page = p.i("page")?.coerceAtLeast(0) ?: 0
    val facets = when (val f = p["facets"]) {
        is JsonArray -> f.mapNotNull { it.str() }
        else -> f.str()?.split(',').orEmpty()
    }.filter { it.isNotBlank() }
    return json(body = obj(
        "hits" to hits.drop(page * hitsPerPage).take(hitsPerPage), "nbHits" to hits.size, "page" to page,
        "nbPages" to (hits.size + hitsPerPage - 1) / hitsPerPage, "hitsPerPage" to hitsPerPage,
        "exhaustiveNbHits" to true, "processingTimeMS" to 1, "query" to p.s("query").orEmpty(),
        "params" to "", "facets" to facets.associateWith { attribute ->
            hits.flatMap { values(it, attribute) }.groupingBy { it }.eachCount()
        },
    ))
}

/** One index record: the hit fields of the app's model and the facet attributes. */
private fun BackendReplacement.record(job: JsonObject): JsonObject {
    val company = company(job.s("_company"))
    val applyType = job.s("apply_type")
    return obj(
        "objectID" to job.s("id"), "title" to job.s("title"),
        "company" to obj("id" to company?.s("_id"), "name" to company?.s("name"), "logo_url" to company?.s("logo"),
            "business_type" to company?.s("_business_type")),
        "contract" to obj("type" to obj("translations" to obj(
            "en" to subContractTypes().firstOrNull { it.s("key") == job.s("_contract_type") }?.s("name")))),
        "locations" to job.strs("_places").mapNotNull { place(it) }.map {
            obj("place_id" to it.s("location_google_place_id"), "formatted_address" to it.s("description"), "city" to it.s("city"),
                "country" to it.s("country"), "state" to it.s("state"), "sub_state" to it.s("sub_state"))
        },
        "private_offer" to (job.b("private_offer") ?: false),
        "activated_at" to job.s("first_activated_at")?.let { Instant.parse(it).epochSecond },
        "candidacy_type" to if (applyType == "APPLY_TYPE_FAST_APPLY" || applyType == "APPLY_TYPE_TWO_CLIKS_APPLY") "INTERNAL" else "EXTERNAL",
        "is_roi_enabled" to (applyType == "APPLY_TYPE_TWO_CLIKS_APPLY"),
        "partner_school_uuids" to company?.strs("_school_partners").orEmpty(),
        "school_uuids" to if (job.b("private_offer") == true) job.strs("_school_uuids") else listOf(GENERAL_ID),
        "curriculum_uuids" to job.strs("_curriculum_uuids").ifEmpty { listOf(GENERAL_ID) },
        "categories" to listOfNotNull(positionCategory(job.s("_position_category"))?.s("name")),
    )
}

private fun values(record: JsonObject, attribute: String): List<String> = when (val v = record[attribute]) {
    is JsonArray -> v.mapNotNull { it.str() }
    else -> listOfNotNull(v.str())
}

/** attribute:value, or with a leading '-' its negation. */
private class FacetCondition(val attribute: String, val value: String, val negated: Boolean) {
    fun matches(record: JsonObject) = (value in values(record, attribute)) != negated
}

private fun facetCondition(filter: String): FacetCondition {
    val negated = filter.trim().startsWith("-")
    val (attribute, value) = filter.trim().removePrefix("-").split(':', limit = 2).map { it.trim().removeSurrounding("\"") }
        .let { if (it.size == 2) it else fail(400, "invalid facet filter $filter") }
    return FacetCondition(attribute, value, negated)
}

/** facetFilters: a list whose strings must all hold and whose inner lists need one of theirs. */
private fun facetConditions(facetFilters: JsonElement?): List<List<FacetCondition>> =
    (facetFilters as? JsonArray).orEmpty().map { entry ->
        (entry as? JsonArray)?.mapNotNull { it.str()?.let(::facetCondition) } ?: listOfNotNull(entry.str()?.let(::facetCondition))
    }

/** filters: groups joined by AND, each a set of attr:value alternatives joined by OR. */
private fun filterConditions(filters: String?): List<List<FacetCondition>> =
    filters.orEmpty().split(" AND ").map { it.trim().removePrefix("(").removeSuffix(")") }.filter { it.isNotBlank() }
        .map { group -> group.split(" OR ").map { facetCondition(it.trim().replaceFirst(Regex("^NOT\\s+"), "-")) } }
