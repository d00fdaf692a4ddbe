/*
 * Dialog button listener that calls RedirectionUtils.redirectToPlayStore with the activity given
 * at construction, whichever button fired.
 */
package com.zenterel.uicommon.utils

import android.app.Activity
import android.content.DialogInterface
import com.zenterel.core.utils.RedirectionUtils

class OnClickListenerUpgrade ( private val activity: Activity
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        RedirectionUtils.redirectToPlayStore(activity)
    }

}
