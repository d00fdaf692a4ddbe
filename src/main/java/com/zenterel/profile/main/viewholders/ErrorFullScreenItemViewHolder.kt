/*
 * Shows the full-screen error with a retry button and passes taps on it to the listener's
 * onErrorRetry callback.
 */
package com.zenterel.profile.main.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenterel.profile.main.listitems.ErrorFullScreen
import com.zenterel.uicommon.databinding.ViewErrorRetryBinding
import com.zenterel.uicommon.utils.ViewHolderBuilder

class ErrorFullScreenItemViewHolder(
    private val binding: ViewErrorRetryBinding
) : ProfileItemListViewHolder<ErrorFullScreen>(binding) {

    override fun onBind(item: ErrorFullScreen, listener: ProfileItemListListener?) {
        // Set on each bind so a recycled holder calls the current listener; with a null listener
        // or callback the tap does nothing.
        binding.mainCta.setOnClickListener {
            listener?.onErrorRetry?.invoke()
        }
    }

    companion object : ViewHolderBuilder<ProfileItemListViewHolder<ErrorFullScreen>> {

        override fun build(inflater: LayoutInflater, parent: ViewGroup): ProfileItemListViewHolder<ErrorFullScreen> =
            ErrorFullScreenItemViewHolder(ViewErrorRetryBinding.inflate(inflater, parent, false))

        /**
         * Differs from the 2 and 6 used by the other holders here.
         */
        override val viewType: Int
            get() = 16
    }
}
