/*
 * Holds the quick-apply outcome for one job ad as LiveData; each applyJob call starts a coroutine
 * that posts Loading, calls fastApply with the stored jobAdId and posts whatever Result comes
 * back.
 */
package com.zenterel.jobdetails.addetailed.twoca.resume

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.core.BaseViewModel
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.home.HomeRepository
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * ViewModel to apply to an offer through the quick apply method.
 */
class JobApplicationResumeUploadViewModel(
        private val jobAdId: String,
        private val homeRepository: HomeRepository,
        coroutineContextProvider: ICoroutineContextProvider = CoroutineContextProvider
): BaseViewModel(coroutineContextProvider) {

    private val _applyJobLD = MutableLiveData<Result<Void?>>()
    val applyJobLD: LiveData<Result<Void?>> by lazy { _applyJobLD }

    fun applyJob() {
        launch {
            // postValue keeps only the latest pending value, so observers may miss Loading if
            // fastApply returns before the main thread runs.
            _applyJobLD.postValue(Result.Loading)
            val result = homeRepository.fastApply(jobAdId)
            _applyJobLD.postValue(result)
        }
    }
}
