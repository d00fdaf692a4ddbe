/*
 * Hides the loader and reposts currentList as the profile list items.
 */
package com.zenterel.profile.main

internal suspend fun ProfileViewModel.finishDeleteUserPicture() {
    _loaderLD.postValue(false)
    _profileListItemsLD.postValue(currentList)
}
