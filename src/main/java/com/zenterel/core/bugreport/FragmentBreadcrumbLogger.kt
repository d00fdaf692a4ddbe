/*
 * Registered as fragment lifecycle callbacks, it turns the attach, resume, pause and detach of any
 * fragment into a Bugsnag navigation breadcrumb.
 */
package com.zenterel.core.bugreport

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

/**
 * Leaves a navigation breadcrumb in Bugsnag for each fragment lifecycle step, named after the
 * fragment class.
 */
class FragmentBreadcrumbLogger : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) = leave(f, "onAttach")

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = leave(f, "onResume")

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = leave(f, "onPause")

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) = leave(f, "onDetach")

    private fun leave(fragment: Fragment, step: String) {
        // The crumb's message is the fragment's simple class name, and its metadata holds the
        // step, e.g. onResume. Other lifecycle steps leave no crumb.
        Bugsnag.leaveBreadcrumb(fragment.javaClass.simpleName, mapOf("lifecycle" to step), BreadcrumbType.NAVIGATION)
    }
}
