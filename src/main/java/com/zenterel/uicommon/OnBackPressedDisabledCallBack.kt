/*
 * An enabled back callback whose empty handler swallows back presses.
 */
package com.zenterel.uicommon

import androidx.activity.OnBackPressedCallback

class OnBackPressedDisabledCallBack : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {}

}
