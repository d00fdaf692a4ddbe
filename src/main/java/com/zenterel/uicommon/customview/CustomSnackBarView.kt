/*
 * A ConstraintLayout that inflates the snack bar layout into itself, exposes the message, action,
 * icon and root views for CustomSnackBar.make to fill, and supplies the bar's entry animation.
 */
package com.zenterel.uicommon.customview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.zenterel.uicommon.R
import com.zenterel.uicommon.databinding.ViewSnackbarSimpleBinding
import com.zenterel.uicommon.utils.getThemeColor

class CustomSnackBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    private var _binding: ViewSnackbarSimpleBinding? = null
    private val binding get() = _binding!!

    init {
        val layoutInflater = LayoutInflater.from(context)
        _binding =
            ViewSnackbarSimpleBinding.inflate(layoutInflater, this)
        // Default background; make() later sets the requested color on layRoot.
        setBackgroundColor(context.getThemeColor(R.attr.colorBlack))
        clipToPadding = false
    }

    val tvMsg: TextView
        get() = binding.tvMessage

    val tvAction: TextView
        get() = binding.tvAction

    val imLeft: ImageView
        get() = binding.imActionLeft

    /**
     * Cast from the binding root, so it throws if that root is not a ConstraintLayout.
     */
    val layRoot: ConstraintLayout
        get() = binding.root as ConstraintLayout

    /**
     * Ignores the bar's delay and duration and pops the left icon from zero to full scale over
     * ANIMATION_DURATION ms, the overshoot briefly taking it past full size.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        val scaleX = ObjectAnimator.ofFloat(imLeft, View.SCALE_X, 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(imLeft, View.SCALE_Y, 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.duration = ANIMATION_DURATION
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }

    companion object {
        const val ANIMATION_DURATION: Long = 500L
    }
}
