/*
 * Drives the detail screen for a job ad or a shortlist by building an ordered list of
 * JobDetailItem rows in currentList and posting it through jobDetailItemsLD, alongside LiveData
 * for save state, shortlist answers and the walkthrough. getDetails loads profile, company
 * details, insights and the detailed ad concurrently, assembles header, apply, company, insights
 * and sticky rows, then slots the HTML description in after the apply rows. Shortlist answers and
 * onApplied change detailedItemVD, shortlistState and event, then call getDetails again so the
 * list is rebuilt from the new status. Loading and FullScreenLoading rows in currentList double as
 * a busy flag that blocks re-entry, and the tracking region sends each user action to both the
 * legacy analytics client and the tracking client.
 */
package com.zenterel.jobdetails.addetailed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.entities.ApplyButtonType
import com.zenterel.analytics.events.CompanyPageClickedContext
import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.companyContentClick
import com.zenterel.analytics.events.companyContentDisplay
import com.zenterel.analytics.events.companyInsightsClicked
import com.zenterel.analytics.events.companyPageClicked
import com.zenterel.analytics.events.jobApplyClicked
import com.zenterel.analytics.events.jobSaved
import com.zenterel.analytics.events.jobShared
import com.zenterel.analytics.events.jobAdDetailDescriptionClick
import com.zenterel.analytics.events.shortlistAnswer
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.company.CompanyAdditionalDetails
import com.zenterel.core.entities.company.CompanyInsights
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.CriterionField
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.entities.job.DetailedAdViewData.Companion.toTrackInfo
import com.zenterel.core.entities.job.JobAdDetailed
import com.zenterel.core.entities.job.JobStatus
import com.zenterel.core.entities.job.ShortlistDetailed
import com.zenterel.core.entities.job.toTrackInfo
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.map
import com.zenterel.core.utils.onError
import com.zenterel.core.utils.onSuccess
import com.zenterel.jobdetails.addetailed.DataTrackingManager.trackRecoInfo
import com.zenterel.jobdetails.addetailed.DataTrackingManager.toTrackInfo
import com.zenterel.jobdetails.addetailed.DetailedAdItemFragment.AdItemCloseResult
import com.zenterel.jobdetails.addetailed.DetailedAdItemFragment.AdItemClosedEvent
import com.zenterel.network.repository.home.HomeRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * detailedItemVD may be null: getDetails then returns without posting anything, and init takes the
 * shortlist page-view branch.
 */
class JobDetailViewModel(
	private var detailedItemVD: DetailedAdViewData? = null,
	private val openedFromContext: String? = null,
	internal val homeRepository: HomeRepository,
	internal val profileRepository: ProfileRepository,
	private val analytics: AnalyticsType,
	private val tracking: RudderstackClientType,
	contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

	/**
	 * Loading is posted while a save or unsave request runs; onSavedClicked ignores taps in that
	 * state and when the value is null.
	 */
	enum class SaveState {
		Saved,
		NotSaved,
		Loading
	}

	/**
	 * Holds the fetched JobAdDetailed or ShortlistDetailed; once it is set, getDetails reuses it
	 * instead of fetching the description again.
	 */
	private var jobDetailed: Any? = null
	private var profile: Profile? = null
	/**
	 * Set by getCompanyAdditionalDetail and read by getInsightsSection during the same rebuild.
	 */
	private var hasCompanyPage = false
	/**
	 * Last shortlist answer; getHeader maps Accepted/Refused to shortlistAccepted, and
	 * getStickySection shows the Error state on the bar.
	 */
	private var shortlistState: ShortlistAnswer? = null

	/**
	 * The same instance is mutated in place and posted repeatedly, so observers receive the same
	 * reference each time.
	 */
	private val currentList = mutableListOf<JobDetailItem>()
	/**
	 * Close result reported to the caller; starts as Dismissed and is overwritten by apply, save,
	 * unsave and shortlist outcomes.
	 */
	private var event: AdItemClosedEvent? = AdItemClosedEvent.Dismissed

	private val jobAd: JobAdDetailed? get() = jobDetailed as? JobAdDetailed
	private val shortlistAd: ShortlistDetailed? get() = jobDetailed as? ShortlistDetailed

	/**
	 * Names passed to launch, one per kind of background work.
	 */
	private val getDetailsJob = "getDetails"
	private val shortlistJob = "answerShortlist"
	private val savedJob = "savedJob"
	private val followCompanyJob = "followCompanyJob"

	private val _shortlistAnswerState = MutableLiveData<Event<ShortlistAnswer>>()
	val shortlistAnswerState: LiveData<Event<ShortlistAnswer>> get() = _shortlistAnswerState

	private val _jobDetailItemsLD = MutableLiveData<List<JobDetailItem>>()
	val jobDetailItemsLD: LiveData<List<JobDetailItem>> get() = _jobDetailItemsLD

	private val _savedJobState = MutableLiveData<SaveState>()
	val savedJobState: LiveData<SaveState> get() = _savedJobState

	private val _walkthroughLD = MutableLiveData<Event<Boolean>>()
	val walkthroughLD: LiveData<Event<Boolean>> by lazy { _walkthroughLD }

	/**
	 * Job ad info wins over shortlist info; both stay null until getDetails has stored
	 * jobDetailed, so track calls made earlier send no content info.
	 */
	private fun getTrackInfo(): TrackContentInfo? {
		jobAd?.toTrackInfo(profile?.school?.uuid)?.let { return it }
		shortlistAd?.toTrackInfo(profile?.school?.uuid)?.let { return it }
		return null
	}

	/**
	 * Returns (share link, title) for job ads only; shortlists and a null view data yield null.
	 */
	fun getShareInfo(): Pair<String, String>? {
		val jobAdSharePresentationModel =
			detailedItemVD as? DetailedAdViewData.DetailedJobViewData
		return jobAdSharePresentationModel?.let {
			Pair(
				first = it.jobOfferFormattedLink,
				second = it.title
			)
		}
	}

	/**
	 * Falls back to an empty id when detailedItemVD is null.
	 */
	fun getCloseResult(): AdItemCloseResult? {
		event?.let {
			return AdItemCloseResult(it, detailedItemVD?.id ?: "")
		}
		return null
	}

	/**
	 * External public job ads defer the page-view event: showWalkthrough posts whether the
	 * walkthrough was seen, and walkthroughCompleted sends the view. Other job ads track at once,
	 * and anything else, including a null view data, counts as a shortlist view.
	 */
	init {
		getDetails()
		this.setSaveState()

		val detailedViewData = detailedItemVD as? DetailedAdViewData.DetailedJobViewData

		if (detailedViewData != null) {
			if (detailedViewData.applyType == ApplyType.EXTERNAL && !detailedViewData.privateOffer) {
				showWalkthrough()
			} else {
				trackJobPageViewed()
			}
		} else trackShortlistPageViewed()
	}

	fun getDetails() {
		// A loader row still in the list means a load is running, so a second call returns at once
		// without launching.
		if (currentList.any { it is Loading || it is FullScreenLoading }) return

		launch(contextProvider.main, getDetailsJob) {
			val detailedViewData = detailedItemVD ?: return@launch
			// Clearing first means addLoader always sees an empty list here and adds
			// FullScreenLoading.
			currentList.clear()
			_jobDetailItemsLD.postValue(currentList.removeStatusEffect().addLoader())

			// These requests run concurrently as children of this coroutine; the company requests
			// are skipped (null deferred) when the id or name is missing.
			val profileDeferred = async { getProfile() }
			val companyId = detailedViewData.companyId
			val companyDetailsDeferred = companyId?.let { async { getCompanyAdditionalDetail(it) } }
			val companyName = detailedViewData.companyName
			val companyInsightsDeferred = companyName?.let { async { getCompanyInsights(it) } }
			// The description is fetched only on the first load; refreshes after apply or
			// shortlist answers reuse jobDetailed.
			val descriptionDeferred =
				if (jobDetailed == null) {
					async {
						when (detailedViewData) {
							is DetailedAdViewData.DetailedJobViewData ->
								getJobAdDetailed(detailedViewData.id, detailedViewData.matchedCriteria)
							is DetailedAdViewData.DetailedShortlistViewData ->
								getShortlistAdDetailed(detailedViewData.id)
						}
					}
				} else {
					null
				}

			// A failed profile request leaves profile null, so header school fields are null and
			// sticky bars get an empty first name.
			profile = (profileDeferred.await() as? Result.Success<Profile>)?.data
			// addItems strips the FullScreenLoading before appending. The inline Loading row from
			// getDetailList keeps the re-entry guard active while the description is awaited.
			currentList.addItems(getDetailList(detailedViewData, profile, companyDetailsDeferred, companyInsightsDeferred))

			// Cached path: setDescription either inserts the description or removes the inline
			// Loading before posting.
			if (descriptionDeferred == null) {
				setDescription()
				_jobDetailItemsLD.postValue(currentList)
				return@launch
			}

			val descriptionResult = descriptionDeferred.await()
			if (descriptionResult != null) {
				if (descriptionResult is Result.Success) {
					jobDetailed = descriptionResult.data
					setDescription()
				}

				// A failed fetch puts a DescriptionError row where the description would go;
				// removeStatusEffect clears it on the next rebuild.
				if (descriptionResult is Result.Error) {
					currentList.addItemAfterApplyItem(
						DescriptionError(detailedViewData.id, detailedViewData.matchedCriteria)
					)
				}
			} else setDescription()

			_jobDetailItemsLD.postValue(currentList)
		}
	}

	/**
	 * Runs the repository call on the io context and returns its Result unchanged.
	 */
	internal suspend fun getCompanyAdditionalDetail(id: String): Result<CompanyAdditionalDetails> {
		return withContext(contextProvider.io) {
			homeRepository.getCompanyDetails(id)
		}
	}

	internal suspend fun getCompanyInsights(name: String): Result<CompanyInsights?> {
		return withContext(contextProvider.io) {
			homeRepository.getCompanyInsights(name)
		}
	}

	/**
	 * With no description loaded, only status rows are removed, which drops the inline Loading
	 * row.
	 */
	private fun setDescription() {
		(jobAd?.description ?: shortlistAd?.description)?.let {
			currentList.addItemAfterApplyItem(Description(formatDescriptionWithCSS(it)))
		} ?: currentList.removeStatusEffect()
	}

	/**
	 * Row order here is the display order: header, apply section, inline Loading, company,
	 * insights, sticky bar. Company details must be awaited before insights because
	 * getInsightsSection reads the hasCompanyPage value set there.
	 */
	private suspend fun getDetailList(
		detailedItemVD: DetailedAdViewData,
		profile: Profile?,
		companyDetailsDeferred: Deferred<Result<CompanyAdditionalDetails>>?,
		companyInsightsDeferred: Deferred<Result<CompanyInsights?>>?
	): List<JobDetailItem> {
		val list = mutableListOf<JobDetailItem>()
		list += getHeader(detailedItemVD, profile)
		list += getApplySection(detailedItemVD) ?: listOf()
		list += Loading
		getCompanyAdditionalDetail(detailedItemVD, profile, companyDetailsDeferred)?.let { list += it }
		getInsightsSection(companyInsightsDeferred)?.let { list += it }
		getStickySection(detailedItemVD)?.let { list += it }

		return list
	}

	/**
	 * Side effect: hasCompanyPage becomes true only on a successful result; an error, or a missing
	 * company id (null deferred), sets it false and returns null.
	 */
	private suspend fun getCompanyAdditionalDetail(
		detailedItemVD: DetailedAdViewData,
		profile: Profile?,
		companyDetailsDeferred: Deferred<Result<CompanyAdditionalDetails>>?
	): CompanyDetails? {
		(companyDetailsDeferred?.await() as? Result.Success<CompanyAdditionalDetails>)?.data?.let {
			hasCompanyPage = true

			return CompanyDetails(
				companyId = detailedItemVD.companyId,
				companyName = detailedItemVD.companyName,
				companyBusinessType = detailedItemVD.companyBusinessType,
				companyUrl = it.companyUrl,
				contentOwnerType = getContentOwnerType(),
				isPrivateOffer = detailedItemVD.privateOffer,
				isPartner = detailedItemVD.isPartner,
				schoolName = profile?.school?.name,
				companyLogo = detailedItemVD.companyLogo,
				isFollowed = it.followed,
				additionalDetails = it
			)
		} ?: run { hasCompanyPage = false }

		return null
	}

	/**
	 * Passes the current hasCompanyPage into the row, so it depends on the company step having run
	 * first in getDetailList.
	 */
	private suspend fun getInsightsSection(companyInsightsDeferred: Deferred<Result<CompanyInsights?>>?): CompanyInsightsItem? {
		(companyInsightsDeferred?.await() as? Result.Success<CompanyInsights?>)?.data?.let {
			return CompanyInsightsItem(it.totalInsights, it.insightsUrl, hasCompanyPage)
		}
		return null
	}

	/**
	 * shortlistAccepted is tri-state: true after acceptance, false after refusal, and null when
	 * unanswered or after an Error. The deadline is only set for shortlists, the first activation
	 * time only for job ads.
	 */
	private fun getHeader(detailedItemVD: DetailedAdViewData, profile: Profile?): JobDetailItem {
		val deadLine: String? =
			(detailedItemVD as? DetailedAdViewData.DetailedShortlistViewData)?.applicationDeadline
		val firstActivationTime: String? =
			(detailedItemVD as? DetailedAdViewData.DetailedJobViewData)?.firstActivatedAt
		val hasAccepted = when (shortlistState) {
			ShortlistAnswer.Accepted -> true
			ShortlistAnswer.Refused -> false
			else -> null
		}

		return Header(
			companyLogo = detailedItemVD.companyLogo,
			companyName = detailedItemVD.companyName,
			location = detailedItemVD.getLocation(),
			jobTitle = detailedItemVD.title,
			contractType = detailedItemVD.contractType,
			remoteType = detailedItemVD.remoteType,
			firstActivatedAt = firstActivationTime,
			applicationDeadline = deadLine,
			startDate = detailedItemVD.startDate,
			workExperience = detailedItemVD.workExperience,
			isPrivateOffer = detailedItemVD.privateOffer,
			schoolUri = profile?.school?.logoUrl,
			schoolName = this.profile?.school?.name,
			contentOwnerType = getContentOwnerType(),
			companyId = detailedItemVD.companyId,
			companyUrl = detailedItemVD.companyUrl,
			shortlistAccepted = hasAccepted,
			isPartner = detailedItemVD.isPartner
		)
	}

	@Suppress("ComplexCondition")
	private fun getStickySection(detailedItemVD: DetailedAdViewData): JobDetailItem? {
		when (detailedItemVD) {
			is DetailedAdViewData.DetailedJobViewData -> {
				val isTwoClickApply = detailedItemVD.applyType == ApplyType.TWO_CLICK_APPLY
				val isExternal = detailedItemVD.applyType == ApplyType.EXTERNAL
				val isFastApply = detailedItemVD.applyType == ApplyType.FAST_APPLY

				if (detailedItemVD.isArchived || detailedItemVD.status == JobStatus.STATUS_APPLIED) {
					return null
				}

				return when {
					isTwoClickApply -> {
						val firstName = profile?.firstName.orEmpty()
						TwoClickStickyApply(
							firstName = firstName,
							jobId = detailedItemVD.id,
							applyFormat = detailedItemVD.applyFormat
						)
					}
					isExternal -> {
						val firstName = profile?.firstName.orEmpty()
						ExternalStickyApply(firstName = firstName, offerUrl = detailedItemVD.offerUrl)
					}
					isFastApply -> {
						val firstName = profile?.firstName.orEmpty()
						FastStickyApply(
							firstName = firstName,
							jobId = detailedItemVD.id,
							applyFormat = detailedItemVD.applyFormat
						)
					}
					else -> null
				}
			}
			is DetailedAdViewData.DetailedShortlistViewData -> {
				// An answered shortlist (accepted → applied, rejected → dismissed) has no bar.
				if (detailedItemVD.status == JobStatus.STATUS_APPLIED || detailedItemVD.status == JobStatus.STATUS_DISMISSED) {
					return null
				}
				return ShortlistStickyApply(
					id = detailedItemVD.id,
					state = shortlistState.takeIf { it == ShortlistAnswer.Error }
						?.let { ShortlistStickyApply.State.Error }
						?: ShortlistStickyApply.State.Iddle
				)
			}
			else -> return null
		}
	}

	/**
	 * Cases are checked in order: archived beats applied, which beats the apply-type buttons, so
	 * an archived ad with applied status still shows ExpiredJob. Shortlists that are neither
	 * archived nor applied get no apply rows, which is why addItemAfterApplyItem anchors shortlist
	 * descriptions on the header.
	 */
	private fun getApplySection(detailedItemVD: DetailedAdViewData): List<JobDetailItem>? {
		@Suppress("DEPRECATION")
		return when {
			detailedItemVD.isArchived -> listOf(ExpiredJob)
			detailedItemVD.status == JobStatus.STATUS_APPLIED -> {
				val isShortlist = detailedItemVD as? DetailedAdViewData.DetailedShortlistViewData
				listOfNotNull(JobApplied(detailedItemVD.companyUrl, detailedItemVD.statusUpdateTime, isShortlist != null))
			}
			detailedItemVD as? DetailedAdViewData.DetailedJobViewData != null -> {
				when {
					detailedItemVD.applyType == ApplyType.FAST_APPLY -> {
						listOf(
							FastApply(
								companyName = detailedItemVD.companyName,
								jobId = detailedItemVD.id,
								applyFormat = detailedItemVD.applyFormat
							)
						)
					}
					detailedItemVD.applyType == ApplyType.TWO_CLICK_APPLY -> {
						listOf(
							TwoClickApply(
								companyName = detailedItemVD.companyName,
								jobId = detailedItemVD.id
							)
						)
					}
					detailedItemVD.applyType == ApplyType.EXTERNAL -> {
						listOf(
							ExternalJobApply(offerUrl = detailedItemVD.offerUrl)
						)
					}
					else -> null
				}
			}
			else -> null
		}
	}

	internal suspend fun getShortlistAdDetailed(adId: String): Result<ShortlistDetailed> {
		return withContext(contextProvider.io) {
			homeRepository.getShortlistAd(adId)
		}
	}

	internal suspend fun getProfile(): Result<Profile> {
		return withContext(contextProvider.io) {
			profileRepository.getProfile()
		}
	}

	/**
	 * The copy replaces the fetched ad's matchedCriteria with the ones passed in; trackJobSaved
	 * later reports their count.
	 */
	internal suspend fun getJobAdDetailed(jobAdId: String, matchingCriteria: List<CriterionField>): Result<JobAdDetailed> {
		return withContext(contextProvider.io) {
			homeRepository.getJobAd(jobAdId)
				.map { it.copy(matchedCriteria = matchingCriteria) }
		}
	}

	/**
	 * Strips status rows before appending, so a loader or error never remains next to new content.
	 */
	private fun MutableList<JobDetailItem>.addItem(jobDetailItem: JobDetailItem): MutableList<JobDetailItem> {
		removeStatusEffect()
		add(jobDetailItem)

		return this
	}

	/**
	 * Compares exact runtime classes, so subclasses of typeClass do not match; with no match the
	 * item is appended.
	 */
	private fun MutableList<JobDetailItem>.addItemBeforeSpecificItem(
		jobDetailItem: JobDetailItem,
		typeClass: Class<CompanyDetails>
	) {
		@Suppress("DEPRECATION")
		removeStatusEffect()

		val index = indexOfFirst { it::class.java == typeClass }
		if (index != -1) {
			add(index, jobDetailItem)
		} else {
			add(jobDetailItem)
		}
	}

	/**
	 * Anchors are matched by exact runtime class. Example: rows [Header, FastApply,
	 * CompanyDetails] give indexOfLast = 1, so the item lands at index 2, before CompanyDetails.
	 * With no anchor, as for a shortlist whose description never loaded and so falls back to the
	 * apply-row search, the item is appended after the sticky bar.
	 */
	private fun MutableList<JobDetailItem>.addItemAfterApplyItem(jobDetailItem: JobDetailItem) {
		removeStatusEffect()
		// Shortlist items go right after the header, job items after the apply section
		val isShortlist = shortlistAd?.description != null

		val applyClasses = listOf(
			ExpiredJob::class.java,
			JobApplied::class.java,
			FastApply::class.java,
			TwoClickApply::class.java,
			ExternalJobApply::class.java
		)

		val index = if (isShortlist) {
			indexOfLast { it::class.java == Header::class.java }
		} else {
			indexOfLast { it::class.java in applyClasses }
		}
		if (index != -1) {
			add(index + 1, jobDetailItem)
		} else {
			add(jobDetailItem)
		}
	}

	private fun MutableList<JobDetailItem>.addItems(jobDetailItems: List<JobDetailItem>): MutableList<JobDetailItem> {
		removeStatusEffect()
		addAll(jobDetailItems)

		return this
	}

	/**
	 * Removes every DescriptionError and every occurrence of the FullScreenLoading, Loading and
	 * Error singletons; returns the list for chaining.
	 */
	private fun MutableList<JobDetailItem>.removeStatusEffect(): MutableList<JobDetailItem> {
		removeIf { it is DescriptionError }
		this.removeAll(setOf(FullScreenLoading, Loading, Error))

		return this
	}

	/**
	 * An empty list gets a full-screen loader; a list with content gets an inline Loading at the
	 * end.
	 */
	private fun MutableList<JobDetailItem>.addLoader(): MutableList<JobDetailItem> {
		if (isEmpty()) this.add(FullScreenLoading)
		else this.add(Loading)

		return this
	}

	// region compatibility
	private fun MutableList<JobDetailItem>.addError(): MutableList<JobDetailItem> {
		return this
	}

	fun formatDescriptionWithCSS(content: String): String {
		val header = """
        <html>
        <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0'>
        <head>
        $css
        <link href="https://fonts.googleapis.com/css2?family=Poppins:wght@300;400;500;600;700;800&display=swap" rel="stylesheet">
        </head>
        <body>
        """
		val footer = """
        </body>
        </html>
        """

		val body = content.replace(
			oldValue = "src=\"//",
			newValue = "src=\"https://",
			ignoreCase = true
		)

		return header + body + footer
	}

	/**
	 * A company owner is reported only when the view data carries a company id.
	 */
	private fun getContentOwnerType(): ContentOwnerType? {
		return if (detailedItemVD?.companyId != null) ContentOwnerType.Company else null
	}

	/**
	 * Decides by the loaded detail, not by detailedItemVD: until jobDetailed holds a
	 * JobAdDetailed, the shortlist screen name is returned.
	 */
	private fun getScreenName(): String {
		return if (jobAd != null) TRACK_JOB_DETAILED_VIEWED else TRACK_SHORTLIST_DETAILED_VIEWED
	}
	// endregion compatibility

	// region Shortlist
	fun acceptShortlist(shortlistStickyApply: ShortlistStickyApply) {
		if (currentList.any { it is Loading || it is FullScreenLoading }) return

		launch(contextProvider.main, shortlistJob) {
			currentList.clear()
			currentList.addLoader()
			_jobDetailItemsLD.postValue(currentList)

			withContext(contextProvider.io) {
				homeRepository.acceptShortlist(shortlistStickyApply.id)
			}.onSuccess {
				// Status rows must go before getDetails runs, or its guard would see the
				// FullScreenLoading added above and skip the rebuild.
				currentList.removeStatusEffect()
				trackShortlistAnswered(true, shortlistStickyApply.id)
				shortlistState = ShortlistAnswer.Accepted
				event = AdItemClosedEvent.ShortlistAnsweredAccepted

				(detailedItemVD as? DetailedAdViewData.DetailedShortlistViewData)?.let {
					// Applied status makes the rebuild show JobApplied and drop the sticky bar.
					detailedItemVD = it.copy(status = JobStatus.STATUS_APPLIED)
				}

				getDetails()
				_shortlistAnswerState.postValue(Event(ShortlistAnswer.Accepted))
			}.onError {
				currentList.removeStatusEffect()
				// Error state makes the rebuilt sticky bar show its Error variant; the status is
				// unchanged, so the bar is still offered.
				shortlistState = ShortlistAnswer.Error
				getDetails()
				_shortlistAnswerState.postValue(Event(ShortlistAnswer.Error))
			}
		}
	}

	fun rejectShortlist(shortlistStickyApply: ShortlistStickyApply) {
		if (currentList.any { it is Loading || it is FullScreenLoading }) return

		launch(contextProvider.main, shortlistJob) {
			currentList.clear()
			currentList.addLoader()
			_jobDetailItemsLD.postValue(currentList)

			withContext(contextProvider.io) {
				homeRepository.rejectShortlist(shortlistStickyApply.id)
			}.onSuccess {
				shortlistState = ShortlistAnswer.Refused
				trackShortlistAnswered(false, shortlistStickyApply.id)
				event = AdItemClosedEvent.ShortlistAnsweredRejected

				(detailedItemVD as? DetailedAdViewData.DetailedShortlistViewData)?.let {
					// Dismissed status removes the sticky bar, and getApplySection then gives no
					// apply rows, so the description anchors on the header.
					detailedItemVD = it.copy(status = JobStatus.STATUS_DISMISSED)
				}

				// Removed just before getDetails, as in acceptShortlist, so the busy guard lets
				// the rebuild through.
				currentList.removeStatusEffect()
				getDetails()
				_shortlistAnswerState.postValue(Event(ShortlistAnswer.Refused))
			}.onError {
				currentList.removeStatusEffect()
				shortlistState = ShortlistAnswer.Error
				getDetails()
				_shortlistAnswerState.postValue(Event(ShortlistAnswer.Error))
			}
		}
	}

	/**
	 * Both clients receive the answer, tagged with the shortlist screen name.
	 */
	private fun trackShortlistAnswered(accepted: Boolean, id: String) {
		analytics.track(HomeActionEvents.ShortlistAnswer(accepted, id))
		tracking.track(TrackingEvent.shortlistAnswer(accepted, id, TRACK_SHORTLIST_DETAILED_VIEWED))
	}
	// endregion Shortlist

	// region apply
	fun onApplied() {
		// Either ad kind is marked applied; posting a null save state then makes onSavedClicked
		// ignore taps. getDetails still returns early if a loader row remains in the list.
		detailedItemVD?.let {
			when (it) {
				is DetailedAdViewData.DetailedJobViewData -> {
					event = AdItemClosedEvent.Applied
					detailedItemVD = it.copy(status = JobStatus.STATUS_APPLIED)
				}
				is DetailedAdViewData.DetailedShortlistViewData -> {
					event = AdItemClosedEvent.ShortlistAnsweredAccepted
					detailedItemVD = it.copy(status = JobStatus.STATUS_APPLIED)
				}
			}
		}
		_savedJobState.postValue(null)

		getDetails()
	}

	// endregion apply

	// region save
	private fun setSaveState() {
		// Only non-archived job ads get a save state: saved gives Saved, unspecified gives
		// NotSaved. Any other status, shortlists and a null view data post null.
		val state = (detailedItemVD as? DetailedAdViewData.DetailedJobViewData)
			?.takeUnless { it.isArchived }
			?.let {
				when (it.status) {
					JobStatus.STATUS_SAVED -> SaveState.Saved
					JobStatus.STATUS_UNSPECIFIED -> SaveState.NotSaved
					else -> null
				}
			}
		_savedJobState.postValue(state)
	}

	fun onSavedClicked() {
		// Reads the latest set value; Loading and null fall into the no-op branch.
		when (_savedJobState.value) {
			SaveState.Saved -> unSaveJob()
			SaveState.NotSaved -> saveJob()
			else -> {}
		}
	}

	private fun saveJob() {
		// Needs the detailed job ad: until the description fetch succeeds, jobAd is null and the
		// tap does nothing.
		val id = jobAd?.id ?: return

		launch(contextProvider.main, savedJob) {
			_savedJobState.postValue(SaveState.Loading)

			withContext(contextProvider.io) {
				homeRepository.saveJob(id)
			}.onSuccess {
				trackJobSaved(true)
				event = AdItemClosedEvent.SavedFromDetails
				profileRepository.incrementUnseenSavedJobs()
				_savedJobState.postValue(SaveState.Saved)
			}.onError {
				trackJobSaved(false)
				_savedJobState.postValue(SaveState.NotSaved)
			}
		}
	}

	/**
	 * Mirrors saveJob: success decrements the unseen-saved counter, and failure restores Saved.
	 */
	private fun unSaveJob() {
		val id = jobAd?.id ?: return

		launch(contextProvider.main, savedJob) {
			_savedJobState.postValue(SaveState.Loading)

			withContext(contextProvider.io) {
				homeRepository.unSaveJob(id)
			}.onSuccess {
				trackJobUnSaved(true)
				event = AdItemClosedEvent.UnSavedFromDetails
				profileRepository.decrementUnseenSavedJobs()
				_savedJobState.postValue(SaveState.NotSaved)
			}.onError {
				trackJobUnSaved(false)
				_savedJobState.postValue(SaveState.Saved)
			}
		}
	}
	// endregion save

	// region walkthrough
	fun showWalkthrough() {
		// The seen flag is read from profileRepository at call time.
		_walkthroughLD.postValue(Event(profileRepository.hasSeenJobDetailedWalkthrough))
	}

	fun walkthroughCompleted() {
		profileRepository.hasSeenJobDetailedWalkthrough = true
		// Persists the flag, then sends the job page view that init deferred for external public
		// ads.
		trackJobPageViewed()
	}
	// endregion walkthrough

	// region follow company page
	fun onFollowCompany(companyId: String, isFollowing: Boolean) {
		// There is no busy guard here, and requests are keyed by followCompanyJob.
		launch(contextProvider.main, followCompanyJob) {
			val response = withContext(contextProvider.io) {
				if (isFollowing) {
					homeRepository.followCompany(companyId)
				} else {
					homeRepository.unfollowCompany(companyId)
				}
			}

			val followCompany = currentList.firstOrNull { it is CompanyDetails } as? CompanyDetails
			followCompany?.let {
				val index = currentList.indexOf(followCompany)
				// isFollowing is the requested state: Success keeps it and any other result flips
				// it back. For example, a failed follow (true) leaves isFollowed = false.
				val newFollowState = when (response) {
					is Result.Success -> isFollowing
					else -> isFollowing.not()
				}
				// Replacing at the same index keeps the row's position; without a CompanyDetails
				// row the list is reposted unchanged.
				currentList.removeAt(index)
				currentList.add(index, followCompany.copy(isFollowed = newFollowState))
			}

			_jobDetailItemsLD.postValue(currentList)
		}
	}
	// endregion follow company page

	// region tracking
	fun trackCompanyDetailSeen(companyDetails: CompanyDetails) {
		val jobOfferId = detailedItemVD?.id
		val companyId = companyDetails.companyId

		// Skips when either id is null or empty. Missing counts default to 0, and the insights
		// count comes from the last posted list, not from currentList.
		if (jobOfferId.isNotNullNorEmpty() && companyId.isNotNullNorEmpty()) {
			val companyAdditionalDetails = companyDetails.additionalDetails
			val insightsCount = jobDetailItemsLD.value
				?.filterIsInstance<CompanyInsightsItem>()
				?.firstOrNull()
				?.totalInsights

			analytics.track(
				HomeActionEvents.CompanyContentDisplay(
					companyAdditionalDetails?.jobAdCount ?: 0,
					companyAdditionalDetails?.eventCount ?: 0,
					companyAdditionalDetails?.newsCount ?: 0,
					insightsCount ?: 0,
					getTrackInfo()
				)
			)

			tracking.track(
				TrackingEvent.companyContentDisplay(
					companyAdditionalDetails?.jobAdCount ?: 0,
					companyAdditionalDetails?.eventCount ?: 0,
					companyAdditionalDetails?.newsCount ?: 0,
					insightsCount ?: 0,
					eventScreen = getScreenName(),
					contentInfo = getTrackInfo()
				)
			)
		}
	}

	fun trackCompanyInsightsClicked(insightNumber: Int) {
		analytics.track(
			HomeActionEvents.CompanyInsightsClicked(insightNumber, getTrackInfo())
		)
		tracking.track(
			TrackingEvent.companyInsightsClicked(
				insightsCount = insightNumber,
				eventScreen = getScreenName(),
				contentInfo = getTrackInfo()
			)
		)
	}

	fun trackJobPageViewed() {
		// openedFromContext is sent as the referrer to both clients.
		LifecycleEvents.ScreenViewed(
			TRACK_JOB_DETAILED_VIEWED,
			openedFromContext,
			getTrackInfo()
		).also { analytics.track(it) }

		tracking.screen(
			screenName = TRACK_JOB_DETAILED_VIEWED,
			referrer = openedFromContext,
			contentInfo = getTrackInfo()
		)
	}

	private fun trackShortlistPageViewed() {
		// Unlike the job page view, no referrer is passed.
		LifecycleEvents.ScreenViewed(
			TRACK_SHORTLIST_DETAILED_VIEWED,
			trackInfo = getTrackInfo()
		).also { analytics.track(it) }

		tracking.screen(
			screenName = TRACK_SHORTLIST_DETAILED_VIEWED,
			contentInfo = getTrackInfo()
		)
	}

	fun trackCompanyClicked(
		contentOwnerType: ContentOwnerType?,
		companyId: String?,
		context: HomeActionEvents.CompanyPageClicked.Context
	) {
		// Sent negated: a private offer gives false, a public one true, and null without view
		// data. The owner is built only when both type and company id are present.
		val privateOffer = detailedItemVD?.privateOffer?.not()
		val owner = contentOwnerType?.let { type ->
			companyId?.let { id -> HomeActionEvents.CompanyPageClicked.Owner(type, id) }
		}
		val content = detailedItemVD?.id
			?.let {
				HomeActionEvents.CompanyPageClicked.Content(
					when (detailedItemVD) {
						is DetailedAdViewData.DetailedShortlistViewData -> ContentType.Shortlist
						else -> ContentType.JobOffer
					},
					it
				)
			}

		context.getEvent(privateOffer, owner, content)
			.also { analytics.track(it) }

		// The tracking event is sent only when the context value maps to a
		// CompanyPageClickedContext; the legacy event is always sent.
		CompanyPageClickedContext.from(context.value)
			?.also {
				tracking.track(
					TrackingEvent.companyPageClicked(
						it,
						detailedItemVD?.let { detailedItem -> detailedItem.toTrackInfo(profile?.school?.id) },
						getScreenName()
					)
				)
			}
	}

	fun trackCompanyContentClicked(
		contentOwnerType: ContentOwnerType?,
		companyId: String?,
		companyContentType: HomeActionEvents.CompanyContentClick.CompanyContentType
	) {
		// Same negated privateOffer and owner rules as trackCompanyClicked.
		val privateOffer = detailedItemVD?.privateOffer?.not()
		val owner = contentOwnerType?.let { ownerType ->
			companyId?.let { id -> HomeActionEvents.CompanyContentClick.Owner(ownerType, id) }
		}
		val content = detailedItemVD?.id
			?.let {
				HomeActionEvents.CompanyContentClick.Content(
					when (detailedItemVD) {
						is DetailedAdViewData.DetailedShortlistViewData -> ContentType.Shortlist
						else -> ContentType.JobOffer
					},
					it
				)
			}
		// This local shadows the close-event field, which stays untouched.
		val event = companyContentType.getEvent(privateOffer, owner, content)

		analytics.track(event)

		// Sent only when the content type value maps to a TrackingEvent.CompanyContentType.
		TrackingEvent.CompanyContentType
			.from(event.companyContentType.value)
			?.let {
				tracking.track(
					TrackingEvent.companyContentClick(
						companyContentType = it,
						eventScreen = getScreenName(),
						contentInfo = detailedItemVD?.let { detailedItem ->
							detailedItem.toTrackInfo(profile?.school?.id)
						}
					)
				)
			}
	}

	fun trackApplyClicked() {
		val jobAd = jobAd

		val applyType = when (jobAd?.applyType) {
			ApplyType.TWO_CLICK_APPLY -> ApplyButtonType.CV_APPLICATION
			ApplyType.FAST_APPLY -> ApplyButtonType.INTERNAL_APPLICATION
			ApplyType.EXTERNAL -> ApplyButtonType.EXTERNAL_APPLICATION
			else -> null
		}

		// Requires a loaded job ad, a non-null openedFromContext and a mapped apply type;
		// openedFromContext doubles as the event screen.
		if (jobAd != null && openedFromContext != null && applyType != null) {
			val trackRecoInfo = DataTrackingManager.trackRecoInfo
			val trackInfo = jobAd.toTrackInfo(profile?.school?.id)
			analytics.track(HomeActionEvents.JobApplyClicked(openedFromContext, trackRecoInfo, trackInfo, applyType))
			tracking.track(
				TrackingEvent.jobApplyClicked(
					recoInfo = trackRecoInfo,
					contentInfo = jobAd.toTrackInfo(profile?.school?.id),
					buttonType = applyType,
					jobAdId = jobAd.id,
					companyId = jobAd.companyId,
					eventScreen = openedFromContext
				)
			)
		}
	}

	fun trackJobShared() {
		// Sends nothing until a detailed ad has loaded.
		getTrackInfo()?.let { trackInfo ->
			analytics.track(HomeActionEvents.JobShared(trackRecoInfo, trackInfo))
			tracking.track(TrackingEvent.jobShared(trackRecoInfo, trackInfo, getScreenName()))
		}
	}

	private fun trackJobUnSaved(isUnsaved: Boolean) {
		// Only the legacy analytics client receives unsave events.
		jobAd?.let { jobAdDetailed ->
			analytics.track(
				HomeActionEvents.JobUnSaved(isUnsaved, jobAdDetailed.id, jobAdDetailed.companyName, TRACK_JOB_CONTEXT)
			)
		}
	}

	@Suppress("ComplexMethod")
	private fun trackJobSaved(isSaved: Boolean) {
		// criteriaMatchingCount is the size of the criteria list copied in by getJobAdDetailed.
		jobAd?.let { jobAdDetailed ->
			analytics.track(
				HomeActionEvents.JobSaved(
					success = isSaved,
					jobId = jobAdDetailed.id,
					companyName = jobAdDetailed.companyName,
					context = TRACK_JOB_CONTEXT,
					action_type = TRACK_JOB_SAVED_ACTION,
					isEarlyApplicant = jobAdDetailed.isEarlyApplicant,
					criteriaMatchingCount = jobAdDetailed.matchedCriteria.size,
					recoInfo = trackRecoInfo,
					contentInfo = jobAdDetailed.toTrackInfo(profile?.school?.uuid)
				)
			)
			tracking.track(
				TrackingEvent.jobSaved(
					isSuccess = isSaved,
					jobId = jobAdDetailed.id,
					companyId = jobAdDetailed.companyId,
					companyName = jobAdDetailed.companyName,
					eventScreen = TRACK_JOB_DETAILED_VIEWED,
					actionType = TRACK_JOB_SAVED_ACTION,
					isEarlyApplicant = jobAdDetailed.isEarlyApplicant,
					criteriaMatchingCount = jobAdDetailed.matchedCriteria.size,
					recoInfo = trackRecoInfo,
					contentInfo = jobAdDetailed.toTrackInfo(profile?.school?.uuid)
				)
			)
		}
	}

	fun onFoldClicked(isFolded: Boolean) {
		val trackingEventStatus = if (isFolded) {
			TrackingEvent.JobAdDescriptionFoldStatus.Folded
		} else {
			TrackingEvent.JobAdDescriptionFoldStatus.Unfolded
		}
		// The legacy event is always sent; the tracking event only when track info is available.
		analytics.track(HomeActionEvents.JobAdDetailDescriptionClick(trackingEventStatus))
		getTrackInfo()?.let { trackInfo ->
			tracking.track(
				TrackingEvent.jobAdDetailDescriptionClick(
					trackingEventStatus, trackInfo, getScreenName()
				)
			)
		}
	}

	// endregion tracking

	companion object {
		/**
		 * Inserted into the document head by formatDescriptionWithCSS; the light and dark body
		 * rules differ only in text colour.
		 */
		private const val css = """
    <style>
        :root {
            font-size: 16px;
        }
        @media (prefers-color-scheme: light) {
            body {
                font-family: 'Poppins';
                line-height: 24px;
                letter-spacing: -0.25px;
                overflow: auto;
                word-break: break-word;
                margin-left: 0px;
                margin-right: 0px;
                margin-top: 0px;
                color: #222222;
            }
        }
        @media (prefers-color-scheme: dark) {
            body {
                font-family: 'Poppins';
                line-height: 24px;
                letter-spacing: -0.25px;
                overflow: auto;
                word-break: break-word;
                margin-left: 0px;
                margin-right: 0px;
                margin-top: 0px;
                color: #FFFFFF;
            }
        }
        a {
            font-weight: 600;
            text-decoration: underline;
        }
        a:link {
            color: inherit;
        }
        b, strong {
            font-weight: 700;
        }
        h1, h2 {
            font-size: 1.5rem;
            font-weight: 600;
        }
        ul, li {
            list-style-type: disc
        }
        hr {
            border: none;
            border-top: 1px solid #e5e5e5;
        }
        img {
            max-width: 100%;
            height: auto;
        }
    </style>
    """

		/**
		 * Screen and context names shared by the tracking calls; getScreenName chooses between the
		 * two detail-view names.
		 */
		private const val TRACK_JOB_CONTEXT = "job_ad"
		private const val TRACK_JOB_SAVED_ACTION = "button"
		private const val TRACK_SHORTLIST_DETAILED_VIEWED = "shortlist_detail"
		private const val TRACK_JOB_DETAILED_VIEWED = "job_detail"
	}
}

/**
 * More than one location gives Multilocation; zero or one gives SimpleLocation with the summary
 * text and the raw list. Example: two locations produce Multilocation of both.
 */
fun DetailedAdViewData.getLocation(): JobLocationItem {
  val jobLocations = locations
    .takeIf { it.size > 1 }
    ?.run { JobLocationItem.Multilocation(this) }
  return jobLocations ?: JobLocationItem.SimpleLocation(locationInfo, locations)
}
