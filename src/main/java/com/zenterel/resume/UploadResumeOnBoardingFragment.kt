/*
 * Runs the résumé onboarding screen: it shows three explanation cards, lets the user pick a file,
 * and reacts to validation and upload results from the viewModel inherited from
 * UploadResumeBaseFragment. A picked file reaches onPickFileSuccess, which asks the view model to
 * check it. The fileValidity observer then either navigates to the document preview or shows an
 * error text. When the navigation arguments ask for an upload, the uploadResult observer swaps the
 * content for a loading layout. On success, manageRedirection picks a destination by scanning the
 * fragment back stack from the top. Views are reached only through binding, which holds a value
 * only between onCreateView and onDestroyView.
 */
package com.zenterel.resume

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs
import com.zenterel.core.R as CoreR
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.sendEmail
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.resume.ResumeViewModel.UploadEvent
import com.zenterel.resume.databinding.FragmentAddCvBinding
import com.zenterel.resume.databinding.ViewUpdateCvExplanationBinding
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.useBottomNavigation

class UploadResumeOnBoardingFragment : UploadResumeBaseFragment() {

    /**
     * Holds the inflated layout while the view exists and is cleared in onDestroyView, so the
     * fragment does not keep views that have been destroyed.
     */
    private var _binding: FragmentAddCvBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so observers and listeners must
     * be tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    private val args by navArgs<UploadResumeOnBoardingFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this flag the fragment would not receive onCreateOptionsMenu, and the help menu
        // item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()

        // These run on every start, so returning to this screen restores the status bar and action
        // bar even if another screen changed them.
        resetStatusBar()
        displayBackButton()
        hideActionBarTitle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddCvBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that nothing in this fragment reads views during
        // teardown.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackEmptyResumeView()
        viewModel.fetchProfile()

        // Because the callback is bound to viewLifecycleOwner, it is removed with the view. A
        // system back press cancels any running upload and then redirects instead of popping this
        // fragment.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                viewModel.cancelUpload()
                manageRedirection()
            }

        displayBackButton()
        hideActionBarTitle()
        initExplanation()

        binding.fgAddCvUploadBt.setOnClickListener {
            launchUploadChoiceBottomSheet()
        }
        // The file-validity observer is registered on every view creation, but the upload observer
        // is registered only when an upload is requested.
        observeFileValidity()
        // A failed preview takes precedence. For example, previewFailed true with
        // shouldUploadResume true reports the preview error and starts no upload.
        if (args.previewFailed) {
            viewModel.errorTriggeredFromPdfViewer(args.resumeWithPassword)
        } else if (args.shouldUploadResume) {
            // The observer is attached before uploadResume is called, so the LOADING event that
            // follows the call can be shown. A resumeToUpload that is not a PreviewDocument.File
            // is skipped by the safe cast.
            observeUploading()
            (args.resumeToUpload as? PreviewDocument.File)?.let { resume ->
                viewModel.uploadResume(resume, activity as FragmentActivity)
            }
        }

        // The bottom navigation is hidden here, and the choice-result listener is set up after the
        // views and observers are ready.
        useBottomNavigation(false)
        setupChoiceResultListener()
    }

    private fun initExplanation() {
        // Each card is filled with a sentence and the phrases to emphasize, both read with that
        // card's own context, plus an icon resource.
        fillExplanation(
            binding.fgAddCvExplanationOpportunities,
            Strings.update_resume_view_explanation_opportunities(binding.fgAddCvExplanationOpportunities.root.context),
            listOf(
                Strings.update_resume_view_explanation_opportunities_emphasize(
                    binding.fgAddCvExplanationOpportunities.root.context
                )
            ),
            R.drawable.ic_fast_apply
        )
        fillExplanation(
            binding.fgAddCvExplanationAlgo,
            Strings.update_resume_view_explanation_algo(binding.fgAddCvExplanationAlgo.root.context),
            listOf(Strings.update_resume_view_explanation_algo_emphasize(binding.fgAddCvExplanationAlgo.root.context)),
            R.drawable.ic_list
        )
        fillExplanation(
            binding.fgAddCvExplanationClickApply,
            Strings.update_resume_view_explanation_click_apply(binding.fgAddCvExplanationClickApply.root.context),
            listOf(Strings.update_resume_view_explanation_click_apply_emphasize(binding.fgAddCvExplanationClickApply.root.context)),
            R.drawable.ic_click_apply
        )
    }

    private fun fillExplanation(
        view: ViewUpdateCvExplanationBinding,
        text: String,
        textsEmphasize: List<String>,
        @DrawableRes icon: Int
    ) {
        view.textViewUpdateCvExplanationText.apply {
            // The full sentence is wrapped in a SpannableString, and the emphasized phrases are
            // passed to makeBoldSpan to style them.
            this.text = SpannableString(text).makeBoldSpan(textsEmphasize)
        }
        view.imageViewUpdateCvExplanationIcon.setImageResource(icon)
    }

    private fun observeFileValidity() {
        viewModel.fileValidity.observe(viewLifecycleOwner) {
            // Only non-null event content is acted on, so a value the wrapper does not hand out
            // again is ignored.
            it.getContentIfNotHandled()?.let { event ->
                when (event) {
                    is FileManagerEvent.FileIsValid -> {
                        // A valid file opens the preview screen with true and the checked
                        // document.
                        findSafeNavController().navigate(
                            UploadResumeOnBoardingFragmentDirections.actionAddCVFragmentToPreviewDocumentFragment(
                                true,
                                event.document
                            )
                        )
                    }
                    FileManagerEvent.PreviewErrorWrongFormat -> {
                        displayErrorMessage(getString(R.string.update_resume_view_file_wrong_format_error_message))
                    }
                    FileManagerEvent.PreviewErrorTooBig -> {
                        displayErrorMessage(getString(R.string.update_resume_view_file_too_big_error_message))
                    }
                    // Event kinds not matched by these branches fall into the empty else and
                    // change nothing on screen.
                    FileManagerEvent.PreviewError -> {
                        displayErrorMessage(getString(R.string.technical_error_message))
                    }
                    FileManagerEvent.PreviewErrorDocumentWithPassword -> {
                        displayErrorMessage(Strings.error_when_adding_resume_with_password(requireContext()))
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun observeUploading() {
        viewModel.uploadResult.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { event ->
                when (event) {
                    UploadEvent.SUCCESS -> {
                        // On success the redirect happens first, and then the hidden content is
                        // restored.
                        manageRedirection()
                        displayUploadingState(false)
                    }
                    UploadEvent.LOADING -> {
                        // While loading, the description, button, icon and all three cards are
                        // hidden and only the loading layout shows.
                        displayUploadingState(true)
                    }
                    UploadEvent.FAILED -> {
                        displayUploadingState(false)
                        displayErrorMessage(Strings.technical_error_message(requireContext()))
                    }
                }
            }
        }
    }

    // Navigates according to the most recent known entry of the back stack, or falls back to home
    private fun manageRedirection() {
        // This local lambda is not yet in scope inside its own body, so the call inside it
        // resolves to the member function of the same name.
        val navigateToCompleteProfile = {
            navigateToCompleteProfile()
        }
        val navigateToSavedJob = {
            navigateToHome()
        }
        // Entries are read from the newest (index count minus one) down to index 0. The first name
        // that matches a known id navigates and ends the method, and any other name continues the
        // loop.
        parentFragmentManager.run {
            // An empty back stack gives the range -1 downTo 0, which has no steps, so control goes
            // straight to navigateBackWhenFromHome.
            for (i in (backStackEntryCount - 1) downTo 0) {
                val backStackName = BackStackIds.clearIndex(getBackStackEntryAt(i).name)
                // Each navigation branch yields Unit, which is non-null, so the let below runs;
                // only the else branch yields null. For example, a stack of profile then jobAlert
                // (newest last) matches jobAlert at the top and opens complete profile.
                when (backStackName) {
                    BackStackIds.shortlistId -> {
                        navigateToHome()
                    }
                    BackStackIds.profileId -> {
                        navigateToProfile()
                    }
                    BackStackIds.savedJobAdId -> {
                        // This resolves to the local lambda declared above, which opens home
                        // rather than a saved-job screen.
                        navigateToSavedJob()
                    }
                    BackStackIds.jobAlertId -> {
                        navigateToCompleteProfile()
                    }
                    else -> null
                }?.let {
                    // Because run is inline, this return leaves manageRedirection itself, not just
                    // the loop or the lambda.
                    return
                }
            }

            navigateBackWhenFromHome()
        }
    }

    private fun navigateBackWhenFromHome() {
        // A complete profile leads to the shortlist deep link, and an incomplete one leads to
        // home.
        if (viewModel.isProfileComplete()) {
            navigateToShortListWithShortlistable()
        } else {
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        val deepLink =
            getString(R.string.deeplink_to_home).toUri()
        findSafeNavController().navigate(deepLink)
    }

    private fun navigateToCompleteProfile() {
        val deepLink =
            getString(R.string.deeplink_to_complete_profile).toUri()
        findSafeNavController().navigate(deepLink)
    }

    private fun navigateToShortListWithShortlistable() {
        val deepLink =
            DeepLinkUtils.getShortlistableHomeDeepLink(requireContext()).toUri()
        findSafeNavController().navigate(deepLink)
    }

    private fun navigateToProfile() {
        findSafeNavController().navigate(
            DeepLinkUtils.getProfileDeepLink(
                requireContext()
            ).toUri()
        )
    }

    private fun displayUploadingState(isUploading: Boolean) {
        // Every piece of content uses the opposite visibility of the loading layout, so exactly
        // one of the two groups is visible.
        binding.fgAddCvDescription.visibility = if (isUploading) View.GONE else View.VISIBLE
        binding.fgAddCvUploadBt.visibility = if (isUploading) View.GONE else View.VISIBLE
        binding.fgAddCvExplanationOpportunities.root.visibility = if (isUploading) View.GONE else View.VISIBLE
        binding.fgAddCvExplanationClickApply.root.visibility = if (isUploading) View.GONE else View.VISIBLE
        binding.fgAddCvExplanationAlgo.root.visibility = if (isUploading) View.GONE else View.VISIBLE
        binding.fgAddCvIcon.visibility = if (isUploading) View.GONE else View.VISIBLE
        binding.fgAddCvLoadingLayout.visibility = if (isUploading) View.VISIBLE else View.GONE
    }

    override fun displayErrorMessage(text: String) {
        // The error text is set before the view is made visible, so stale text is never shown.
        binding.fgAddCvErrorTv.text = text
        binding.fgAddCvErrorTv.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.resume_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_need_help -> {
                // The support email is sent with origin "CV upload", and the help action is
                // tracked afterwards. Returning true marks the item as handled.
                sendEmail(
                    requireActivity(),
                    subject = getString(CoreR.string.support_mail_subject),
                    origin = "CV upload"
                )
                viewModel.trackHelp()
                return true
            }
            else -> {
                // Any other item is left to the default handling.
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPickFileSuccess(previewDocument: PreviewDocument.File) {
        // Validation runs on the picked file, and its outcome arrives through the fileValidity
        // observer.
        viewModel.checkFileValidity(previewDocument)
    }
}
