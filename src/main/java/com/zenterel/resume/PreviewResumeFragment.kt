/*
 * Shows a resume file one page at a time and lets the user confirm it, with all state held by an
 * activity-scoped view model observed through LiveData. The profile observer starts the flow: in
 * edit mode it asks the view model to load the resume, otherwise it downloads the resume url into
 * the cache directory while a loader shows. File events then hide the loader and set up paging, or
 * leave for the upload screens on errors; page events draw the bitmap and toggle next/previous.
 * Every exit goes through handleNavigation, which returns a fragment result to a job detail screen
 * in the back stack or else opens the current or add CV screen.
 */
package com.zenterel.resume

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.zenterel.core.entities.profile.Resume
import com.zenterel.core.entities.profile.isEmpty
import com.zenterel.core.utils.FragmentOrigin
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.file.FileManagerEvent.BitmapGenerated
import com.zenterel.core.utils.file.FileManagerEvent.FileReady
import com.zenterel.core.utils.file.FileManagerEvent.PreviewError
import com.zenterel.core.utils.file.FileManagerEvent.PreviewErrorResumeWithPassword
import com.zenterel.core.utils.file.FileManagerEvent.PreviewErrorTooBig
import com.zenterel.core.utils.file.FileManagerEvent.PreviewErrorWrongFormat
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.uicommon.utils.changeBackButtonIcon
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PreviewResumeFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment shares one instance and its LiveData with other
     * fragments of the same activity.
     */
    private val viewModel: ResumeViewModel by sharedViewModel(ownerProducer = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    private val args: PreviewResumeFragmentArgs by navArgs()
    /**
     * Set on each profile emission; an empty or null resume makes every exit go to the add CV
     * screen instead of the current CV screen.
     */
    private var currentResume: Resume? = null
    /**
     * Stays 0 until a BitmapGenerated event arrives, so until then no page index matches the
     * last-page branch.
     */
    private var pageCount = 0
    /**
     * Only the confirm action sets this to true; it is the value sent back in the fragment result.
     */
    private var shouldUploadResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_cv_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.resume_preview_view_title))
        displayBackButton()

        // Registered with enabled set to false, so the body only runs once something enables the
        // callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            // Observers are dropped before leaving so that a late file or profile event cannot
            // start a second navigation.
            viewModel.fileValidity.removeObservers(viewLifecycleOwner)
            viewModel.profileLiveData.removeObservers(viewLifecycleOwner)

            handleNavigation {
                if (currentResume != null && !currentResume!!.isEmpty()) {
                    findSafeNavController().navigate(PreviewResumeFragmentDirections.actionPreviewCVFragmentToCurrentCVFragment(false, false))
                } else {
                    findSafeNavController().navigate(PreviewResumeFragmentDirections.actionPreviewCVFragmentToAddCVFragment(false, false))
                }
            }
        }

        observeResume()
        observePreviewFile()
        observePreviewIndex()
    }

    override fun onStart() {
        super.onStart()
    }

    private fun observePreviewIndex() = viewModel.previewIndex.observe(viewLifecycleOwner) {
        // peekContent reads without consuming, so re-observing on a recreated view replays the
        // last page shown.
        val (currentPageBitmap, currentPageIndex) = it.peekContent()

        showPage(currentPageBitmap)
        // Branch order matters: with pageCount 3, index 2 hides next, index 0 hides previous, and
        // index 1 shows both. With a single page, pageCount - 1 is 0 and the first branch wins,
        // but initPdfButtons has already hidden the button layout.
        when (currentPageIndex) {
            (pageCount - 1) -> {
                requireView().findViewById<View>(R.id.fg_cv_preview_bt_next).visibility = View.GONE
                requireView().findViewById<View>(R.id.fg_cv_preview_bt_previous).visibility = View.VISIBLE
            }
            0 -> {
                requireView().findViewById<View>(R.id.fg_cv_preview_bt_previous).visibility = View.GONE
                requireView().findViewById<View>(R.id.fg_cv_preview_bt_next).visibility = View.VISIBLE
            }
            else -> {
                requireView().findViewById<View>(R.id.fg_cv_preview_bt_next).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.fg_cv_preview_bt_previous).visibility = View.VISIBLE
            }
        }
    }

    private fun observePreviewFile() = viewModel.fileValidity.observe(viewLifecycleOwner) {
        // peekContent does not consume the event, so a recreated view receives the last file event
        // again and rebuilds the loader state and buttons from it.
        when (val event = it.peekContent()) {
            is BitmapGenerated -> {
                displayLoader(false)
                initPdfButtons(event.numberOfPages)
            }
            is PreviewError -> {
                displayLoader(false)
                navigateToUploadResume(previewFailed = true, errorResumeWithPassword = false)
            }
            is FileReady -> viewModel.loadResume()
            is PreviewErrorResumeWithPassword -> {
                displayLoader(false)
                navigateToUploadResume(previewFailed = true, errorResumeWithPassword = true)
            }
            is PreviewErrorTooBig -> Unit
            is PreviewErrorWrongFormat -> Unit
        }
    }

    private fun observeResume() = viewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
        currentResume = profile?.resume
        // In edit mode the back icon becomes a cancel cross and nothing is downloaded here.
        if (args.isEdit) {
            changeBackButtonIcon(R.drawable.ic_cancel_cross)
            viewModel.loadResume()
        } else {
            // A missing or empty url counts as a failed preview. The !! below depends on this
            // check.
            if (currentResume?.url.isNotNullNorEmpty()) {
                displayLoader(true)
                // The file is written under the app cache directory; onDestroy asks the view model
                // to delete it.
                viewModel.setSelectedFileFromWeb(currentResume?.url!!, requireActivity().cacheDir)
            } else {
                navigateToUploadResume(previewFailed = true, errorResumeWithPassword = false)
            }
        }
    }

    private fun displayLoader(display: Boolean) {
        if (display) requireView().findViewById<ContentLoadingProgressBar>(R.id.fg_cv_preview_pb).show()
        else requireView().findViewById<ContentLoadingProgressBar>(R.id.fg_cv_preview_pb).hide()
    }

    private fun showPage(bitmap: Bitmap) = requireView().findViewById<ImageView>(R.id.fg_cv_preview_iv).setImageBitmap(bitmap)

    private fun initPdfButtons(nbPages: Int) {
        pageCount = nbPages
        // For one page the whole button row is hidden and no click listeners are set.
        if (nbPages > 1) {
            requireView().findViewById<View>(R.id.fg_cv_preview_bt_layout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.fg_cv_preview_bt_next).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.fg_cv_preview_bt_next).run {
                // The fragment only reports the direction; the page shown changes when
                // previewIndex emits.
                setOnClickListener { viewModel.previewButtonTriggered(goForward = true) }
            }
            requireView().findViewById<Button>(R.id.fg_cv_preview_bt_previous).run {
                setOnClickListener { viewModel.previewButtonTriggered(goForward = false) }
            }
        } else {
            requireView().findViewById<View>(R.id.fg_cv_preview_bt_layout).visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The confirm menu exists only in edit mode; its first item gets a colour span and a bold
        // span over its full title.
        if (args.isEdit) {
            inflater.inflate(R.menu.profile_menu, menu)

            activity?.let { activity ->
                val mMenuItem = SpannableString(menu.getItem(0).title)
                mMenuItem.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.greanity)),
                    0,
                    mMenuItem.length,
                    0
                )
                mMenuItem.setSpan(StyleSpan(Typeface.BOLD), 0, mMenuItem.length, 0)
                menu.getItem(0).title = mMenuItem
            }
        }
        // The settings action is hidden in both modes; the safe call covers menus where that item
        // was never inflated.
        menu.findItem(R.id.action_go_to_params)?.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_confirm -> {
            // Handing over the preview file is skipped when the view model has none, but the flag
            // and navigation below still run.
            viewModel.getPreviewFile()?.let { viewModel.confirmFileSelected(it) }
            // Set before navigating because handleNavigation reads it when it builds the result
            // bundle.
            shouldUploadResume = true
            navigateToUploadResume(previewFailed = false, errorResumeWithPassword = false)
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    private fun navigateToUploadResume(previewFailed: Boolean, errorResumeWithPassword: Boolean) {
        // Navigation happens with or without a preview file, so a preview error also leaves.
        run {
            viewModel.fileValidity.removeObservers(viewLifecycleOwner)
            viewModel.profileLiveData.removeObservers(viewLifecycleOwner)
            // A non-empty resume leads to the current CV screen; a null or empty one leads to the
            // add CV screen, both with the failure flags passed through.
            currentResume?.takeIf { !it.isEmpty() }?.let {
                handleNavigation {
                    findSafeNavController().navigate(
                        PreviewResumeFragmentDirections.actionPreviewCVFragmentToCurrentCVFragment(
                            true,
                            previewFailed,
                            errorResumeWithPassword
                        )
                    )
                }
            } ?: run {
                handleNavigation {
                    findSafeNavController().navigate(
                        PreviewResumeFragmentDirections.actionPreviewCVFragmentToAddCVFragment(
                            isEdit = true,
                            previewFailed = previewFailed,
                            errorResumeWithPassword = errorResumeWithPassword
                        )
                    )
                }
            }
        }
    }

    /**
     * Takes the fallback navigation as a lambda and runs it only when no known origin screen is
     * found in the back stack.
     */
    private fun handleNavigation(onOtherOriginThanJobDetail: () -> Unit) {
        val jobDetailOrigin = FragmentOrigin.JobDetail {
            // FragmentResultOwner type can be either Fragment or Activity
            requireActivity().supportFragmentManager.setFragmentResult(
                REQUEST_PREVIEW_RESUME,
                bundleOf(SHOULD_UPLOAD_RESUME to shouldUploadResume)
            )
            findNavController().navigateUp()
        }
        val origins = listOf(jobDetailOrigin)
        // Back stack entry names, from the top of the stack down
        val backStackNames = (parentFragmentManager.backStackEntryCount - 1 downTo 0).map {
            // clearIndex turns each entry name into an id that can be compared with an origin id.
            BackStackIds.clearIndex(parentFragmentManager.getBackStackEntryAt(it).name)
        }
        // Only the job detail origin is checked. If its id is among the entry names, it posts the
        // result bundle, for example shouldUploadResume true after confirm, on the activity's
        // fragment manager and pops back; otherwise the fallback runs.
        origins.firstOrNull { backStackNames.contains(it.id) }?.onFragmentFound() ?: onOtherOriginThanJobDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not when its view is destroyed, so the
        // cached file stays available while the view is rebuilt.
        viewModel.deleteCacheFile()
    }

    companion object {
        /**
         * Request key and bundle key for the result that handleNavigation sends to the job detail
         * screen.
         */
        const val REQUEST_PREVIEW_RESUME = "requestPreviewResume"
        const val SHOULD_UPLOAD_RESUME = "shouldUploadResume"
    }
}
