/*
 * Builds a transient bottom bar around a CustomSnackBarView, with a message, an optional action
 * label, an optional clickable left icon, a theme color and an optional anchor. make() walks up
 * from the given view to find a host parent, then inflates and wires the content and returns the
 * bar without showing it.
 */
package com.zenterel.uicommon.customview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.zenterel.uicommon.R
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.gone
import timber.log.Timber

class CustomSnackBar(parent: ViewGroup, content: CustomSnackBarView) :
    BaseTransientBottomBar<CustomSnackBar>(parent, content, content) {

    init {
        // Clears the base bar's own background and padding so that only the custom content's
        // background shows.
        with(getView()) {
            setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
            setPadding(0, 0, 0, 0)
        }
    }

    companion object {
        const val DURATION_3_SEC: Int = 3000
        const val DURATION_5_SEC: Int = 5000
        const val DURATION_10_SEC: Int = 10000

        fun make(
            view: View,
            message: String,
            duration: Int,
            anchorView: View? = null,
            color: Int = R.attr.colorBlack,
            @DrawableRes icon : Int? = null,
            iconAction: ((CustomSnackBar) -> Unit)? = null,
            listener: View.OnClickListener? = null,
            action_label: String? = null
        ): CustomSnackBar? {

            // No parent throws; failures after this point return null instead.
            val parentFrameLayout: ViewGroup = findSuitableParent(view)
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            try {
                // Not attached here because the bar adds the view to its parent itself; if the
                // layout root is not a CustomSnackBarView, the cast fails, the catch below logs
                // it, and make() returns null.
                val customView: CustomSnackBarView = LayoutInflater.from(view.context)
                    .inflate(
                        R.layout.layout_custom_snack,
                        parentFrameLayout,
                        false
                    ) as CustomSnackBarView

                // color is a theme attribute, resolved through the view's context.
                customView.layRoot.setBackgroundColor(view.context.getThemeColor(color))
                customView.tvMsg.text = message

                // The action is wired only when a label is given, and the listener receives the
                // action TextView as the clicked view.
                action_label?.run {
                    customView.tvAction.text = this
                    customView.tvAction.setOnClickListener {
                        listener?.onClick(customView.tvAction)
                    }
                }
                val snackBar = CustomSnackBar(
                    parent = parentFrameLayout,
                    content = customView
                )

                if(icon != null){
                    customView.imLeft.setImageResource(icon)
                    // The handler gets the bar itself, e.g. so it can dismiss it.
                    customView.imLeft.setOnClickListener {
                        iconAction?.invoke(snackBar)
                    }
                    if(customView.imLeft == null){
                        customView.imLeft.gone()
                    }
                } else {
                    customView.imLeft.gone()
                }

                anchorView?.let {
                    snackBar.setAnchorView(it)
                }

                snackBar.setDuration(duration)
                return snackBar
            } catch (exception: Exception) {
                Timber.w(exception)
            }
            return null
        }

        /**
         * Returns the first CoordinatorLayout, or the FrameLayout with id android.R.id.content if
         * that comes first; otherwise the outermost other FrameLayout passed, or null. E.g. view →
         * FrameLayout A → LinearLayout → FrameLayout B, with neither being content, returns B.
         */
        private fun findSuitableParent(view: View): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null
            do {
                if (current is CoordinatorLayout) {
                    return current
                } else if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        return current
                    } else {
                        fallback = current
                    }
                }
                if (current != null) {
                    val parent = current.parent
                    // A parent that is not a View ends the walk.
                    current = if (parent is View) parent else null
                }
            } while (current != null)
            return fallback
        }

    }

}
