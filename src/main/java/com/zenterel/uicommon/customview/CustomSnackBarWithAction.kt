/*
 * Builds a bottom bar that shows a message with one action button, using the inflated custom view
 * as both its content and its animation callback. make finds a host container, inflates and fills
 * the layout, then optionally anchors the bar and sets its duration. The init block strips the
 * bar's own background and padding so only the custom layout shows.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.zenterel.uicommon.R
import timber.log.Timber

/**
 * Custom BaseTransientBottomBar to allow us to make a SnackBarView with Action
 */
class CustomSnackBarWithAction(parent: ViewGroup,
                               content: CustomSnackBarWithActionView) : BaseTransientBottomBar<CustomSnackBarWithAction>(
    parent,
    content,
    content
) {

    companion object {

        fun make(
            view: View,
            message: String,
            action_label: String,
            duration: Int,
            anchorView: View?=null,
            listener: () -> Unit
        ): CustomSnackBarWithAction? {

            // With no parent found this throws; only failures inside the try below return null.
            val parent = findSuitableParent(view)
                ?: throw IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view."
                )

            try {
                // If the layout's root is not a CustomSnackBarWithActionView, the cast throws, is
                // logged below, and make returns null.
                val customView = LayoutInflater.from(view.context).inflate(
                    R.layout.layout_custom_snack_with_action,
                    parent,
                    false
                ) as CustomSnackBarWithActionView

                customView.setup(
                    CustomSnackBarWithActionView.ViewData (
                        message,
                        action_label,
                        listener
                    )
                )
                val customSnackBarWithAction =  CustomSnackBarWithAction(parent, customView)
                // With an anchor, the bar sits above that view instead of at the parent's bottom
                // edge.
                anchorView?.let { it ->
                    customSnackBarWithAction.setAnchorView(it)
                }
                return customSnackBarWithAction.apply {
                    addCallback(null)
                }.setDuration(duration)
            } catch (e: Exception) {
                Timber.w(e)
                return null
            }
        }

        /**
         * The first CoordinatorLayout, or the FrameLayout with id android.R.id.content, is
         * returned at once; otherwise each plain FrameLayout overwrites fallback, so the outermost
         * one wins. Example: a button in FrameLayout A, inside FrameLayout B, inside a
         * LinearLayout returns B.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var fallback: ViewGroup? = null
            var viewTreeView = view
            do {
                if (viewTreeView is CoordinatorLayout) {
                    return viewTreeView
                } else if (viewTreeView is FrameLayout) {
                    if (viewTreeView.id == android.R.id.content) {
                        return viewTreeView
                    } else {
                        fallback = viewTreeView
                    }
                }
                if (viewTreeView != null) {
                    val parent: ViewParent? = viewTreeView.parent
                    // The walk ends once the parent is not a View.
                    viewTreeView = if (parent is View) parent else null
                }
            } while (viewTreeView != null)

            return fallback
        }
    }

    init {
        val parentContext: Context = view.context
        view.setBackgroundColor(
            ContextCompat.getColor(
                parentContext,
                android.R.color.transparent
            )
        )
        val paddingTop: Int = 0
        val paddingBottom: Int = 0
        val paddingLeft: Int = 0
        val paddingRight: Int = 0
        // All four values are zero, so this clears any default inset around the bar's content.
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

}
