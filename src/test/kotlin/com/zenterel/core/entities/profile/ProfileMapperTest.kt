/*
 * Checks that a decoded ProfileResponse maps to the Profile model: access, student id, languages,
 * school flags, and the contract types that the profile can hand to search. profileJson() fixes
 * every field except the languages, so the two tests differ only in which language levels the
 * mapper can read.
 */
package com.zenterel.core.entities.profile

import com.zenterel.core.entities.isSelfTaught
import com.zenterel.core.entities.selfTaughtSchool
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileMapperTest {

    private fun profileJson(languages: String) = """
        {"can_access":true,"first_name":"Ada","full_name":"Ada L","last_name":"L","picture_uri":"","presentation":"",
         "languages":$languages,
         "resume":{"file_name":"cv.pdf","url":"https://files.example/cv.pdf"},
         "experiences":[],
         "search_criteria":{"start_at":"2030-01-01T00:00:00Z",
            "contract_duration":{"contract_duration_max":6,"contract_duration_min":3},
            "contract_types":[{"key":"11","name":"Internship","search_key":"INTERNSHIP"}],
            "locations":[{"city":"Paris","country":"France"}],
            "position_categories":[{"id":"7","name":"Data"}]},
         "student_profile_id":"st-1","year_of_graduation":2026,"is_shortlist_optin":true,"user_id":"u-1",
         "courses":[],"email":"ada@example.com","is_fully_signed_up":true,
         "school":{"id":"1","name":"School","uuid":"uu","intranet":true,"has_courses":false,"logo_url":null,
            "valid_email_domains":["school.example"],"allow_multiple_curriculums":null,
            "organization_domain":"school.example","entity_color":"#000",
            "school_conf":{"inno_school_conf":{"is_marco_accepted":true}}},
         "is_subscribed_job_newsletter":null}
    """

    @Test
    fun `profile response maps to a shortlistable profile`() {
        val profile = Json.decodeFromString<ProfileResponse>(
            profileJson("""[{"code":"fr","level":"4"},{"code":"en","level":"9"}]""")
        ).toModel()

        assertTrue(profile.isAccessible)
        assertEquals("st-1", profile.studentId)
        // A language with an unknown level is dropped.
        assertEquals(listOf(Language("fr", LanguageLevel.NATIVE)), profile.languages)
        // An intranet value of true turns on hasCC, the valid email domains become ccDomainNames,
        // and a null logo becomes an empty string.
        assertTrue(profile.school.hasCC)
        assertEquals(listOf("school.example"), profile.school.ccDomainNames)
        assertEquals("", profile.school.logoUrl)
        assertTrue(profile.school.schoolConf.innoSchoolConf.isMarcoAccepted)
        // This school is not self-taught, unlike the shared selfTaughtSchool value.
        assertFalse(profile.school.isSelfTaught)
        assertTrue(selfTaughtSchool.isSelfTaught)
        assertTrue(profile.isShortlistable)
        // The profile's contract types become search filters keyed by their search key.
        val contract = profile.toContractFilter().single()
        // The filter's key comes from search_key, and its id comes from the criterion's key.
        assertEquals(Triple("INTERNSHIP", "Internship", "11"), Triple(contract.key, contract.name, contract.id))
    }

    @Test
    fun `a profile without languages is missing info`() {
        // The only language has an unreadable level, so the mapped language list comes out empty.
        val profile = Json.decodeFromString<ProfileResponse>(profileJson("""[{"code":"en","level":"9"}]""")).toModel()

        // With no languages left, the profile is missing info and is not shortlistable.
        assertTrue(profile.isMissingInfo)
        assertFalse(profile.isShortlistable)
    }
}
