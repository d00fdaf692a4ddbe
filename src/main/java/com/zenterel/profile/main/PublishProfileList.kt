/*
 * Hides the loader and posts currentList to the list LiveData.
 */
package com.zenterel.profile.main

internal suspend fun ProfileViewModel.publishProfileList() {
    _loaderLD.postValue(false)
    _profileListItemsLD.postValue(currentList)
}
