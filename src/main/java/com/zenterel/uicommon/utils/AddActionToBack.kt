package com.zenterel.uicommon.utils

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * An empty action mode whose close button stands for back: closing it runs [action].
 */
class AddActionToBack(private val action: () -> Unit) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = true

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {
        action()
    }
}
