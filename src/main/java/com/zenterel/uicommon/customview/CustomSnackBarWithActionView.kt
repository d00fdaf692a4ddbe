/*
 * Custom snackbar content view that inflates its own layout into a full-width frame and fills it
 * from a ViewData. Taps on the action label and on the whole layout both run the same closure. As
 * a Material ContentViewCallback, it pops an icon in with an overshoot scale when shown and does
 * nothing on exit.
 */
package com.zenterel.uicommon.customview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.snackbar.ContentViewCallback
import com.zenterel.uicommon.R
import com.zenterel.uicommon.databinding.ViewSnackbarWithActionBinding

class CustomSnackBarWithActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    /**
     * Inflating with this as the root attaches the layout's views directly as children of this
     * FrameLayout.
     */
    private var binding: ViewSnackbarWithActionBinding =
        ViewSnackbarWithActionBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Children may draw into the padding area, so the overshoot scale past 1 is not cut off at
        // the padding edge.
        clipToPadding = false
    }

    data class ViewData(
        val bodyText: String,
        val actionText: String,
        val actionClosure: () -> Unit,
    )

    /**
     * Calling setup again replaces both click listeners, so only the latest closure runs.
     */
    fun setup(data: ViewData) {
        binding.viewSnackbarWithActionTvBody.text = data.bodyText
        binding.viewSnackbarWithActionTvAction.apply {
            text = data.actionText
            setOnClickListener {
                data.actionClosure()
            }
        }

        binding.viewSnackbarWithActionLayout.apply {
            setOnClickListener {
                data.actionClosure()
            }
        }
    }

    companion object {
        const val ANIMATION_DURATION = 500L
    }

    /**
     * The delay and duration passed in are ignored. Scaling runs from 0 to 1 over a fixed 500 ms.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        val scaleX = ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.im_action_left), View.SCALE_X, 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.im_action_left), View.SCALE_Y, 0f, 1f)
        AnimatorSet().apply {
            interpolator = OvershootInterpolator()
            this.duration = ANIMATION_DURATION
            playTogether(scaleX, scaleY)
            start()
        }
    }

    /**
     * No exit animation is played.
     */
    override fun animateContentOut(delay: Int, duration: Int) {}

}
