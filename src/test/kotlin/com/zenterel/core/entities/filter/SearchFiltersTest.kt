/*
 * Checks the search-filter mapping in both directions: a decoded filter response becomes the
 * model, its contract types flatten into profile contract types, and a user's SelectedFilters turn
 * into the request sent to search. The shared response nests one subcategory under INTERNSHIP and
 * one under the position category p, and both the flattening case and the request case rely on
 * that nesting.
 */
package com.zenterel.core.entities.filter

import com.zenterel.core.entities.profile.ContractType
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.PositionCategory
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchFiltersTest {

    /**
     * Decoded once per test instance with the default Json settings, which reject unknown keys, so
     * every key here must be one that the response types declare.
     */
    private val response = Json.decodeFromString<SearchFilterResponse>(
        """
        {"contract_types":[
            {"key":"FULL_TIME","name":"Full time","id":"1","sub_categories":null},
            {"key":"INTERNSHIP","name":"Internships","id":"2","sub_categories":[
                {"key":"INTERNSHIP_6","name":"6 months","id":"21","sub_categories":null}]}],
         "available_languages":[{"code":"fr","name":"French"}],
         "available_study_levels":[{"study_level":"MASTER","name":"Master"}],
         "position_categories":[{"position_category_id":"p","name":"Data","sub_categories":[
            {"position_category_id":"p1","name":"Data science","sub_categories":null}]}]}
        """
    )

    @Test
    fun `available contract types flatten into profile contract types`() {
        val filter = response.toModel()

        // FULL_TIME has no subcategories and stays as it is, while INTERNSHIP is replaced by its
        // only child, id 21. The third field comes out empty in both.
        assertEquals(
            listOf(ContractType("1", "Full time", ""), ContractType("21", "6 months", "")),
            filter.contractTypes.toContractType(),
        )
    }

    @Test
    fun `a selection becomes the search request`() {
        val filter = response.toModel()
        // The INTERNSHIP entry's single child, INTERNSHIP_6, as mapped into the model.
        val internship6 = filter.contractTypes[1].subCategories.single()
        val selection = SelectedFilters(
            contractTypes = listOf(internship6, ContractFilter(key = null, name = "broken", id = "9")),
            studyLevel = filter.studyLevels,
            positionCategories = filter.positionCategories + PositionCategory("q", "No subs"),
            locations = listOf(Location("Paris", "FR", null, null, null)),
            startDates = listOf(StartDate("2030_01", "January 2030")),
            locales = filter.availableLanguages,
            studentSchoolId = "school-1",
            sortByTime = true,
        )

        val request = selection.toRequest(query = "data")

        // The filter with a null key adds nothing, so only INTERNSHIP_6 is sent.
        assertEquals(listOf("INTERNSHIP_6"), request.contract_types)
        assertEquals(listOf("MASTER"), request.study_levels)
        // Only the subcategory id p1 is sent. Neither the parent p nor the added category q, which
        // has no subcategories, appears.
        assertEquals(listOf("p1"), request.position_categories)
        // The expected string starts with the country code and ends with the city.
        assertEquals(listOf("FR::::::Paris"), request.locations)
        assertEquals(listOf("2030_01"), request.start_dates)
        assertEquals(listOf("fr"), request.locales)
        assertEquals("school-1", request.student_school_id)
        assertEquals(mapOf(SelectedFiltersRequest.SORT_BY_TIME to 1), request.sort)
        // Time sorting needs a text query.
        assertEquals(emptyMap<String, Int>(), selection.toRequest(query = null).sort)
        // The count is taken over the selection's lists and options, and seven is expected for
        // this one.
        assertEquals(7, selection.numberOfFiltersSet)
    }
}
