/*
 * Turns one page of the ad feed into the flat list of items shown on the home screen. The list
 * starts with an optional recruiter shortlist section, followed by a suggested section of jobs
 * that ends with a footer item. getHomeItemModelList maps the page entities to model items and
 * passes them to computeHomeFeedWithJobs, which orders them and chooses the footer. getLockedFeed
 * returns a one-item list holding the locked placeholder.
 */
package com.zenterel.home

import com.zenterel.core.entities.job.AdFeedPage
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.userjobs.EndListItem
import com.zenterel.userjobs.FeedSection
import com.zenterel.userjobs.HomeItem
import com.zenterel.userjobs.LoadingItem
import com.zenterel.userjobs.LockedFeedItem
import com.zenterel.userjobs.NoJobsItem
import com.zenterel.userjobs.toModelItem

object FeedManager {

  fun getLockedFeed(): List<LockedFeedItem> = listOf(LockedFeedItem)

  fun getHomeItemModelList(adFeedPage: AdFeedPage, withMatchedCriteria: Boolean = true): List<HomeItem> {

    val items = arrayListOf<HomeItem>()

    val shortListFeedItemModelList = adFeedPage.shortlists.map {
      it.toModelItem()
    }.toMutableList()

    // The list must be mutable because computeHomeFeedWithJobs appends the footer item to it in
    // place.
    val feedItemModelList = adFeedPage.jobList.map {
      it.toModelItem(withMatchedCriteria)
    }.toMutableList<HomeItem>()

    items.addAll(
      computeHomeFeedWithJobs(
        jobList = feedItemModelList,
        shortlistList = shortListFeedItemModelList,
        nextPageToken = adFeedPage.nextPageToken
      )
    )

    return items
  }

  private fun computeHomeFeedWithJobs(
    jobList: MutableList<HomeItem>,
    shortlistList: List<HomeItem>?,
    nextPageToken: String?
  ): List<HomeItem> {
    val items: MutableList<HomeItem> = mutableListOf()
    // Recruiter shortlist section
    shortlistList
      ?.takeIf { it.isNotEmpty() }
      ?.let {
        items.add(FeedSection.FromRecruiters(it.size))
        items += it
      }
    // Job list section
    when {
      jobList.isEmpty() -> jobList.add(NoJobsItem)
      nextPageToken.isNotNullNorEmpty() -> jobList.add(LoadingItem)
      else -> jobList.add(EndListItem)
    }
    // The Suggested header is always added, and hasShortlists is true only when the recruiter section
    // was shown.
    items.add(FeedSection.Suggested(hasShortlists = shortlistList?.isNotEmpty() == true))
    items += jobList
    return items
  }
}
