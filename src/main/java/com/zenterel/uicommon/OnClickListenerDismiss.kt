/*
 * Dialog button listener that only dismisses the dialog, whichever button fired.
 */
package com.zenterel.uicommon

import android.content.DialogInterface

class OnClickListenerDismiss : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
