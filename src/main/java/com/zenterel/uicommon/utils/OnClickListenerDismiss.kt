/*
 * Dialog button listener that only dismisses its dialog, ignoring a null one.
 */
package com.zenterel.uicommon.utils

import android.content.DialogInterface

class OnClickListenerDismiss : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        dialog?.dismiss()
    }

}
