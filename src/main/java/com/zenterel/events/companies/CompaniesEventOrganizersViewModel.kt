/*
 * Memberless view model that hands BaseViewModel a coroutine context provider, by default the
 * shared CoroutineContextProvider.
 */
package com.zenterel.events.companies

import com.zenterel.core.BaseViewModel
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class CompaniesEventOrganizersViewModel(
    coroutineContextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {
}
