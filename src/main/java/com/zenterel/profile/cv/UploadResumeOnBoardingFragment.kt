/*
 * Runs the resume upload screen shown during onboarding. It fills an explanatory layout, opens an
 * upload choice bottom sheet from the button, and reacts to events from the view model inherited
 * from the base class. File validity events either open the preview screen or show an error text.
 * Upload events switch between the explanation views and a loading layout. A successful upload or
 * a back press picks a destination by walking the parent fragment manager's back stack from the
 * top down, falling back to home.
 */
package com.zenterel.profile.cv

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.sendHelpEmail
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.R
import com.zenterel.profile.utils.DeepLinkUtils
import com.zenterel.uicommon.customview.MainButtonView
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.useBottomNavigation

class UploadResumeOnBoardingFragment : UploadResumeBaseFragment() {
    private val args: UploadResumeOnBoardingFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's options menu callbacks are not invoked, so the help
        // item below would never appear.
        setHasOptionsMenu(true)
    }

    /**
     * These run on every start, not only on first creation, so the status bar and action bar are
     * set again each time the screen comes back to the front.
     */
    override fun onStart() {
        super.onStart()
        resetStatusBar()
        displayBackButton()
        hideActionBarTitle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_add_cv, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.trackEmptyResumeView()
        viewModel.getProfile()

        // A back press does not just pop this screen. It calls cancelUpload and then applies the
        // same back-stack redirection as a successful upload. The callback is tied to the view
        // lifecycle, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.cancelUpload()
            manageRedirection()
        }

        displayBackButton()
        hideActionBarTitle()
        initExplanation()

        view.findViewById<MainButtonView>(R.id.fg_add_cv_upload_bt).setOnClickListener {
            launchUploadChoiceBottomSheet()
        }

        // The file validity observer is attached on every view creation. The upload observer below
        // is attached only when the arguments request an upload.
        observeFileValidity()

        // previewFailed is checked first and wins if both flags are true. If both are false,
        // nothing is started here and the screen waits for the user to press the upload button.
        when {
            args.previewFailed -> viewModel.errorTriggeredFromPdfViewer(args.resumeWithPassword)
            args.shouldUploadResume -> {
                // Because the observer is attached only on this path, upload events are acted on
                // only when the arguments asked for an upload.
                observeUploading()
                viewModel.uploadResume()
            }
        }

        useBottomNavigation(false)

        setupChoiceResultListener()
    }

    /**
     * Each explanation block is the same included layout, filled with its own text, emphasized
     * phrase and icon. Each string is looked up with that block's own context.
     */
    private fun initExplanation() {
        val opportunitiesViews = requireView().findViewById<View>(R.id.fg_add_cv_explanation_opportunities)
        fillExplanation(
            view = opportunitiesViews,
            text = Strings.update_resume_view_explanation_opportunities(opportunitiesViews.context),
            textsEmphasize = listOf(Strings.update_resume_view_explanation_opportunities_emphasize(opportunitiesViews.context)),
            icon = R.drawable.ic_fast_apply
        )

        val algoView = requireView().findViewById<View>(R.id.fg_add_cv_explanation_algo)
        fillExplanation(
            view = algoView,
            text = Strings.update_resume_view_explanation_algo(algoView.context),
            textsEmphasize = listOf(Strings.update_resume_view_explanation_algo_emphasize(algoView.context)),
            icon = R.drawable.ic_list
        )

        val clickApplyView = requireView().findViewById<View>(R.id.fg_add_cv_explanation_click_apply)
        fillExplanation(
            view = clickApplyView,
            text = Strings.update_resume_view_explanation_click_apply(clickApplyView.context),
            textsEmphasize = listOf(Strings.update_resume_view_explanation_click_apply_emphasize(clickApplyView.context)),
            icon = R.drawable.ic_click_apply
        )
    }

    /**
     * The whole text is wrapped in a SpannableString, and the emphasized phrases are applied to it
     * through makeBoldSpan.
     */
    private fun fillExplanation(view: View, text: String, textsEmphasize: List<String>, icon: Int) {
        view.findViewById<TextView>(R.id.textView_update_cv_explanation_text).text =
            SpannableString(text).makeBoldSpan(textsEmphasize)
        view.findViewById<ImageView>(R.id.imageView_update_cv_explanation_icon).setImageResource(icon)
    }

    private fun observeFileValidity() {
        // Each event is read through contentIfNotHandled. A null result or an event type not
        // listed here falls to else and is ignored. FileReady opens the preview with
        // fromOnBoarding = true, and each error kind maps to its own message.
        viewModel.fileValidity.observe(viewLifecycleOwner) { event ->
            when (val content: FileManagerEvent? = event.contentIfNotHandled) {
                is FileManagerEvent.FileReady ->
                    findSafeNavController().navigate(
                        UploadResumeOnBoardingFragmentDirections.actionAddCVFragmentToPreviewCVFragment(
                            fromOnBoarding = true
                        )
                    )
                FileManagerEvent.PreviewErrorWrongFormat ->
                    displayErrorMessage(getString(R.string.update_resume_view_file_wrong_format_error_message))
                FileManagerEvent.PreviewErrorTooBig ->
                    displayErrorMessage(getString(R.string.update_resume_view_file_too_big_error_message))
                FileManagerEvent.PreviewError ->
                    displayErrorMessage(getString(R.string.technical_error_message))
                FileManagerEvent.PreviewErrorResumeWithPassword ->
                    displayErrorMessage(Strings.error_when_adding_resume_with_password(requireContext()))
                else -> Unit
            }
        }
    }

    private fun observeUploading() {
        // LOADING hides the explanation views and shows the loader. FAILED restores the
        // explanation views and adds a technical error text. SUCCESS redirects first and then
        // restores the views.
        viewModel.uploadResult.observe(viewLifecycleOwner) { status ->
            when (status.contentIfNotHandled) {
                ResumeViewModel.UploadEvent.SUCCESS -> {
                    manageRedirection()
                    displayUploadingState(false)
                }
                ResumeViewModel.UploadEvent.FAILED -> {
                    displayUploadingState(false)
                    displayErrorMessage(Strings.technical_error_message(requireContext()))
                }
                ResumeViewModel.UploadEvent.LOADING -> displayUploadingState(true)
                else -> Unit
            }
        }
    }

    /**
     * Entries are scanned from the top, at index backStackEntryCount - 1, down to 0, and the first
     * recognized id decides the destination. For example, with the stack [profileId,
     * savedJobAdId], index 1 is skipped and index 0 leads to the profile. Ids not listed also keep
     * the loop going. return@with leaves the whole block, so the fallback below is skipped.
     */
    private fun manageRedirection() {
        with(parentFragmentManager) {
            (backStackEntryCount - 1).downTo(0).forEach { index ->
                when (BackStackIds.clearIndex(getBackStackEntryAt(index).name)) {
                    BackStackIds.shortlistId -> {
                        navigateToHome()
                        return@with
                    }
                    BackStackIds.profileId -> {
                        navigateToProfile()
                        return@with
                    }
                    BackStackIds.onBoardingProfileId -> {
                        navigateBackWhenFromOnBoardingProfile()
                        return@with
                    }
                    // A saved job ad entry does not decide the redirection; keep looking further down
                    BackStackIds.savedJobAdId -> Unit
                    BackStackIds.jobAlertId -> {
                        navigateToJobAlert()
                        return@with
                    }
                }
            }
            // This line is reached only when no entry matched, and also when the back stack is
            // empty, since the range -1 downTo 0 is empty.
            navigateToHome()
        }
    }

    private fun navigateBackWhenFromOnBoardingProfile() {
        // The view model decides this case. If it returns true, the app returns to the onboarding
        // profile fragment. Otherwise it opens home through the shortlistable deep link.
        if (viewModel.shouldGoBackToOnBoardingProfile()) {
            navigateToOnBoardingProfile()
        } else {
            navigateToShortListWithShortlistable()
        }
    }

    private fun navigateToHome() {
        // Home and job alert are reached through deep link URIs read from string resources, not
        // through generated directions.
        val homeLink = Uri.parse(getString(R.string.deeplink_to_home))

        findSafeNavController().navigate(homeLink)
    }

    private fun navigateToJobAlert() {
        val jobAlertLink = Uri.parse(getString(R.string.deeplink_to_job_alert))

        findSafeNavController().navigate(jobAlertLink)
    }

    private fun navigateToShortListWithShortlistable() {
        val homeLink = Uri.parse(DeepLinkUtils.getShortlistableHomeDeepLink(requireContext()))

        findSafeNavController().navigate(homeLink)
    }

    private fun navigateToProfile() {
        findSafeNavController().navigate(
            UploadResumeOnBoardingFragmentDirections.actionAddCVFragmentToProfileFragment()
        )
    }

    private fun navigateToOnBoardingProfile() {
        findSafeNavController().navigate(
            UploadResumeOnBoardingFragmentDirections.actionAddCVFragmentToOnBoardingProfileFragment()
        )
    }

    /**
     * Every listed content view gets the opposite visibility of the loading layout, so only one of
     * the two groups shows at a time. The error text is left as it is.
     */
    private fun displayUploadingState(isUploading: Boolean) {
        requireView().findViewById<View>(R.id.fg_add_cv_description).visibility = if (isUploading) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.fg_add_cv_upload_bt).visibility = if (isUploading) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.fg_add_cv_explanation_opportunities).visibility = if (isUploading) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.fg_add_cv_explanation_click_apply).visibility = if (isUploading) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.fg_add_cv_explanation_algo).visibility = if (isUploading) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.fg_add_cv_icon).visibility = if (isUploading) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.fg_add_cv_loading_layout).visibility = if (isUploading) View.VISIBLE else View.GONE
    }

    /**
     * The error text view is given the message and made visible. This method does not hide it
     * again.
     */
    override fun displayErrorMessage(text: String) {
        requireView().findViewById<TextView>(R.id.fg_add_cv_error_tv).text = text
        requireView().findViewById<View>(R.id.fg_add_cv_error_tv).visibility= View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.resume_menu, menu)
    }

    /**
     * The help item sends a help email built from viewModel.getProfile() with the label "CV
     * upload", then tracks the action. It returns true so the item counts as consumed. Any other
     * item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.action_need_help) {
        requireActivity().sendHelpEmail(viewModel.getProfile(), "CV upload")
        viewModel.trackHelp()
        true
    } else {
        super.onOptionsItemSelected(item)
    }
}
