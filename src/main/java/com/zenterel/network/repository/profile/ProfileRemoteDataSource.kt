/*
 * Gives the profile layer one suspend entry point per ProfileAPI endpoint, each running its call
 * inside a lambda handed to a BaseDataSource helper. Each endpoint is paired with either
 * getMobileApiResult or getEmptyMobileApiResult, so a caller gets whichever result type that
 * helper returns. The only state is the injected service; no method reads or writes anything
 * another method sets, so the calls need no set order. Some methods take raw values and build the
 * request body themselves, while others forward a request the caller has already built.
 */
package com.zenterel.network.repository.profile

import com.zenterel.core.entities.SavePushTokenRequest
import com.zenterel.core.entities.TalentStatusRequest
import com.zenterel.core.entities.profile.DeleteExperienceRequest
import com.zenterel.core.entities.profile.ExperienceObjectRequest
import com.zenterel.core.entities.profile.LanguageRequest
import com.zenterel.core.entities.profile.ProfilePicture
import com.zenterel.core.entities.profile.RequestAvailableStudyLevelList
import com.zenterel.core.entities.profile.RequestEditStudyLevel
import com.zenterel.core.entities.profile.RequestFollowCompany
import com.zenterel.core.entities.profile.RequestUpsertFilePicture
import com.zenterel.core.entities.profile.ResumeRequest
import com.zenterel.core.entities.profile.SearchCriteriaRequest
import com.zenterel.core.entities.profile.UpdateProfileRequest
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatusRequest
import com.zenterel.network.utils.BaseDataSource

/**
 * The service is the only dependency. Every method hands the helper a lambda rather than the
 * call's result, so the helper decides when the network call runs.
 */
class ProfileRemoteDataSource(
    private val service: ProfileAPI
) : BaseDataSource() {
    suspend fun getProfile() = getMobileApiResult {
        service.getProfile()
    }

    suspend fun setTalentStatus(talentStatus: TalentStatusRequest) = getMobileApiResult {
        service.setTalentStatus(talentStatus)
    }

    suspend fun uploadResume(resume: ResumeRequest) = getMobileApiResult {
        service.uploadResume(resume)
    }

    suspend fun deleteResume() = getMobileApiResult {
        service.deleteResume()
    }

    suspend fun setLanguages(languages: LanguageRequest) = getMobileApiResult {
        service.setLanguages(languages)
    }

    suspend fun getAvailableSearchCriteria() = getMobileApiResult {
        service.getAvailableSearchCriteria()
    }

    suspend fun setSearchCriteria(searchCriteria: SearchCriteriaRequest) = getMobileApiResult {
        service.setSearchCriteria(searchCriteria)
    }

    suspend fun updateProfile(updateProfileRequest: UpdateProfileRequest) = getMobileApiResult {
        service.updateProfile(updateProfileRequest)
    }

    suspend fun savePushToken(pushTokenRequest: SavePushTokenRequest) = getMobileApiResult {
        service.savePushToken(pushTokenRequest)
    }

    suspend fun subscribeJobsNewsletter() = getMobileApiResult {
        service.subscribeJobsNewsletter()
    }

    suspend fun unsubscribeJobsNewsletter() = getMobileApiResult {
        service.unsubscribeJobsNewsletter()
    }

    /**
     * Unlike the other methods, the endpoint address here comes from the caller as url and is
     * passed to logOut unchanged. The call goes through the empty-result helper.
     */
    suspend fun logout(url: String) = getEmptyMobileApiResult {
        service.logOut(url)
    }

    suspend fun getRollouts() = getMobileApiResult {
        service.rolloutRequest()
    }

    suspend fun upsertExperience(experienceRequest: ExperienceObjectRequest) = getMobileApiResult {
        service.upsertExperience(experienceRequest)
    }

    suspend fun deleteExperience(deleteExperienceRequest: DeleteExperienceRequest) = getMobileApiResult {
        service.deleteExperience(deleteExperienceRequest)
    }

    /**
     * Profile deletion uses the empty-result helper. No local session or cached data is cleared by
     * this method.
     */
    suspend fun deleteProfile() = getEmptyMobileApiResult {
        service.deleteProfile()
    }

    /**
     * schoolId may be null. Both are forwarded unchecked in RequestAvailableStudyLevelList.
     */
    suspend fun listAvailableStudyLevel(countryCode: String, schoolId: String?) = getMobileApiResult {
        service.getListAvailableStudyLevel(RequestAvailableStudyLevelList(countryCode, schoolId))
    }

    suspend fun getUserStudyLevel() = getMobileApiResult {
        service.getUserStudyLevel()
    }

    /**
     * Only the id is sent, wrapped in RequestEditStudyLevel. This update uses the empty-result
     * helper, whereas getUserStudyLevel above uses getMobileApiResult.
     */
    suspend fun updateUserStudyLevel(studyLevelId: String) = getEmptyMobileApiResult {
        service.updateUserStudyLevel(RequestEditStudyLevel(studyLevelId))
    }

    /**
     * Follow and unfollow send the same RequestFollowCompany body; only the endpoint differs.
     */
    suspend fun followCompany(companyId: String) = getEmptyMobileApiResult {
        service.followCompany(RequestFollowCompany(companyId))
    }

    suspend fun unfollowCompany(companyId: String) = getEmptyMobileApiResult {
        service.unfollowCompany(RequestFollowCompany(companyId))
    }

    /**
     * The picture is sent inside two nested wrappers: fileContent and name go into ProfilePicture,
     * which goes into RequestUpsertFilePicture. fileContent is passed on as the String it arrives
     * as, and no encoding or size check is done here.
     */
    suspend fun upsertProfilePicture(fileContent: String, name: String) = getMobileApiResult {
        service.upsertProfilePicture(RequestUpsertFilePicture(ProfilePicture(fileContent, name)))
    }

    suspend fun deleteProfilePicture() = getEmptyMobileApiResult {
        service.deleteProfilePicture()
    }

    /**
     * The caller-built request is forwarded as it is. This status update uses the empty-result
     * helper, unlike setTalentStatus, which uses getMobileApiResult.
     */
    suspend fun setUniversalJourneyStatus(request: UniversalJourneyStatusRequest) = getEmptyMobileApiResult {
        service.setUniversalJourneyStatus(request)
    }
}
