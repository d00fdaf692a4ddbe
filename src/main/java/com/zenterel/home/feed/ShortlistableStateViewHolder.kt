/*
 * Shows one feed card for a shortlistable state and forwards taps on it. `build` inflates the card
 * and wraps it in a holder. `bind` sets the animation, action text, text colour and title from the
 * item, sends card clicks to the listener and records the item's state. `onUnbind` stops the
 * animation and drops its composition. Read `state` only after `bind` has run, because `bind` is
 * the only place that sets it.
 */
package com.zenterel.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zenterel.core.utils.JTBuildVariant
import com.zenterel.home.BuildConfig
import com.zenterel.home.ShortlistableStateItem
import com.zenterel.home.databinding.ViewCardShortlistableStateBinding

class ShortlistableStateViewHolder(binding: ViewCardShortlistableStateBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Progress 1 is the last frame, so using it as both the lower and upper bound pins
         * playback there.
         */
        private const val MAX_ANIM_PROGRESS = 1f

        fun build(parent: ViewGroup): ShortlistableStateViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself, while the
            // parent still supplies layout params.
            val binding = ViewCardShortlistableStateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ShortlistableStateViewHolder(binding)
        }
    }

    private val shortlistableStateTitleTextView = binding.viewCardShortlisableStateTitle
    private val shortlistableStateActionTextView = binding.viewCardShortlisableStateDescription
    private val shortlistableStateAnimation = binding.viewCardShortlisableStateAnimation

    /**
     * Reading this before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var state: String

    fun bind(
        item: ShortlistableStateItem,
        jobActionListener: OnJobActionListener
    ) {
        with(shortlistableStateAnimation) {
            // End-to-end builds keep the animation frozen on its last frame
            if (JTBuildVariant.E2E.type == BuildConfig.BUILD_TYPE) {
                setAnimation(item.animation)
                // With both bounds equal, the infinite loop started below never leaves the final
                // frame.
                setMinAndMaxProgress(MAX_ANIM_PROGRESS, MAX_ANIM_PROGRESS)
            } else {
                setAnimation(item.animation)
            }
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        shortlistableStateActionTextView.run {
            // item.textColor is a colour resource id, resolved against this view's context.
            setTextColor(ContextCompat.getColor(context, item.textColor))
            text = context.getString(item.action)
        }
        shortlistableStateTitleTextView.run {
            text = context.getString(item.description)
        }
        // This replaces the listener from any earlier binding, so a recycled holder reports only
        // its current item.
        itemView.setOnClickListener { jobActionListener.onShortlistableCardClicked(item) }
        state = item.state
    }

    fun onUnbind() {
        with(shortlistableStateAnimation) {
            // The composition is cleared only when the drawable really is a LottieDrawable;
            // otherwise the cast yields null and this step is skipped.
            cancelAnimation()
            (drawable as? LottieDrawable)?.clearComposition()
        }
    }

}
