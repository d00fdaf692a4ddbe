/*
 * An enabled back callback that runs the given action in place of the default back handling.
 */
package com.zenterel.uicommon

import androidx.activity.OnBackPressedCallback

class OnBackPressedWithCustomActionCallBack(val action: () -> Unit) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        action()
    }
}
