/*
 * Writes a debug log line for each lifecycle callback of a fragment and tags it with a name that
 * subclasses pass in. Each override logs first and then calls the superclass, so the log line
 * comes before the framework's own work for that step. Teardown steps log on the same terms, so
 * the log shows the full order from attach to detach.
 */
package com.zenterel.sharedcomponents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import timber.log.Timber

/**
 * Open so that screens can extend it. The constructor name is the only thing that sets one
 * subclass's log lines apart from another's.
 */
open class LifecycleLoggerFragment(private val fragmentName: String) : Fragment() {

    override fun onAttach(context: Context) {
        Timber.d("$fragmentName is in : ------> ON_ATTACH")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("$fragmentName is in : ------> ON_CREATE")
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns whatever the base Fragment gives. Built with the no-argument constructor and no
     * layout id, that is null, so a subclass that shows a view must override this method.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("$fragmentName is in : ------> ON_CREATE_VIEW")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Timber.d("$fragmentName is in : ------> ON_ACTIVITY_CREATED")
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        Timber.d("$fragmentName is in : ------> ON_START")
        super.onStart()
    }

    override fun onResume() {
        Timber.d("$fragmentName is in : ------> ON_RESUME")
        super.onResume()
    }

    override fun onPause() {
        Timber.d("$fragmentName is in : ------> ON_PAUSE")
        super.onPause()
    }

    override fun onStop() {
        Timber.d("$fragmentName is in : ------> ON_STOP")
        super.onStop()
    }

    override fun onDestroyView() {
        Timber.d("$fragmentName is in : ------> ON_DESTROY_VIEW")
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.d("$fragmentName is in : ------> ON_DESTROY")
        super.onDestroy()
    }

    override fun onDetach() {
        Timber.d("$fragmentName is in : ------> ON_DETACH")
        super.onDetach()
    }
}
