/*
 * Dialog button listener that hands the stored activity to RedirectionUtils.redirectToPlayStore;
 * the dialog and pressed button are ignored.
 */
package com.zenterel.uicommon

import android.app.Activity
import android.content.DialogInterface
import com.zenterel.core.utils.RedirectionUtils

class OnClickListenerUpgrade(private val activity: Activity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        RedirectionUtils.redirectToPlayStore(activity)
    }
}
