/*
 * A fragment lifecycle callbacks subclass that overrides none of the base class's methods.
 */
package com.zenterel.core.bugreport

import androidx.fragment.app.FragmentManager

class DebugFragmentBreadcrumbLogger : FragmentManager.FragmentLifecycleCallbacks()
