/*
 * Checks how job-ad responses map to JobAd models: a decoded feed page with its defaults filled
 * in, a detailed response built from the same ad JSON, and matched criteria dropped when the
 * caller asks. ad() takes the id as a parameter, so one feed can hold both a valid ad and one with
 * an empty id.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JobAdMapperTest {

    private fun ad(id: String) = """
        {"id":"$id","company_name":"Acme","contract_duration":6,"contract_type":"INTERNSHIP",
         "first_activated_at":"2020-01-01T00:00:00Z","location_info":"Paris","offer_url":"https://jobs.example/$id",
         "jt_offer_page":"","private_offer":null,"start_date":null,"title":"Data intern","position_category":"Data",
         "employment_type":null,"company_url":null,"company_business_type":null,"company_logo":null,
         "work_experience":"NONE","company_id":"c-1",
         "matched_criteria":["CRITERION_FIELD_LOCATIONS","CRITERION_FIELD_LANGUAGES","CRITERION_FIELD_START_DATE",
            "CRITERION_FIELD_CONTRACT_TYPES","CRITERION_FIELD_POSITION_CATEGORIES"],
         "location_objects":[{"city":"Paris","country":"France"},{}],
         "apply_type":"APPLY_TYPE_TWO_CLIKS_APPLY","status":"NOT_A_STATUS","state_update_time":"2020-02-01T00:00:00Z"}
    """

    /**
     * The second ad has an empty id, and the page carries a next token.
     */
    private val feed = Json.decodeFromString<AdFeedPageResponse>(
        """{"job_ads":[${ad("a-1")},${ad("")}],"shortlists":[],"next_page_token":"next","reco_info":null}"""
    )

    @Test
    fun `feed response maps to job ads with defaults`() {
        val page = feed.toPageModel()

        // The ad without an id is skipped.
        val jobAd = page.jobList.single()
        assertEquals("next", page.nextPageToken)
        // A null start date becomes ASAP, and an empty offer page becomes null.
        assertEquals("ASAP", jobAd.startDate)
        assertNull(jobAd.jtOfferPage)
        // The empty location object is dropped. The other one keeps its country first and its city
        // last.
        assertEquals(listOf(JobLocation("France", "", "", "Paris")), jobAd.locations)
        // The raw apply type maps to TWO_CLICK_APPLY, and the unknown status string falls back to
        // STATUS_UNSPECIFIED.
        assertEquals(ApplyType.TWO_CLICK_APPLY, jobAd.applyType)
        assertEquals(JobStatus.STATUS_UNSPECIFIED, jobAd.status)
        assertEquals("2020-02-01T00:00:00Z", jobAd.statusUpdateTime)
        // Languages do not count, so the four other criteria make ALL.
        assertEquals(MatchedCriteriaState.ALL, jobAd.matchedCriteriaState())
    }

    @Test
    fun `detailed response keeps the status update time`() {
        // The description and fast_apply keys are spliced in just before company_id.
        // ignoreUnknownKeys lets through any feed key that the detailed type does not declare.
        val detailed = Json { ignoreUnknownKeys = true }.decodeFromString<JobAdDetailedResponse>(
            ad("a-1").replace("\"company_id\"", "\"description\":\"\",\"fast_apply\":false,\"company_id\"")
        )

        assertEquals("2020-02-01T00:00:00Z", detailed.toModel().statusUpdateTime)
    }

    @Test
    fun `matched criteria are dropped on request`() {
        // With withMatchedCriteria set to false, the same ad maps with no criteria, so its state
        // is NONE.
        val jobAd = feed.toPageModel(withMatchedCriteria = false).jobList.single()

        assertEquals(MatchedCriteriaState.NONE, jobAd.matchedCriteriaState())
    }
}
