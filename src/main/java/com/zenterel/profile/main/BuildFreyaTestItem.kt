/*
 * Builds the Freya entry for the profile list, or returns null when the school does not accept
 * Freya or no token exists. A result stored on the profile is used first. Otherwise the repository
 * is asked, and any non-success outcome yields the uncompleted item holding the token.
 */
package com.zenterel.profile.main

import com.zenterel.core.entities.SchoolConf
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.utils.Result
import com.zenterel.profile.main.listitems.FreyaCompletedTestItem
import com.zenterel.profile.main.listitems.FreyaUnCompletedTestItem
import com.zenterel.profile.main.listitems.TestInnoItem

internal suspend fun ProfileViewModel.buildFreyaTestItem(
    schoolConf: SchoolConf,
    token: String?,
    profile: Profile
): TestInnoItem? {
    // Either failed check drops the item entirely, so no uncompleted entry appears without a
    // token.
    if (!schoolConf.innoSchoolConf.isFreyaAccepted || token == null) {
        return null
    }

    // Prefer the result already stored on the profile, otherwise fetch it
    profile.innoTestResults.freyaResult?.let { result ->
        return FreyaCompletedTestItem(
            userToken = token,
            completedOn = result.createTime,
            resultUrl = result.resultUri,
            results = result.professionalValues.associate { it.name to it.value }
        )
    }

    // This suspends and runs only when the profile holds no stored Freya result.
    val result = innoTestRepository.getFreyaResult()
    // associate keeps the last value when two professional values share a name.
    return when (result) {
        is Result.Success -> FreyaCompletedTestItem(
            userToken = token,
            completedOn = result.data.createTime,
            resultUrl = result.data.resultUri,
            results = result.data.professionalValues.associate { it.name to it.value }
        )
        else -> FreyaUnCompletedTestItem(userToken = token)
    }
}
