/*
 * Builds the Marco entry for the profile list, or returns null when the school does not accept
 * Marco or no token exists. A result already on the profile wins. Otherwise the repository result
 * decides, and every non-success case falls back to the uncompleted item with the token.
 */
package com.zenterel.profile.main

import com.zenterel.core.entities.SchoolConf
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.utils.Result
import com.zenterel.profile.main.listitems.MarcoCompletedTestItem
import com.zenterel.profile.main.listitems.MarcoUnCompletedTestItem
import com.zenterel.profile.main.listitems.TestInnoItem

internal suspend fun ProfileViewModel.buildMarcoTestItem(
    schoolConf: SchoolConf,
    token: String?,
    profile: Profile
): TestInnoItem? {
    // Both gates must pass, so an accepted test is still skipped without a token.
    if (!schoolConf.innoSchoolConf.isMarcoAccepted || token == null) {
        return null
    }

    // Prefer the result already stored on the profile, otherwise fetch it
    profile.innoTestResults.marcoResult?.let { result ->
        return MarcoCompletedTestItem(
            userToken = token,
            completedOn = result.createTime,
            resultUrl = result.resultUri,
            name = result.name,
            description = result.description
        )
    }

    // This suspends and is reached only when the profile lacks a stored Marco result.
    val result = innoTestRepository.getMarcoResult()
    // A success copies the name and description into the item as they arrive.
    return when (result) {
        is Result.Success -> MarcoCompletedTestItem(
            userToken = token,
            completedOn = result.data.createTime,
            resultUrl = result.data.resultUri,
            name = result.data.name,
            description = result.data.description
        )
        else -> MarcoUnCompletedTestItem(userToken = token)
    }
}
