/*
 * Loads the user's applied job posts page by page into a LiveData list that mixes post rows with
 * status rows (shimmers, a loader, an error or an empty marker). Each getAppliedPosts call first
 * checks canFetchNewPage, then strips old status rows, shows a loader and asks the repository for
 * the page named by the current token. On success it reads the profile's school, stores the next
 * token and appends the mapped posts. currentPostItem is the shared state, always replaced by a
 * new list and published with postValue. Screen-view events go to both trackers for the first
 * filled page or an empty result.
 */
package com.zenterel.userjobs.applied

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.School
import com.zenterel.core.entities.job.AppliedItem
import com.zenterel.core.entities.job.AppliedPosts
import com.zenterel.core.entities.job.toAppliedItemList
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.home.HomeRepository

import kotlinx.coroutines.async

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class AppliedJobViewModel(
    private val referrer: String,
    private val profileRepository: ProfileRepository,
    private val repository: HomeRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    /**
     * Replaced by a new list at every step rather than changed in place; canFetchNewPage reads it
     * to decide whether another request may start.
     */
    private var currentPostItem: List<AppliedItem> = listOf()
    private val _appliedItemLD: MutableLiveData<List<AppliedItem>> = MutableLiveData(currentPostItem)
    fun getAppliedItemLD(): LiveData<List<AppliedItem>> = _appliedItemLD

    /**
     * Null before the first page. After each success it holds that response's nextPageToken, so
     * null or empty once posts exist means no further page.
     */
    private var currentPageToken: String? = null

    private val getPostAppliedJob = "GetPostApplied"

    fun getAppliedPosts() {
        if (canFetchNewPage(currentPostItem)) {
            launch(jobTitle = getPostAppliedJob) {
                // Old status rows are stripped first so that only one indicator shows. After an
                // error, a retry swaps the Error row for a Loading row.
                currentPostItem = addLoader(currentPostItem.removeStatusEffect())
                _appliedItemLD.postValue(currentPostItem)

                when (val appliedPostsResult = repository.appliedPosts(currentPageToken)) {
                    is Result.Loading -> {
                        currentPostItem = addLoader(currentPostItem.removeStatusEffect())
                        _appliedItemLD.postValue(currentPostItem)
                    }
                    is Result.Error -> {
                        currentPostItem = addError(currentPostItem.removeStatusEffect())
                        _appliedItemLD.postValue(currentPostItem)
                    }
                    is Result.Success -> {
                        // Runs only after the posts call succeeds. If the profile call fails,
                        // school stays null and the posts are mapped without it.
                        val deferred = async { profileRepository.getProfile() }
                        val profileResult = deferred.await()
                        val school: School? = when (profileResult) {
                            is Result.Success -> profileResult.data?.school
                            else -> null
                        }
                        // The token used for this request is kept so addPosts can tell the first
                        // page (null or blank) from later ones.
                        val oldToken = currentPageToken
                        currentPageToken = appliedPostsResult.data.nextPageToken
                        currentPostItem = addPosts(currentPostItem.removeStatusEffect(), appliedPostsResult.data, oldToken, school)
                        _appliedItemLD.postValue(currentPostItem)
                    }
                }
            }
        }
    }

    /**
     * An empty list gets the shimmer placeholders instead of one Loading row. The first load shows
     * 10 shimmers, and later pages show the posts plus a single Loading row at the end.
     */
    private fun addLoader(items: List<AppliedItem>): List<AppliedItem> {
        val list = items.toMutableList()
        if (list.isEmpty()) {
            return addPostsShimmers(list)
        }
        list.add(AppliedItem.Loading)
        return list
    }

    private fun addError(items: List<AppliedItem>): List<AppliedItem> {
        return items.toMutableList().apply { add(AppliedItem.Error) }
    }

    /**
     * Appends the mapped posts and sends the filled screen view only for the first page.
     */
    private fun addPosts(items: List<AppliedItem>, postsDataResult: AppliedPosts, oldPageToken: String?, school: School?): List<AppliedItem> {
        return items.toMutableList().apply {
            val filteredItems = postsDataResult.toAppliedItemList(school)

            if (filteredItems.isNotEmpty()) {
                if (oldPageToken.isNullOrBlank()) {
                    analytics.track(
                        event = LifecycleEvents.ScreenViewed(
                            screenName = SCREEN_VIEWED_TRACKING,
                            context = SCREEN_VIEWED_TRACKING_FILLED_CONTEXT
                        )
                    )
                    tracking.screen(
                        screenName = SCREEN_VIEWED_TRACKING,
                        referrer = referrer,
                        propertyValue = SCREEN_VIEWED_TRACKING_FILLED_CONTEXT
                    )
                }
                addAll(filteredItems)
            } else {
                // This checks currentPostItem, which still holds earlier posts. Empty is therefore
                // added only when nothing was loaded, and a later empty page adds nothing.
                if (currentPostItem.none { it is AppliedItem.PostItem }) {
                    analytics.track(
                        event = LifecycleEvents.ScreenViewed(
                            screenName = SCREEN_VIEWED_TRACKING,
                            context = SCREEN_VIEWED_TRACKING_EMPTY_CONTEXT
                        )
                    )
                    tracking.screen(
                        screenName = SCREEN_VIEWED_TRACKING,
                        referrer = referrer,
                        propertyValue = SCREEN_VIEWED_TRACKING_EMPTY_CONTEXT
                    )
                    add(AppliedItem.Empty)
                }
            }
        }
    }

    // No fetch while loading or empty, nor when posts are shown but no next page token remains
    private fun canFetchNewPage(items: List<AppliedItem>): Boolean =
        items.none { item ->
            item is AppliedItem.Loading || item is AppliedItem.Empty
        } && !(items.any { item ->
            item is AppliedItem.PostItem
        } && currentPageToken.isNullOrEmpty())

    /**
     * Defaults to 10 shimmer rows.
     */
    private fun addPostsShimmers(items: List<AppliedItem>, number: Int = 10): List<AppliedItem> {
        return items.toMutableList().apply {
            addAll(List(number) { AppliedItem.PostShimmerLoading })
        }
    }

    /**
     * removeAll drops every occurrence of these status items, so all shimmer rows go in one call.
     */
    private fun List<AppliedItem>.removeStatusEffect(): List<AppliedItem> {
        return this.toMutableList().apply {
            removeAll(
                listOf(
                    AppliedItem.Loading,
                    AppliedItem.Error,
                    AppliedItem.Empty,
                    AppliedItem.PostShimmerLoading
                )
            )
        }
    }

    companion object {
        /**
         * The same screen name goes to both trackers, with "empty" or "filled" as the context.
         */
        private const val SCREEN_VIEWED_TRACKING = "applied"
        private const val SCREEN_VIEWED_TRACKING_EMPTY_CONTEXT = "empty"
        private const val SCREEN_VIEWED_TRACKING_FILLED_CONTEXT = "filled"
    }
}
