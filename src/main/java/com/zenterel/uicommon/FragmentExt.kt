/*
 * Fragment extensions that forward action-bar, toolbar, menu, toast, keyboard and navigation work
 * to the hosting activity. Action-bar helpers cast the activity to AppCompatActivity and delegate
 * to the activity extensions; the back-button helpers first call showActionBar and then act only
 * while the fragment's view exists. Bottom-navigation helpers soft-cast to
 * BottomNavigationActivity and do nothing for other hosts. Navigation goes through the
 * CurrentDestinationCheckingNavController built by findSafeNavController.
 */
package com.zenterel.uicommon

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zenterel.uicommon.utils.CurrentDestinationCheckingNavController
import com.zenterel.uicommon.utils.CurrentDestinationHoldingStore
import com.zenterel.uicommon.utils.hideKeyboard
import android.view.View

fun Fragment.hideKeyboard() {
    // Both the fragment's view and its activity must be present; before the view is created or
    // after detach the call does nothing.
    view?.let {
        activity?.run {
            hideKeyboard(this, it)
        }
    }
}

fun Fragment.setActionBarTitle(title: String) {
    // The hard cast throws if the host is not an AppCompatActivity, or if the fragment is detached
    // and activity is null.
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
    // Skipped while the fragment has no view, so calls made before the view exists or after it is
    // destroyed change nothing.
    if (view != null) {
        (activity as AppCompatActivity).showActionBar()
    }
}

fun Fragment.displayBackButton() {
    showActionBar()
    if (view != null) {
        (activity as AppCompatActivity).displayBackButton()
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

fun Fragment.showLongToast(text: String) {
    val toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
    toast.show()
}

fun Fragment.showShortToast(text: String) {
    val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
    toast.show()
}

fun Fragment.addSkipMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.skip_menu, menu)
    activity?.let {
        // Index 0 is the menu's first item, which is the inflated skip item only if menu was empty
        // before inflating.
        val menuTitle = menu.getItem(0).title
        val spannable = SpannableString(menuTitle)
        val blackColor = ContextCompat.getColor(it, R.color.black)
        spannable.setSpan(
            ForegroundColorSpan(blackColor), 0, spannable.length, 0
        )
        menu.getItem(0).apply {
            title = spannable
        }
    }
}

fun Fragment.addDoneMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.done_menu, menu)
    activity?.let {
        val menuTitle = menu.getItem(0).title
        val spannable = SpannableString(menuTitle)
        val greanityColor = ContextCompat.getColor(it, R.color.greanity)
        spannable.setSpan(
            ForegroundColorSpan(greanityColor), 0, spannable.length, 0
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), 0, spannable.length, 0
        )
        menu.getItem(0).apply {
            title = spannable
        }
    }
}

fun Fragment.findSafeNavController(): CurrentDestinationCheckingNavController {
    val navController = findNavController()
    // The store is a ViewModel scoped to this fragment, so every call from this fragment gets the
    // same instance and it outlives configuration changes.
    val childNavControllerStore = ViewModelProvider(this).get(CurrentDestinationHoldingStore::class.java)
    return CurrentDestinationCheckingNavController(navController, childNavControllerStore)
}

fun Fragment.addCustomViewToToolbar(view: View) {
    (activity as AppCompatActivity).addCustomViewToActionBar(view)
}

fun Fragment.useBottomNavigation(needed: Boolean) {
    (requireActivity() as? BottomNavigationActivity)?.useBottomNavigation(needed)
}

fun Fragment.getBottomNav() : View? =
    (requireActivity() as? BottomNavigationActivity)?.getBottomNavView()

fun Fragment.goToHome(): Unit? {
    // Returns null rather than Unit when the host is not a BottomNavigationActivity, so callers
    // can tell whether home navigation ran.
    return (requireActivity() as? BottomNavigationActivity)?.goToHome()
}

fun Fragment.reSyncBottomNavIndicator() {
    (requireActivity() as? BottomNavigationActivity)?.reSyncBottomNavIndicator()
}

fun Fragment.getDeepLinkIntent(): String? {
    return (requireActivity() as? BottomNavigationActivity)?.getDeepLinkRedirection()
}

fun Fragment.navigateToDeepLink(pair: Pair<Int, String?>) {
    // With no id, pair.first is a string resource holding a deep-link URI; otherwise it is a
    // destination id and the id travels as the "id" argument, e.g. (dest, "42") navigates to dest
    // with id = "42". The stored redirection is cleared afterwards in both cases.
    if (pair.second.isNullOrEmpty()) {
        val uri = Uri.parse(resources.getString(pair.first))
        findSafeNavController().navigate(uri)
    } else {
        findSafeNavController().navigate(pair.first, bundleOf("id" to pair.second))
    }
    (requireActivity() as? BottomNavigationActivity)?.clearDeepLinkRedirection()
}
