/*
 * Checks how FeedManager.getHomeItemModelList turns one AdFeedPage into home rows: section
 * headers, shortlist and job rows, then a closing row chosen by whether a next-page token is
 * present and whether there are jobs at all.
 */
package com.zenterel.home

import com.zenterel.core.entities.job.AdFeedPage
import com.zenterel.core.entities.job.ApplyFormat
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobStatus
import com.zenterel.core.entities.job.ShortList
import com.zenterel.userjobs.EndListItem
import com.zenterel.userjobs.FeedSection
import com.zenterel.userjobs.JobItem
import com.zenterel.userjobs.LoadingItem
import com.zenterel.userjobs.NoJobsItem
import com.zenterel.userjobs.ShortListItem
import org.junit.Assert.assertEquals
import org.junit.Test

class FeedManagerTest {

    /**
     * Job ads differ only by id and title; every other field is empty or unspecified.
     */
    private fun job(id: String) = JobAd(
        companyName = "Acme", contractType = "Internship", remoteType = null, firstActivatedAt = "",
        locationInfo = "Paris", offerUrl = "", jtOfferPage = null, startDate = "", title = "Job $id", id = id,
        workExperience = "", companyId = null, matchedCriteria = emptyList(), isEarlyApplicant = false,
        applyType = ApplyType.UNSPECIFIED, applyFormat = ApplyFormat.UNSPECIFIED, isArchived = false,
        expectedArchiveTime = "", status = JobStatus.STATUS_UNSPECIFIED
    )

    private fun shortlist(id: String) = ShortList(
        applicationDeadline = "", candidateCount = 3, remoteType = null, companyName = "Acme",
        contractType = "Internship", firstActivatedAt = "", id = id, locationInfo = "Paris", offerUrl = "",
        positionCategory = "", title = "Offer $id", workExperience = "", locations = emptyList(),
        statusUpdateTime = null
    )

    @Test
    fun shortlistsComeFirstAndAPageWithATokenEndsWithTheLoader() {
        // One shortlist, two jobs, token "next": recruiters header, the shortlist, a Suggested
        // header marked as following shortlists, two job rows, then LoadingItem since more pages
        // remain.
        val items = FeedManager.getHomeItemModelList(
            AdFeedPage(listOf(job("j1"), job("j2")), listOf(shortlist("s1")), "next", null)
        )

        assertEquals(
            listOf(FeedSection.FromRecruiters::class, ShortListItem::class, FeedSection.Suggested::class,
                JobItem::class, JobItem::class, LoadingItem::class),
            items.map { it::class }
        )
        assertEquals(FeedSection.Suggested(hasShortlists = true), items[2])
    }

    @Test
    fun lastPageEndsWithEndItemAndAnEmptyPageShowsNoJobs() {
        // A null token marks the last page, so it ends with EndListItem; without shortlists there
        // is no recruiters header.
        val last = FeedManager.getHomeItemModelList(AdFeedPage(listOf(job("j1")), emptyList(), null, null))
        // No jobs gives NoJobsItem instead of any closing row, even with a token.
        val empty = FeedManager.getHomeItemModelList(AdFeedPage(emptyList(), emptyList(), "next", null))

        // last[1] compares the job row with itself, so only the header and end row are really
        // checked.
        assertEquals(listOf(FeedSection.Suggested(false), last[1], EndListItem), last)
        assertEquals(listOf(FeedSection.Suggested(false), NoJobsItem), empty)
    }
}
