/*
 * Backend replacement, job side: stands in for the gateway's job methods: the feed and recommended list
 * (by the user's search criteria), the search (filters, facets, sort, token paging), saved, dismissed and
 * applied jobs, job alerts, shortlists, companies and their insights, and job URL parsing.
 */
package com.zenterel.stubs.backend

import java.time.YearMonth
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private const val SHORTLIST_APPLIED = "STATUS_APPLIED"
private const val SHORTLIST_DISMISSED = "STATUS_DISMISSED"

internal fun BackendReplacement.jobRoutes(): Map<String, (Req) -> Res> = mapOf(
    "mobile ListJobAds" to { req ->
        val user = sessionUser(req)
        val (items, next) = page(recommended(user).first, req.body.i("page_size"), req.body.s("page_token"))
        json(body = obj("job_ads" to items.map { item(it, user) }, "next_page_token" to next))
    },
    "mobile GetAdFeed" to { req ->
        val user = sessionUser(req)
        val (jobs, fallback) = recommended(user)
        // The feed suggests jobs not acted on yet: a saved job has left it for the saved list.
        val suggested = jobs.filter { user.jobs[it.s("id")]?.status != "STATUS_SAVED" }
        val token = req.body.s("page_token")
        val (items, next) = page(suggested, req.body.i("page_size"), token)
        val shortlists = if (token.isNullOrEmpty() && user.b("is_shortlist_optin")) {
            shortlistsOf(user).filter { user.shortlists[it.s("id")] == null }
        } else emptyList()
        json(body = obj(
            "job_ads" to items.map { item(it, user) }, "shortlists" to shortlists.map { shortlistItem(it, user) },
            "next_page_token" to next,
            "reco_info" to obj("has_fallback" to fallback, "test_group" to if (user.s("user_id").hashCode() % 2 == 0) "A" else "B", "reco_version" to "criteria-1"),
        ))
    },
    "mobile ListSavedJobAds" to { req ->
        val user = sessionUser(req)
        val saved = marked(user, "STATUS_SAVED")
        val (items, next) = page(saved, req.body.i("page_size"), req.body.s("page_token"))
        json(body = obj("job_ads" to items.map { item(it, user) }, "next_page_token" to next))
    },
    "mobile ListSavedActiveJobAdsIds" to { req ->
        val user = sessionUser(req)
        json(body = obj("job_ads_id" to marked(user, "STATUS_SAVED").filter { it.b("is_archived") != true }.map { it.s("id") }))
    },
    "mobile ListAppliedPosts" to { req ->
        val user = sessionUser(req)
        val token = req.body.s("page_token")
        val (items, next) = page(marked(user, "STATUS_APPLIED"), req.body.i("page_size"), token)
        val shortlists = if (token.isNullOrEmpty()) {
            shortlistsOf(user).filter { user.shortlists[it.s("id")]?.status == SHORTLIST_APPLIED }
        } else emptyList()
        json(body = obj("job_ads" to items.map { item(it, user) }, "next_page_token" to next, "shortlists" to shortlists.map { shortlistItem(it, user) }))
    },
    "mobile ListJobAlertPosts" to { req ->
        val user = sessionUser(req)
        val alerts = if (user.o("search_criteria") == null) emptyList() else recommended(user).let { if (it.second) emptyList() else it.first }
        json(body = obj("job_ads" to alerts.take(5).map { item(it, user) }))
    },
    "mobile GetJobAd" to { req ->
        val user = sessionUser(req)
        json(body = obj("job_ad" to detailed(job(req.body.s("job_ad_id"), user), user)))
    },
    "mobile SaveJobAd" to { req -> mark(req, "STATUS_SAVED") },
    "mobile DismissJobAd" to { req -> mark(req, "STATUS_DISMISSED") },
    "mobile FastApply" to { req ->
        val user = sessionUser(req)
        val b = req.body
        val job = job(b.s("job_ad_id"), user)
        when {
            job.b("is_archived") == true -> fail(400, "job ad archived")
            job.s("apply_type") !in setOf("APPLY_TYPE_FAST_APPLY", "APPLY_TYPE_TWO_CLIKS_APPLY") -> fail(400, "this job ad is applied for on the company site")
            user.jobs[job.s("id")]?.status == "STATUS_APPLIED" -> fail(409, "already applied")
            b.s("file_content").isNullOrEmpty() && user.o("resume")?.s("url") == null -> fail(400, "resume required", "file_content" to "required")
            job.s("apply_type") == "APPLY_TYPE_FAST_APPLY" && job.s("apply_format") == "APPLY_FORMAT_COVER_LETTER" &&
                b.s("cover_letter_text").isNullOrBlank() && b.s("file_content").isNullOrEmpty() ->
                fail(400, "cover letter required", "cover_letter_text" to "required")
        }
        b.s("file_content")?.takeIf { it.isNotEmpty() }?.let { storeFile("applications", user, b.s("file_name") ?: "resume.pdf", it) }
        user.jobs.remove(job.s("id"))
        user.jobs[job.s("id")!!] = Mark("STATUS_APPLIED")
        ok
    },
    "mobile GetShortlist" to { req ->
        val user = sessionUser(req)
        val s = shortlist(req.body.s("shortlist_id"), user)
        json(body = obj("shortlist" to JsonObject(shortlistItem(s, user) - "location_objects" + mapOf(
            "description" to el(s.s("description")), "status" to el(user.shortlists[s.s("id")]?.status ?: "STATUS_UNSPECIFIED")))))
    },
    "mobile AcceptShortlist" to { req -> answerShortlist(req, SHORTLIST_APPLIED) },
    "mobile RejectShortlist" to { req -> answerShortlist(req, SHORTLIST_DISMISSED) },
    "mobile GetCompany" to { req ->
        val user = sessionUser(req)
        val c = company(req.body.s("id")) ?: fail(404, "unknown company")
        val schoolUuid = school(user.s("school_id"))?.s("uuid")
        json(body = obj("company" to obj(
            "company_page_level" to c.s("_page_level"), "description" to c.s("_description"), "employee_count" to c.i("_employee_count"),
            "event_count" to seed.list("events.json").count { it.o("company_owner")?.s("id") == c.s("_id") },
            "followed" to (c.s("_id") in user.follows), "international_presence_count" to c.i("_international_presence_count"),
            "job_ad_count" to visible(user).count { it.s("_company") == c.s("_id") && it.b("is_archived") != true },
            "jobs_uri" to "https://www.careers.example/en/companies/${c.s("_permalink")}/jobs",
            "main_category" to companyCategory(c.s("_sector"))?.s("name"), "name" to c.s("name"), "news_count" to c.i("_news_count"),
            "news_uri" to "https://www.careers.example/en/companies/${c.s("_permalink")}/news", "permalink" to c.s("_permalink"),
            "school_partner" to (schoolUuid in c.strs("_school_partners")),
            "business_type" to seed.criteria.a("company_business_types").firstOrNull { it.s("key") == c.s("_business_type") }?.s("name"),
            "uri" to "https://www.careers.example/en/companies/${c.s("_permalink")}",
        )))
    },
    "mobile GetInsightsInfos" to { req ->
        sessionUser(req)
        val c = seed.list("companies.json").firstOrNull { norm(it.s("name")) == norm(req.body.s("company_name")) } ?: fail(404, "unknown company")
        json(body = obj("total_insights" to c.i("_insights"), "insights_url" to "https://www.careers.example/en/companies/${c.s("_permalink")}/insights"))
    },
    "mobile ParseUrl" to { req ->
        val user = sessionUser(req)
        val url = req.body.need("url").substringBefore('?').trimEnd('/')
        val segment = url.substringAfterLast('/')
        val job = visible(user).firstOrNull { jtOfferPage(it) == url || it.s("id") == segment.take(36) || offerUrl(it) == url }
            ?: fail(404, "no job ad for this link")
        json(body = obj("job_ad_id" to job.s("id")))
    },
    "mobile SearchJobAd" to ::search,
    "mobile GetJobSearchFilters" to { req ->
        val user = sessionUser(req)
        val c = seed.criteria
        val country = school(user.s("school_id"))?.s("country") ?: "FR"
        val levels = (seed.read("study_levels.json") as JsonObject)[country] as? JsonArray
        json(body = obj(
            "position_categories" to c["position_categories"], "company_categories" to c["company_categories"]!!.public(),
            "company_business_types" to c["company_business_types"],
            "contract_types" to c.a("contract_types").map { g ->
                obj("key" to g.s("key"), "name" to g.s("name"), "id" to g.s("id"),
                    "sub_categories" to g.a("sub_categories").map { obj("key" to it.s("search_key"), "name" to it.s("name"), "id" to it.s("id"), "sub_categories" to null) })
            },
            "available_languages" to c["languages"], "locations" to count(visible(user).filter { it.b("is_archived") != true }) { it.strs("_places") },
            "available_study_levels" to levels.orEmpty().map { obj("study_level" to (it as JsonObject).s("id"), "name" to it.s("name")) },
            "contract_durations" to c.a("contract_durations").map { it.public() },
        ))
    },
)

/** The job ads a user may see: private offers only for their school. */
internal fun BackendReplacement.visible(user: User?, schoolUuid: String? = null): List<JsonObject> {
    val uuid = schoolUuid ?: school(user?.s("school_id"))?.s("uuid")
    return seed.list("jobs.json").filter { it.b("private_offer") != true || uuid in it.strs("_school_uuids") }
}

private fun BackendReplacement.job(id: String?, user: User) = visible(user).firstOrNull { it.s("id") == id } ?: fail(404, "job ad not found")

/** Jobs for the user's criteria, newest first, without dismissed and applied ones; all jobs (fallback) when none match. */
private fun BackendReplacement.recommended(user: User): Pair<List<JsonObject>, Boolean> {
    val open = visible(user).filter { it.b("is_archived") != true && user.jobs[it.s("id")]?.status !in setOf("STATUS_DISMISSED", "STATUS_APPLIED") }
        .sortedByDescending { it.s("first_activated_at") }
    val c = user.o("search_criteria")
    val matching = open.filter { c == null || matched(it, c).size == listOf(
        c.strs("position_categories"), c.a("locations"), c.strs("contract_types")).count { l -> l.isNotEmpty() } }
    return if (matching.isEmpty()) open to true else matching to false
}

/** The criteria of the user that a job meets (CRITERION_FIELD_*). */
private fun BackendReplacement.matched(job: JsonObject, c: JsonObject?): List<String> {
    if (c == null) return emptyList()
    val places = job.strs("_places")
    val cities = places.mapNotNull { place(it)?.s("city") }
    return listOfNotNull(
        "CRITERION_FIELD_POSITION_CATEGORIES".takeIf { job.s("_position_category") in c.strs("position_categories") },
        "CRITERION_FIELD_LOCATIONS".takeIf { c.a("locations").any { it.s("location_google_place_id") in places || it.s("city") in cities } },
        "CRITERION_FIELD_CONTRACT_TYPES".takeIf { job.s("_contract_type") in c.strs("contract_types") },
    )
}

private fun BackendReplacement.marked(user: User, status: String) = user.jobs.entries.filter { it.value.status == status }
    .sortedByDescending { it.value.time }.mapNotNull { e -> visible(user).firstOrNull { it.s("id") == e.key } }

private fun BackendReplacement.mark(req: Req, status: String): Res {
    val user = sessionUser(req)
    val job = job(req.body.s("job_ad_id"), user)
    if (user.jobs[job.s("id")]?.status == "STATUS_APPLIED") fail(409, "already applied")
    user.jobs.remove(job.s("id"))
    user.jobs[job.s("id")!!] = Mark(status)
    return ok
}

internal fun BackendReplacement.place(id: String?) = seed.list("places.json").firstOrNull { it.s("location_google_place_id") == id }

private fun BackendReplacement.locations(o: JsonObject) = o.strs("_places").mapNotNull { place(it) }
    .map { obj("country" to it.s("country"), "region" to it.s("state"), "sub_region" to it.s("sub_state"), "city" to it.s("city")) }

private fun jtOfferPage(job: JsonObject) =
    "https://www.careers.example/en/job-offers/${job.s("id")}-${norm(job.s("title")).replace(Regex("[^a-z0-9]+"), "-").trim('-')}"

private fun BackendReplacement.offerUrl(job: JsonObject) = "${company(job.s("_company"))?.s("url")}/careers/${job.s("id")}"

/** The fields that job ads and shortlists share. */
private fun BackendReplacement.common(o: JsonObject, user: User): Map<String, Any?> {
    val c = company(o.s("_company"))
    return mapOf(
        "company_name" to c?.s("name"), "company_id" to c?.s("_id"), "company_url" to c?.s("url"), "company_logo" to c?.s("logo"),
        "company_business_type" to c?.s("_business_type"), "title" to o.s("title"), "id" to o.s("id"),
        "contract_type" to subContractTypes().firstOrNull { it.s("key") == o.s("_contract_type") }?.s("name"),
        "contract_duration" to o["contract_duration"], "remote_type" to o["remote_type"], "first_activated_at" to o.s("first_activated_at"),
        "location_info" to locations(o).joinToString(" / ") { listOf(it.s("city"), it.s("country")).filterNot { s -> s.isNullOrEmpty() }.joinToString(", ") },
        "start_date" to o["start_date"], "position_category" to positionCategory(o.s("_position_category"))?.s("name"),
        "employment_type" to o["employment_type"], "private_offer" to o["private_offer"],
        "work_experience" to seed.criteria.a("experience_levels").firstOrNull { it.s("key") == o.s("_experience_level") }?.s("name").orEmpty(),
        "state_update_time" to (user.jobs[o.s("id")] ?: user.shortlists[o.s("id")])?.time,
    )
}

private fun BackendReplacement.item(job: JsonObject, user: User): JsonObject = el(common(job, user) + mapOf(
    "offer_url" to offerUrl(job), "jt_offer_page" to jtOfferPage(job), "matched_criteria" to matched(job, user.o("search_criteria")),
    "location_objects" to locations(job), "apply_type" to job.s("apply_type"), "apply_format" to job.s("apply_format"),
    "is_archived" to (job.b("is_archived") ?: false), "status" to (user.jobs[job.s("id")]?.status ?: "STATUS_UNSPECIFIED"),
    "is_partner" to (school(user.s("school_id"))?.s("uuid") in company(job.s("_company"))?.strs("_school_partners").orEmpty()),
)) as JsonObject

private fun BackendReplacement.detailed(job: JsonObject, user: User) = JsonObject(item(job, user) - "location_objects" + mapOf(
    "description" to el(job.s("description")), "fast_apply" to el(job.s("apply_type") == "APPLY_TYPE_FAST_APPLY")))

private fun BackendReplacement.shortlistsOf(user: User) = seed.list("shortlists.json").filter { user.s("user_id") in it.strs("_candidates") }

private fun BackendReplacement.shortlist(id: String?, user: User) = shortlistsOf(user).firstOrNull { it.s("id") == id } ?: fail(404, "shortlist not found")

private fun BackendReplacement.shortlistItem(s: JsonObject, user: User): JsonObject = el(common(s, user) + mapOf(
    "application_deadline" to s.s("application_deadline"), "candidate_count" to s.i("candidate_count"),
    "offer_url" to offerUrl(s), "location_objects" to locations(s),
)) as JsonObject

private fun BackendReplacement.answerShortlist(req: Req, status: String): Res {
    val user = sessionUser(req)
    val s = shortlist(req.body.s("shortlist_id"), user)
    if (!user.b("is_shortlist_optin")) fail(403, "shortlist not enabled")
    if (user.shortlists[s.s("id")] != null) fail(409, "shortlist already answered")
    user.shortlists[s.s("id")!!] = Mark(status)
    return ok
}

private fun <T> count(jobs: List<JsonObject>, keys: (JsonObject) -> List<T?>): Map<String, Int> =
    jobs.flatMap { keys(it).filterNotNull().distinct() }.groupingBy { it.toString() }.eachCount()

/** SearchJobAd: query, filters, private offers of the student's school, facets, sort and paging. */
private fun BackendReplacement.search(req: Req): Res {
    val user = sessionUser(req)
    val b = req.body
    fun f(k: String) = b.strs(k)
    val durations = seed.criteria.a("contract_durations")
    fun bucket(job: JsonObject) = durations.firstOrNull { d -> (job.i("contract_duration") ?: 0) in (d.i("_min") ?: 0)..(d.i("_max") ?: 0) }?.s("contract_duration")
    // The app's keys: a contract by its search key (as the profile's criteria name it), a place by Location.filterKey
    // ("country::state::sub_state::city", cut after its last part), a start month as "2027_02", or "0" (as soon as
    // possible: no start date, or one whose month has come).
    fun contract(job: JsonObject) = subContractTypes().firstOrNull { it.s("key") == job.s("_contract_type") }?.s("search_key")
    fun placeKeys(job: JsonObject) = job.strs("_places").mapNotNull { place(it) }.flatMap { p ->
        (1..4).map { n -> listOf("country", "state", "sub_state", "city").take(n).joinToString("::") { p.s(it).orEmpty() }.trimEnd(':') } }
    fun startKey(job: JsonObject) = job.s("start_date")?.take(7)?.takeIf { it > YearMonth.now().toString() }?.replace('-', '_') ?: "0"
    val words = norm(b.s("query")).split(Regex("\\s+")).filter { it.isNotEmpty() }
    // The app names schools by id (the profile's school and career center); the seed's offers and partners by uuid.
    fun schools(k: String) = f(k).map { school(it)?.s("uuid") ?: it }
    val partnerSchools = schools("partner_school_ids")
    val schoolIds = schools("school_ids")
    val jobs = visible(user, b.s("student_school_id")?.takeIf { it.isNotEmpty() }).filter { job ->
        val company = company(job.s("_company"))
        val text = norm(listOf(job.s("title"), job.s("description"), company?.s("name")).joinToString(" "))
        job.b("is_archived") != true && user.jobs[job.s("id")]?.status != "STATUS_DISMISSED" &&
            words.all { it in text } &&
            (f("contract_types").isEmpty() || contract(job) in f("contract_types")) &&
            (f("position_categories").isEmpty() || job.s("_position_category") in f("position_categories")) &&
            (f("locations").isEmpty() || f("locations").any { k -> placeKeys(job).any { norm(it) == norm(k) } }) &&
            (f("start_dates").isEmpty() || startKey(job) in f("start_dates")) &&
            (f("company_sectors").isEmpty() || company?.s("_sector") in f("company_sectors")) &&
            (f("company_business_types").isEmpty() || company?.s("_business_type") in f("company_business_types")) &&
            (f("work_experience_codes").isEmpty() || job.s("_experience_level") in f("work_experience_codes")) &&
            (f("locales").isEmpty() || job.strs("_locales").any { it in f("locales") }) &&
            (f("contract_durations").isEmpty() || bucket(job) in f("contract_durations")) &&
            (f("study_levels").isEmpty() || job.strs("_study_levels").any { it in f("study_levels") }) &&
            (f("remote_types").isEmpty() || job.s("remote_type") in f("remote_types")) &&
            (f("excluded_countries").isEmpty() || locations(job).none { it.s("country") in f("excluded_countries") }) &&
            (schoolIds.isEmpty() || job.strs("_school_uuids").isEmpty() || job.strs("_school_uuids").any { it in schoolIds }) &&
            (b.b("appliable_on_the_platform") != true || job.s("apply_type") != "APPLY_TYPE_EXTERNAL") &&
            (b.b("is_private") != true || job.b("private_offer") == true) &&
            (partnerSchools.isEmpty() || company?.strs("_school_partners").orEmpty().any { it in partnerSchools })
    }
    // Sort: {"first_activated_at": 1} is the app's "most recent" choice; without it, relevance (query words in
    // the title first), then newest.
    val byTime = b.o("sort")?.containsKey("first_activated_at") == true
    val sorted = if (byTime) jobs.sortedByDescending { it.s("first_activated_at") }
    else jobs.sortedWith(compareByDescending<JsonObject> { j -> words.count { it in norm(j.s("title")) } }.thenByDescending { it.s("first_activated_at") })
    val (items, next) = page(sorted, b.i("page_size"), b.s("page_token"))
    return json(body = obj(
        "job_ads" to items.map { item(it, user) }, "next_page_token" to next, "total_size" to sorted.size,
        "facets" to obj(
            "position_categories" to count(sorted) { listOf(it.s("_position_category")) },
            "company_categories" to count(sorted) { listOf(company(it.s("_company"))?.s("_sector")) },
            "company_business_types" to count(sorted) { listOf(company(it.s("_company"))?.s("_business_type")) },
            "contract_types" to count(sorted) { listOf(contract(it)) },
            "locations" to count(sorted) { placeKeys(it) },
            "locales" to count(sorted) { it.strs("_locales") },
            "start_dates" to count(sorted) { listOf(startKey(it)) },
            "study_levels" to count(sorted) { it.strs("_study_levels") },
            "contract_durations" to count(sorted) { listOf(bucket(it)) },
        ),
    ))
}
