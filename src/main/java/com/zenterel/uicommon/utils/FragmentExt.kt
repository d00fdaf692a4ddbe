/*
 * Extension helpers that let a fragment drive its host's action bar, menus, status bar, bottom
 * navigation and navigation back stack. Action-bar helpers cast the host to AppCompatActivity, and
 * several call showActionBar first and then forward only while the fragment's view exists.
 * Bottom-navigation and deep-link helpers cast softly to BottomNavigationActivity and do nothing
 * under any other host. Results travel through SavedStateHandle: setNavigationResult writes into
 * the previous back stack entry, which the receiving fragment reads as its current entry.
 */
package com.zenterel.uicommon.utils

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zenterel.uicommon.BottomNavigationActivity
import com.zenterel.uicommon.R

fun Fragment.hideKeyboard() {
    view?.let { v ->
        activity?.let {
            it.hideKeyboard(v)
        }
    }
}

/**
 * Reads the top entry of the parent manager's back stack, e.g. with 3 entries index 2; an empty
 * stack gives index -1, and that exception, like a missing manager, becomes null.
 */
fun Fragment.getCurrentFragmentName(): String? {
    return try {
        parentFragmentManager.let {
            it.getBackStackEntryAt(it.backStackEntryCount - 1).name
        }
    } catch (t: Throwable) {
        null
    }
}

val Fragment.currentFragmentName: String?
    @JvmName("currentFragmentName") get() = getCurrentFragmentName()

fun Fragment.setActionBarTitle(title: String) {
    showActionBar()
    (activity as AppCompatActivity).setActionBarTitle(title)
}

fun Fragment.hideActionBarTitle() {
    (activity as AppCompatActivity).setActionBarTitle("")
}

fun Fragment.hideActionBar() {
    (activity as AppCompatActivity).hideActionBar()
}

fun Fragment.showActionBar() {
    if (view != null) {
        (activity as AppCompatActivity).showActionBar()
    }
}

fun Fragment.displayBackButton(action: (() -> Unit)? = null) {
    showActionBar()
    // The view is checked again after showActionBar, so nothing is forwarded once the fragment's
    // view is gone.
    if (view != null) {
        (activity as AppCompatActivity).displayBackButton(action)
    }
}

fun Fragment.changeBackButtonIcon(id: Int) {
    showActionBar()
    if (view != null) {
        (activity as AppCompatActivity).changeBackButtonIcon(id)
    }
}

fun Fragment.hideBackButton() {
    showActionBar()
    if (view != null) {
        (activity as AppCompatActivity).hideBackButton()
    }
}

/**
 * Recolors the item at index 0 black with a span over its whole title; without an attached
 * activity the title keeps its default color.
 */
fun Fragment.addSkipMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.skip_menu, menu)

    activity?.let {
        val string = menu.getItem(0).title
        val s = SpannableString(string)
        s.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.black)), 0, s.length, 0)
        menu.getItem(0).title = s
    }
}

fun Fragment.addDoneMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.done_menu, menu)

    activity?.let {
        val string = menu.getItem(0).title
        val s = SpannableString(string)
        s.setSpan(
            ForegroundColorSpan(requireContext().getThemeColor(R.attr.colorPrimary)),
            0,
            s.length,
            0
        )
        s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, 0)
        menu.getItem(0).title = s
    }
}

/**
 * A new wrapper is built on each call, but the store comes from this fragment's ViewModelProvider,
 * so all calls share one store that survives configuration changes.
 */
fun Fragment.findSafeNavController(): CurrentDestinationCheckingNavController {
    return CurrentDestinationCheckingNavController(
        findNavController(),
        ViewModelProvider(this).get(CurrentDestinationHoldingStore::class.java)
    )
}

fun Fragment.addCustomViewToToolbar(view: View) {
    (activity as AppCompatActivity).addCustomViewToActionBar(view)
}

fun Fragment.useBottomNavigation(needed: Boolean) {
    (requireActivity() as? BottomNavigationActivity)?.useBottomNavigation(needed)
}

fun Fragment.getBottomNav(): View? = (requireActivity() as? BottomNavigationActivity)?.getBottomNavView()

fun Fragment.goToHome() = (requireActivity() as? BottomNavigationActivity)?.goToHome()

// Restores an opaque, system-drawn status bar with icons matching the current theme
fun Fragment.resetStatusBar() {
    val window = requireActivity().window
    // Drop the translucent status bar
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // A value of 0 clears every system UI flag, including light-status-bar, so dark mode gets
    // light icons and light mode gets dark ones.
    if (isDarkMode()) {
        window.decorView.systemUiVisibility = 0
    } else {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

fun Fragment.isDarkMode(): Boolean {
    // Masks the night bits out of uiMode, so an undefined night setting counts as light.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun Fragment.savePushToken() = (requireActivity() as? BottomNavigationActivity)?.savePushToken()

fun Fragment.getDeepLinkIntent(): String? =
    (requireActivity() as? BottomNavigationActivity)?.getDeepLinkRedirection()

/**
 * Follows the deep link URI the activity was opened with, then clears it.
 */
fun Fragment.navigateToDeepLink(deepLink: String) {
    // The redirection is cleared only after navigating, so if parsing or navigation throws, the
    // stored link is kept.
    findSafeNavController().navigate(Uri.parse(deepLink))
    (requireActivity() as? BottomNavigationActivity)?.clearDeepLinkRedirection()
}

/**
 * Returns null without a current back stack entry; the LiveData receives what a later fragment
 * stores under the same key.
 */
fun <T: Any> Fragment.getNavigationResultLiveData(key: String = "result"): MutableLiveData<T?>? {
    return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
}

fun <T> Fragment.setNavigationResult(result: T, key: String = "result") {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

fun <T: Any> Fragment.removeNavigationResult(key: String) {
    findNavController().currentBackStackEntry?.savedStateHandle?.remove<T>(key)
}

/**
 * Tints and bolds the item at indexMenu from the theme attribute; a null context leaves the title
 * unchanged.
 */
fun Menu.setTextColor(context: Context?, indexMenu: Int, themeAttr: Int){
    context?.let {
        val string = getItem(indexMenu).title
        val s = SpannableString(string)
        s.setSpan(
            ForegroundColorSpan(context.getThemeColor(themeAttr)),
            0,
            s.length,
            0
        )
        s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, 0)
        getItem(indexMenu).title = s
    }
}
