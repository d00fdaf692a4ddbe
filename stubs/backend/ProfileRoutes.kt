/*
 * Backend replacement, profile side: stands in for the gateway's profile, school and study-level methods
 * (GetProfile, UpdateProfile, search criteria, talent status, languages, experiences, resume, picture,
 * newsletter, follows, study levels, push token, rollouts, inno-test results, Config) and the logout URL.
 * Each change is kept per user in memory.
 */
package com.zenterel.stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

private val LANGUAGE_LEVELS = setOf("0", "1", "2", "3", "4") // elementary … native, as the app sends them

internal fun BackendReplacement.profileRoutes(): Map<String, (Req) -> Res> = mapOf(
    "mobile GetProfile" to { req -> json(body = profile(sessionUser(req))) },
    "mobile UpdateProfile" to { req ->
        val user = sessionUser(req)
        val b = req.body
        val school = schoolByIdOrUuid(b.need("school_id")) ?: fail(400, "unknown school")
        // Everything is checked before anything is written: a refused request changes nothing.
        val firstName = b.need("first_name")
        val lastName = b.need("last_name")
        val year = b.i("year_of_graduation") ?: fail(400, "missing field year_of_graduation")
        user["course_ids"] = checkCourses(school.s("id"), b.strs("course_ids"))
        user["first_name"] = firstName
        user["last_name"] = lastName
        user["year_of_graduation"] = year
        user["school_id"] = school.s("id")
        json(body = profile(user))
    },
    "mobile SubscribeJobsNewsletter" to { req -> newsletter(sessionUser(req), true) },
    "mobile UnsubscribeJobsNewsletter" to { req -> newsletter(sessionUser(req), false) },
    "mobile GetAvailableSearchCriteria" to { req ->
        sessionUser(req)
        val c = seed.criteria
        json(body = obj(
            "company_categories" to c["company_categories"]!!.public(),
            "contract_types" to subContractTypes().map { it.pick("key", "name", "search_key") },
            "company_business_types" to c["company_business_types"],
            "position_categories" to c["position_categories"],
        ))
    },
    "mobile SetSearchCriteria" to { req ->
        val user = sessionUser(req)
        val b = req.body
        // The search filters name a contract by its id, the profile's criteria by its key: both are taken.
        val contracts = b.strs("contract_types").map { k -> subContractTypes().firstOrNull { it.s("id") == k }?.s("key") ?: k }
        val unknown = contracts.filter { k -> subContractTypes().none { it.s("key") == k } } +
            b.strs("position_categories").filter { positionCategory(it) == null } +
            b.strs("company_categories").filter { companyCategory(it) == null } +
            b.strs("experience_levels").filter { k -> seed.criteria.a("experience_levels").none { it.s("key") == k } }
        if (unknown.isNotEmpty()) fail(400, "unknown criteria ${unknown.joinToString()}")
        user["search_criteria"] = obj(
            "abroad_only" to (b.b("abroad_only") ?: false), "start_at" to b.s("start_at"),
            "company_categories" to b.strs("company_categories"),
            "contract_duration" to (b.o("contract_duration") ?: obj("contract_duration_max" to 0, "contract_duration_min" to 0)),
            "contract_types" to contracts, "experience_levels" to b.strs("experience_levels"),
            "locations" to b.a("locations").map { location(it) }, "position_categories" to b.strs("position_categories"),
        )
        json(body = profile(user))
    },
    "mobile SetTalentStatus" to { req ->
        val user = sessionUser(req)
        if (req.body.s("student_profile_id") != user.s("student_profile_id")) fail(400, "unknown student profile")
        val optIn = req.body.b("is_shortlist_optin") ?: false
        if (optIn && school(user.s("school_id"))?.b("_shortlist_allowed") == false) fail(403, "shortlist not allowed by the school")
        user["is_shortlist_optin"] = optIn
        json(body = profile(user))
    },
    "mobile SetLanguages" to { req ->
        val user = sessionUser(req)
        val codes = seed.criteria.a("languages").mapNotNull { it.s("code") }
        val languages = req.body.a("languages").map {
            if (it.s("code") !in codes || it.s("level") !in LANGUAGE_LEVELS) fail(400, "unknown language or level ${it.s("code")} ${it.s("level")}")
            it.pick("code", "level")
        }
        user["languages"] = languages.distinctBy { it.s("code") }
        json(body = profile(user))
    },
    "mobile ResumeUpload" to { req ->
        val user = sessionUser(req)
        val name = req.body.need("file_name")
        user["resume"] = obj("file_name" to name, "url" to storeFile("resumes", user, name, req.body.s("file_content")))
        json(body = profile(user))
    },
    "mobile ResumeDelete" to { req ->
        val user = sessionUser(req)
        user["resume"] = obj()
        json(body = profile(user))
    },
    "mobile SavePushToken" to { req ->
        val user = sessionUser(req)
        user["push_token"] = obj("os" to req.body.i("os"), "app_version" to req.body.s("app_version"), "token" to req.body.need("token"))
        ok
    },
    "mobile Rollout" to { req ->
        sessionUser(req)
        json(body = obj("rollouts" to seed.config["rollouts"]))
    },
    "mobile FollowCompany" to { req -> follow(req, true) },
    "mobile UnfollowCompany" to { req -> follow(req, false) },
    "mobile UpsertExperience" to { req ->
        val user = sessionUser(req)
        val e = req.body.o("experience") ?: fail(400, "missing field experience")
        val id = e.s("id")?.takeIf { it.isNotEmpty() } ?: "exp-${BackendReplacement.random().take(8)}"
        if (e.s("id") != null && user.a("experiences").none { it.jsonObjectOrNull()?.s("id") == id }) fail(404, "unknown experience $id")
        val contract = e.o("contract_type_object")?.s("key")?.let { k ->
            subContractTypes().firstOrNull { it.s("key") == k }?.pick("key", "name", "search_key") ?: fail(400, "unknown contract type $k")
        }
        val organization = e.o("organization") ?: fail(400, "missing field organization")
        if (organization.s("name").isNullOrBlank()) fail(400, "missing organization name")
        val experience = obj(
            "id" to id, "type" to (e.s("type") ?: "PROFESSIONAL_EXPERIENCE"), "title" to e.need("title"),
            "organization" to organization.pick("id", "name", "logo_uri"), "location" to e.o("location")?.let { location(it) },
            "start_time" to e.need("start_time"), "end_time" to e.s("end_time"), "contract_type_object" to contract,
        )
        val others = user.a("experiences").filter { it.jsonObjectOrNull()?.s("id") != id }
        user["experiences"] = (others + experience).sortedByDescending { it.jsonObjectOrNull()?.s("start_time") }
        json(body = obj("profile" to profile(user)))
    },
    "mobile DeleteExperience" to { req ->
        val user = sessionUser(req)
        val id = req.body.need("id")
        if (user.a("experiences").none { it.jsonObjectOrNull()?.s("id") == id }) fail(404, "unknown experience $id")
        user["experiences"] = user.a("experiences").filter { it.jsonObjectOrNull()?.s("id") != id }
        json(body = obj("profile" to profile(user)))
    },
    "mobile UpsertProfilePicture" to { req ->
        val user = sessionUser(req)
        val picture = req.body.o("profile_picture") ?: fail(400, "missing field profile_picture")
        val url = storeFile("pictures", user, picture.need("name"), picture.s("content"))
        user["picture_uri"] = url
        json(body = obj("profile_picture_url" to url))
    },
    "mobile DeleteProfilePicture" to { req ->
        sessionUser(req)["picture_uri"] = ""
        ok
    },
    "mobile DeleteProfile" to { req ->
        val user = sessionUser(req)
        users.remove(user)
        sessions.values.removeIf { it === user }
        tokens.values.removeIf { it.user === user }
        refreshTokens.values.removeIf { it.user === user }
        ok
    },
    "mobile ListAvailableStudyLevels" to { req ->
        val country = req.body.s("country")?.takeIf { it.isNotBlank() } ?: schoolByIdOrUuid(req.body.s("school_id"))?.s("country")
        val levels = (seed.read("study_levels.json") as JsonObject)[country?.uppercase()] as? JsonArray
            ?: fail(404, "no study levels for country $country")
        json(body = obj("study_levels" to levels.map { (it as JsonObject).pick("id", "name") }))
    },
    "mobile GetUserStudyLevel" to { req ->
        val id = sessionUser(req).s("study_level_id") ?: fail(404, "no study level")
        json(body = obj("study_level" to studyLevel(id)))
    },
    "mobile UpdateUserStudyLevel" to { req ->
        val user = sessionUser(req)
        user["study_level_id"] = checkStudyLevel(req.body.need("study_level_id"))
        ok
    },
    "GET /mobile/sign_out" to { req ->
        sessions.remove(req.cookie(BackendReplacement.SESSION_COOKIE))
        Res(200, "{}", headers = mapOf("Set-Cookie" to "${BackendReplacement.SESSION_COOKIE}=; Path=/; Max-Age=0"))
    },
    "mobile SearchSchools" to { req ->
        val name = norm(req.body.s("name"))
        val intranet = req.body.s("intranet")?.toBooleanStrictOrNull()
        val schools = seed.list("schools.json").filter {
            norm(it.s("name")).contains(name) && (intranet == null || it.b("intranet") == intranet)
        }
        json(body = obj("schools" to schools.map { it.public() }))
    },
    "mobile GetCourses" to { req ->
        val school = schoolByIdOrUuid(req.body.need("school_id")) ?: fail(404, "unknown school")
        val name = norm(req.body.s("name"))
        json(body = obj("courses" to school.a("_courses").filter { norm(it.s("title")).contains(name) }))
    },
    "mobile Config" to { req ->
        val version = req.body.need("app_version")
        val status = when {
            versionBelow(version, seed.config.s("minimum_version")!!) -> "VERSION_STATUS_UPDATE_REQUIRED"
            versionBelow(version, seed.config.s("latest_version")!!) -> "VERSION_STATUS_UPDATE_AVAILABLE"
            else -> "VERSION_STATUS_UP_TO_DATE"
        }
        json(body = obj("version_status" to status, "geoip_country_code" to seed.config.s("geoip_country_code")))
    },
    "mobile GetFreyaResult" to { req -> json(body = obj("result" to (sessionUser(req).o("freya_result") ?: fail(404, "no result")))) },
    "mobile GetMarcoResult" to { req -> json(body = obj("result" to (sessionUser(req).o("marco_result") ?: fail(404, "no result")))) },
)

private fun versionBelow(version: String, other: String): Boolean {
    val a = version.split('.', '-').map { it.toIntOrNull() ?: 0 }
    val b = other.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
        if (d != 0) return d < 0
    }
    return false
}

private fun JsonElement.jsonObjectOrNull() = this as? JsonObject

/** The edit-profile screen names the school by its uuid (school.uuid), sign-up by its id: both are taken. */
private fun BackendReplacement.schoolByIdOrUuid(id: String?) = school(id) ?: seed.list("schools.json").firstOrNull { it.s("uuid") == id }

private fun BackendReplacement.newsletter(user: User, on: Boolean): Res {
    user["is_subscribed_job_newsletter"] = on
    return json(body = obj("profile" to profile(user)))
}

private fun BackendReplacement.follow(req: Req, on: Boolean): Res {
    val user = sessionUser(req)
    val id = req.body.need("company_id")
    company(id) ?: fail(404, "unknown company $id")
    if (on) user.follows += id else user.follows -= id
    return ok
}

private fun location(l: JsonObject) = l.pick("city", "country", "state", "sub_state", "location_google_place_id")

internal fun BackendReplacement.subContractTypes() = seed.criteria.a("contract_types").flatMap { it.a("sub_categories") }

internal fun BackendReplacement.positionCategory(id: String?) =
    seed.criteria.a("position_categories").flatMap { listOf(it) + it.a("sub_categories") }.firstOrNull { it.s("position_category_id") == id }

internal fun BackendReplacement.companyCategory(id: String?) =
    seed.criteria.a("company_categories").flatMap { listOf(it) + it.a("sub_categories") }.firstOrNull { it.s("company_category_id") == id }

internal fun BackendReplacement.company(id: String?) = seed.list("companies.json").firstOrNull { it.s("_id") == id }

private fun BackendReplacement.studyLevel(id: String) = (seed.read("study_levels.json") as JsonObject).values
    .flatMap { it as JsonArray }.map { it as JsonObject }.firstOrNull { it.s("id") == id } ?: fail(404, "unknown study level")

/** The user's search criteria as the profile shows them: ids resolved to their names. */
internal fun BackendReplacement.criteriaOf(user: User): JsonObject {
    val c = user.o("search_criteria")
    return obj(
        "abroad_only" to (c?.b("abroad_only") ?: false), "start_at" to c?.s("start_at"),
        "company_categories" to c?.strs("company_categories").orEmpty().mapNotNull { companyCategory(it) }
            .map { obj("id" to it.s("company_category_id"), "name" to it.s("name"), "key" to it.s("_key")) },
        "contract_duration" to (c?.o("contract_duration") ?: obj("contract_duration_max" to 0, "contract_duration_min" to 0)),
        "contract_types" to c?.strs("contract_types").orEmpty().mapNotNull { k -> subContractTypes().firstOrNull { it.s("key") == k } }
            .map { it.pick("key", "name", "search_key") },
        "experience_levels" to c?.strs("experience_levels").orEmpty()
            .mapNotNull { k -> seed.criteria.a("experience_levels").firstOrNull { it.s("key") == k } },
        "locations" to c?.a("locations").orEmpty(),
        "position_categories" to c?.strs("position_categories").orEmpty().mapNotNull { positionCategory(it) }
            .map { obj("id" to it.s("position_category_id"), "name" to it.s("name")) },
    )
}

/** The ProfileResponse of a user. */
internal fun BackendReplacement.profile(user: User): JsonObject {
    val school = school(user.s("school_id")) ?: school("2876")!!
    val courses = school.a("_courses").filter { it.s("id") in user.a("course_ids").mapNotNull { c -> c.str() } }
    return obj(
        "can_access" to user.b("can_access"), "first_name" to user.s("first_name").orEmpty(),
        "full_name" to "${user.s("first_name").orEmpty()} ${user.s("last_name").orEmpty()}".trim(),
        "languages" to user.a("languages"), "last_name" to user.s("last_name").orEmpty(),
        "picture_uri" to user.s("picture_uri").orEmpty(), "presentation" to user.s("presentation").orEmpty(),
        // Seeded files are given by path on this server.
        "resume" to JsonObject(user.o("resume").orEmpty().mapValues { (k, v) -> if (k == "url" && v.str()?.startsWith("/") == true) el(baseUrl + v.str()) else v }),
        "experiences" to user.a("experiences"), "search_criteria" to criteriaOf(user),
        "student_profile_id" to user.s("student_profile_id"), "year_of_graduation" to (user.s("year_of_graduation")?.toIntOrNull() ?: 0),
        "is_shortlist_optin" to user.b("is_shortlist_optin"), "user_id" to user.s("user_id"), "courses" to courses,
        "email" to user.s("email"), "is_fully_signed_up" to user.b("fully_signed_up"), "school" to school.public(),
        "is_subscribed_job_newsletter" to user.b("is_subscribed_job_newsletter"),
    )
}
