/*
 * Converts an applied-posts response into the AppliedPosts model, then flattens that model into a
 * single list of post items.
 */
@file:JvmName("AppliedPostsKt")

package com.zenterel.core.entities.job

import com.zenterel.core.entities.School

/**
 * Every ad from this response keeps its matched criteria.
 */
fun AppliedPostsResponse.toModel() =
    AppliedPosts(
        jobAds = job_ads.map { it.toModel(withMatchedCriteria = true) },
        shortlists = shortlists.map { it.toModel() },
        nextPageToken = next_page_token,
    )

/**
 * Job items come first, then shortlists, all sharing the given school; two ads and one shortlist
 * give three items.
 */
fun AppliedPosts.toAppliedItemList(school: School? = null): List<AppliedItem.PostItem> =
    jobAds.map {
        AppliedItem.PostItem.JobItem(
            jobDetail = it,
            givenSchool = school,
        )
    } + shortlists.map {
        AppliedItem.PostItem.ShortListItem(
            shortList = it,
            givenSchool = school,
        )
    }
