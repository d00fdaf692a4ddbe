/*
 * Shows walkthrough pages in a RecyclerView list that is diffed with WalkthroughPage.DIFF_UTIL.
 * Each page binds a title, a description and one of two Lottie animations. onBind decides from the
 * page's animation type which Lottie view and which static icons are visible. onViewRecycled stops
 * both animations so that a reused holder starts clean before its next onBind.
 */
package com.zenterel.jobdetails.addetailed.walkthrough

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.RawRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zenterel.core.utils.JTBuildVariant
import com.zenterel.jobdetails.BuildConfig
import com.zenterel.jobdetails.databinding.DetailedAdItemWalkthroughPageBinding

class DetailedAdItemWalkthroughAdapter :
    ListAdapter<WalkthroughPage, DetailedAdItemWalkthroughAdapter.WalkthroughViewHolder>(WalkthroughPage.DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalkthroughViewHolder {
        // attachToParent is false because RecyclerView attaches the root itself. The binding is
        // then passed straight to the holder constructor.
        return DetailedAdItemWalkthroughPageBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .run(::WalkthroughViewHolder)
    }

    override fun onBindViewHolder(holder: WalkthroughViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    override fun onViewRecycled(holder: WalkthroughViewHolder) {
        super.onViewRecycled(holder)
        // This stops the infinite loop started in onBind, so a detached holder does not keep
        // animating.
        holder.onUnBind()
    }

    class WalkthroughViewHolder(private val layout: DetailedAdItemWalkthroughPageBinding) :
        RecyclerView.ViewHolder(layout.root) {

        fun onBind(item: WalkthroughPage) {
            with(layout) {
                walkthroughTitle.text = item.title
                // Each branch shows one Lottie view and hides the other. A recycled holder that
                // last showed the other type therefore never ends up with both visible.
                when (item.animation) {
                    WalkthroughPage.WalkthroughAnimation.Heart -> setAnimation(
                        walkthroughSaveAnimation,
                        walkthroughShareAnimation,
                        walkthroughSaveIcon,
                        walkthroughShareIcon,
                        item.animation.icon
                    )
                    WalkthroughPage.WalkthroughAnimation.Share -> setAnimation(
                        walkthroughShareAnimation,
                        walkthroughSaveAnimation,
                        walkthroughShareIcon,
                        walkthroughSaveIcon,
                        item.animation.icon
                    )
                }
                walkthroughDescription.text = item.description
            }
        }

        /**
         * Hides one Lottie view and one static icon, shows the other icon and the chosen Lottie
         * view, then starts it looping. Heart shows the save animation and the share icon. Share
         * does the reverse.
         */
        private fun setAnimation(
            showLottie: LottieAnimationView,
            hideLottie: LottieAnimationView,
            iconToHide: ImageView,
            iconToShow: ImageView,
            @RawRes icon: Int
        ) {
            hideLottie.visibility = View.GONE
            iconToHide.visibility = View.GONE
            iconToShow.visibility = View.VISIBLE
            showLottie.apply {
                visibility = View.VISIBLE
                // Lottie animations are disabled in E2E builds
                if (BuildConfig.BUILD_TYPE == JTBuildVariant.E2E.type) {
                    // Pinning min and max progress to 1.0 makes the view rest on its last frame.
                    // The icon resource is not applied in this branch.
                    setMinAndMaxProgress(MAX_ANIM_PROGRESS, MAX_ANIM_PROGRESS)
                } else {
                    setAnimation(icon)
                }
                // INFINITE keeps it looping until onUnBind cancels it.
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
        }

        /**
         * Both views are handled because the holder does not record which one was shown. The as?
         * cast skips any view whose drawable is not a LottieDrawable.
         */
        fun onUnBind() {
            listOf(layout.walkthroughShareAnimation, layout.walkthroughSaveAnimation).forEach { animation ->
                animation.cancelAnimation()
                (animation.drawable as? LottieDrawable)?.clearComposition()
            }
        }
    }

    companion object {
        /**
         * 1.0f is the end of Lottie's 0 to 1 progress range.
         */
        private const val MAX_ANIM_PROGRESS = 1.0f
    }
}
