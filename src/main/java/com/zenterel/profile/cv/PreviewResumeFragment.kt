/*
 * Shows the profile's resume as a preview image, one page at a time, driven by a view model shared
 * with the hosting activity. In edit mode observeResume calls loadResume; otherwise it downloads
 * the resume URL into the cache directory. fileValidity events then either hide the loader and set
 * up paging, or leave for the current-resume or add-resume screen with error flags. previewIndex
 * events carry a bitmap and a page index, which set the image and the next/previous button
 * visibility. currentResume, taken from profileLiveData, decides which screen both the back
 * callback and navigateToUploadResume go to.
 */
package com.zenterel.profile.cv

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
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.zenterel.core.entities.profile.Resume
import com.zenterel.core.entities.profile.isEmpty
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.profile.R
import com.zenterel.uicommon.utils.changeBackButtonIcon
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PreviewResumeFragment : Fragment() {

    /**
     * Scoped to the activity, so the view model's state and events are shared with other fragments
     * of that activity and outlive this fragment's view.
     */
    private val viewModel: ResumeViewModel by sharedViewModel { ViewModelOwner.from(requireActivity(), requireActivity()) }

    /**
     * Page total from the last BitmapGenerated event, and 0 until one arrives.
     */
    private var pageCount: Int = 0
    private val args : PreviewResumeFragmentArgs by navArgs()
    /**
     * Latest resume from profileLiveData. When it is null or empty, exits go to the add-resume
     * screen instead of the current-resume screen.
     */
    private var currentResume: Resume? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the confirm action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_cv_preview,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.resume_preview_view_title))
        displayBackButton()
        observeResume()
        observePreviewFile()
        observePreviewIndex()
        // Tied to the view lifecycle and replaces the default back behaviour. Observers are
        // removed first so that no later profile or file event starts a second navigation. Unlike
        // navigateToUploadResume, this exit always passes isEdit false and isError false.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner){
            viewModel.fileValidity.removeObservers(viewLifecycleOwner)
            viewModel.profileLiveData.removeObservers(viewLifecycleOwner)
            if (currentResume != null && !currentResume!!.isEmpty())
                findSafeNavController().navigate(
                    PreviewResumeFragmentDirections.actionPreviewCVFragmentToCurrentCVFragment(
                        isEdit = false, isError = false
                    )
                )
            else
                findSafeNavController().navigate(
                    PreviewResumeFragmentDirections.actionPreviewCVFragmentToAddCVFragment(
                        isEdit = false, isError = false
                    )
                )
        }
    }

    override fun onStart() {
        super.onStart()
    }

    private fun observePreviewIndex(){
        // Listen event
        viewModel.previewIndex.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { (bitmapOfPdf, pageIndex) ->
                showPage(bitmapOfPdf)
                // The last-page test runs first. With pageCount 3, index 2 hides next, index 0
                // hides previous and index 1 shows both. While pageCount is still 0 the test
                // compares against -1 and never matches.
                if (pageIndex == pageCount - 1) {
                    requireView().findViewById<View>(R.id.fg_cv_preview_bt_next).visibility = View.GONE
                    requireView().findViewById<View>(R.id.fg_cv_preview_bt_previous).visibility = View.VISIBLE
                } else if (pageIndex == 0){
                    requireView().findViewById<View>(R.id.fg_cv_preview_bt_previous).visibility = View.GONE
                    requireView().findViewById<View>(R.id.fg_cv_preview_bt_next).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.fg_cv_preview_bt_next).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.fg_cv_preview_bt_previous).visibility = View.VISIBLE
                }
            }
        }
    }

    private fun observePreviewFile() {
        // Listen event
        viewModel.fileValidity.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { fileCheckEvent ->
                when (fileCheckEvent) {
                    is FileManagerEvent.BitmapGenerated -> {
                        // Paging is set up only once a bitmap exists, using the page count it
                        // reports.
                        displayLoader(false)
                        initPdfButtons(fileCheckEvent.numberOfPages)
                    }
                    is FileManagerEvent.PreviewError -> {
                        displayLoader(false)
                        // Every preview error leaves with isError true. Only the password case at
                        // 125 also sets the second flag.
                        navigateToUploadResume(true, false)
                    }
                    is FileManagerEvent.FileReady -> {
                    }
                    is FileManagerEvent.PreviewErrorResumeWithPassword -> {
                        displayLoader(false)
                        navigateToUploadResume(true, true)
                    }
                    is FileManagerEvent.PreviewErrorTooBig -> {
                        displayLoader(false)
                        navigateToUploadResume(true, false)
                    }
                    is FileManagerEvent.PreviewErrorWrongFormat -> {
                        displayLoader(false)
                        navigateToUploadResume(true, false)
                    }
                }
            }
        }
    }

    private fun observeResume() {
        viewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            currentResume = profile?.resume
            // This runs on every profile emission, so each emission repeats the load or download.
            // In edit mode the back icon becomes a cross and no loader is shown.
            if (args.isEdit) {
                changeBackButtonIcon(R.drawable.ic_cancel_cross)
                viewModel.loadResume()
            } else {
                // Outside edit mode, a resume with a URL is fetched into the cache directory while
                // the loader shows. Without a URL the user goes straight to the upload flow
                // flagged as an error.
                if (currentResume?.url.isNotNullNorEmpty()) {
                    displayLoader(true)
                    viewModel.setSelectedFileFromWeb(currentResume?.url!!, requireActivity().cacheDir)
                } else {
                    navigateToUploadResume(true, false)
                }
            }
        }
    }

    /**
     * ContentLoadingProgressBar may delay showing or hiding to avoid a brief flash.
     */
    private fun displayLoader(display: Boolean) {
        if (display) requireView().findViewById<ContentLoadingProgressBar>(R.id.fg_cv_preview_pb).show()
        else requireView().findViewById<ContentLoadingProgressBar>(R.id.fg_cv_preview_pb).hide()
    }

    private fun showPage(bitmapOfPdf: Bitmap){
        requireView().findViewById<ImageView>(R.id.fg_cv_preview_iv).setImageBitmap(bitmapOfPdf)
    }

    /**
     * With more than one page, the row and the next button are shown, and each button asks the
     * view model for the adjacent page. The previous button's visibility is left to previewIndex
     * events. With zero or one page the whole row is hidden.
     */
    private fun initPdfButtons(numberOfPages: Int) {
        pageCount = numberOfPages
        if (numberOfPages > 1) {
            requireView().findViewById<View>(R.id.fg_cv_preview_bt_layout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.fg_cv_preview_bt_next).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.fg_cv_preview_bt_next).setOnClickListener {
                viewModel.previewButtonTriggered(
                    displayNextPage = true
                )
            }

            requireView().findViewById<Button>(R.id.fg_cv_preview_bt_previous)
                .setOnClickListener {
                    viewModel.previewButtonTriggered(displayNextPage = false)
                }
        } else {
            requireView().findViewById<View>(R.id.fg_cv_preview_bt_layout).visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu appears only in edit mode, and its first item's title is recoloured and made
        // bold.
        if(args.isEdit) {
            inflater.inflate(R.menu.profile_menu, menu)
            activity?.let { safeActivity ->
                val spannableString = SpannableString(menu.getItem(0).title)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            safeActivity,
                            R.color.greanity
                        )
                    ),
                    0,
                    spannableString.length,
                    0
                )
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length, 0)
                menu.getItem(0).title = spannableString
            }
        }
        // The params action is hidden in both modes whenever the menu contains it.
        menu.findItem(R.id.action_go_to_params)?.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Confirm hands previewFile to the view model only if it exists, but navigates with
            // isEdit true and no error flags either way.
            R.id.action_confirm -> {
                viewModel.previewFile?.let {
                    viewModel.confirmFileSelected(it)
                }
                navigateToUploadResume(false, false)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Also runs without a preview file, as in the no-URL branch of observeResume. The password
     * flag is passed on as isPathname.
     */
    private fun navigateToUploadResume(isPreviewError: Boolean, isPreviewErrorResumeWithPassword: Boolean) {
        // Clears the same observers as the back callback and picks the destination the same way.
        // Here isEdit is true and both flags are forwarded.
        run {
            viewModel.fileValidity.removeObservers(viewLifecycleOwner)
            viewModel.profileLiveData.removeObservers(viewLifecycleOwner)

            if (currentResume != null && !currentResume!!.isEmpty())
                findSafeNavController().navigate(
                    PreviewResumeFragmentDirections.actionPreviewCVFragmentToCurrentCVFragment(
                        isEdit = true,
                        isError = isPreviewError,
                        isPathname = isPreviewErrorResumeWithPassword
                    )
                )
            else
                findSafeNavController().navigate(
                    PreviewResumeFragmentDirections.actionPreviewCVFragmentToAddCVFragment(
                        isEdit = true,
                        isError = isPreviewError,
                        isPathname = isPreviewErrorResumeWithPassword
                    )
                )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view, so the cached download
        // stays while the fragment is alive.
        viewModel.deleteCacheFile()
    }
}
