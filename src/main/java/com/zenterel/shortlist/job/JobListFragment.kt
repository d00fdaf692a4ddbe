/*
 * Declares a fragment whose only member is a ShortlistViewModel resolved through Koin's
 * sharedViewModel delegate.
 */
package com.zenterel.shortlist.job

import androidx.fragment.app.Fragment
import com.zenterel.shortlist.ShortlistViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class JobListFragment : Fragment() {

    // shared with the host activity
    val viewModel: ShortlistViewModel by sharedViewModel()
}
