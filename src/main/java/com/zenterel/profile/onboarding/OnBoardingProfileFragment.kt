/*
 * Shows an onboarding profile screen that summarizes four kinds of profile info (resume, job
 * criteria, experiences, languages) and leaves for the home deep link. For each kind, the
 * overridden setup methods show either an "add" card or an "edit" card holding a RecapInfoView.
 * Each resume asks the view model for the profile. Two LiveData observers tied to the view
 * lifecycle keep the missing-info subtitle current, and they navigate away once every item counts
 * as complete. The binding lives from onCreateView until onDestroy, and back presses go to
 * OnBackPressedDisabledCallBack while the view exists.
 */
package com.zenterel.profile.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenterel.core.entities.CompletedInfo
import com.zenterel.core.entities.profile.areNotEmpty
import com.zenterel.core.entities.profile.containProfessionalXPs
import com.zenterel.core.entities.profile.isNotEmpty
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.AbstractProfileFragment
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentOnBoardingProfileBinding
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.customview.RecapInfoView
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBar
import com.zenterel.uicommon.utils.resetStatusBar

class OnBoardingProfileFragment : AbstractProfileFragment() {

    companion object {
        /**
         * Passed as the only argument of the job criteria navigation action.
         */
        private const val TRACKING_CRITERIA_ORIGIN_VALUE = "onboarding"
    }

    private var _binding: FragmentOnBoardingProfileBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroy, so only
     * lifecycle-bound code should touch it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentManager = parentFragmentManager
        // Stores the name of the parent manager's topmost back stack entry. The fragment must be
        // added through a back stack transaction: with an empty back stack the index is -1 and
        // getBackStackEntryAt throws.
        BackStackIds.onBoardingProfileId = fragmentManager
            .getBackStackEntryAt(fragmentManager.backStackEntryCount - 1).name
        _binding = FragmentOnBoardingProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedDisabledCallBack()
        )
        hideActionBar()
        // Both observers use viewLifecycleOwner, so they are re-registered with each new view and
        // stop when it goes away.
        observeCompletedInfo()
        observeMissingInfoCount()

        binding.fgOnBoardingProfileBtnConfirm.setOnClickListener {
            // The confirm button leaves the screen whether or not the info is complete.
            goToShortlist(viewModel.isShortlistable())
        }
    }

    override fun onStart() {
        super.onStart()
        resetStatusBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this point any access to binding throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before every fetch. Resuming after one of the add or edit screens
        // therefore reloads the profile and redraws the cards.
        viewModel.shouldConsiderShortlistInMissingInfo = false
        viewModel.getProfile()
    }

    override fun setupResume(resume: CompletedInfo.Resume) {
        // The elvis branch runs when content is null or empty. setupCompletedResumeView returns
        // Unit, never null, so it cannot trigger the fallback itself.
        resume.content?.takeIf { it.isNotEmpty() }?.let {
            binding.fgProfileCvAddResume.visibility = View.GONE
            setupCompletedResumeView(it.fileName)
        } ?: setupUncompletedResumeView()
    }

    private fun setupCompletedResumeView(resumeFileName: String) {
        binding.fgProfileCvEditResume.visibility = View.VISIBLE
        binding.fgProfileRivResume.setupView(
            RecapInfoView.ViewData.TextViewData(
                title = "",
                subText = getResumeRecapInfoViewData(resumeFileName),
                onItemClicked = { navigateToCurrentCV() }
            )
        )
    }

    private fun setupUncompletedResumeView() = binding.run {
        fgProfileCvEditResume.visibility = View.GONE
        fgProfileTrvAddResume.setupOnClickListener { navigateToAddCV() }
        fgProfileCvAddResume.visibility = View.VISIBLE
    }

    override fun setupJobCriteria(jobCriteria: CompletedInfo.JobCriteria) {
        jobCriteria.content?.takeIf { it.areNotEmpty() }?.let {
            binding.fgProfileCvAddJobCriteria.visibility = View.GONE
            setupCompletedJobCriteriaView(jobCriteria)
        } ?: setupUncompletedJobCriteriaView()
    }

    override fun setupExperiences(experiences: CompletedInfo.Experiences) {
        // A non-empty list with no professional experience still shows the add card.
        if (experiences.content.containProfessionalXPs()) {
            binding.fgProfileCvAddExperiences.visibility = View.GONE
            setupCompletedExperiencesView(experiences)
        } else {
            setupUncompletedExperiencesView()
        }
    }

    private fun setupUncompletedExperiencesView() = binding.run {
        fgProfileCvEditExperiences.visibility = View.GONE
        fgProfileCvAddExperiences.visibility = View.VISIBLE
        fgProfileTrvAddExperiences.run {
            visibility = View.VISIBLE
            setOnClickListener { navigateExperiences(true) }
        }
    }

    private fun setupCompletedExperiencesView(experiences: CompletedInfo.Experiences) {
        binding.fgProfileCvEditExperiences.visibility = View.VISIBLE
        binding.fgProfileRivExperiences.setupView(
            RecapInfoView.ViewData.ExperienceViewData(
                title = Strings.experiences_field_title(requireContext()),
                subText = getExperiencesRecapInfoViewData(experiences),
                onItemClicked = {
                    navigateExperiences(experiences.content.isEmpty())
                }
            )
        )
    }

    private fun navigateExperiences(isListEmpty: Boolean) {
        // An empty list opens the form directly with a null argument. Otherwise the list screen
        // opens, and the false value is passed through.
        if (isListEmpty) {
            findSafeNavController().navigate(
                OnBoardingProfileFragmentDirections.actionOnBoardingProfileFragmentToExperienceFormFragment(
                    null
                )
            )
        } else {
            findSafeNavController().navigate(
                OnBoardingProfileFragmentDirections.actionOnBoardingProfileFragmentToExperienceListFragment(
                    isListEmpty
                )
            )
        }
    }

    private fun setupCompletedJobCriteriaView(jobCriteria: CompletedInfo.JobCriteria) {
        binding.fgProfileCvEditJobCriteria.visibility = View.VISIBLE
        binding.fgProfileRivJobCrtiteria.setupView(
            RecapInfoView.ViewData.TextViewData(
                title = Strings.job_criteria_field_title(requireContext()),
                subText = getJobCriteriaRecapInfoViewData(jobCriteria),
                onItemClicked = { navigateJobCriteria() }
            )
        )
    }

    private fun setupUncompletedJobCriteriaView() = binding.run {
        fgProfileCvEditJobCriteria.visibility = View.GONE
        fgProfileCvAddJobCriteria.visibility = View.VISIBLE
        fgProfileTrvAddJobCriteria.run {
            visibility = View.VISIBLE
            setOnClickListener { navigateJobCriteria() }
        }
    }

    override fun setupLanguages(languages: CompletedInfo.Languages) {
        // Any non-empty language list counts as complete, unlike experiences, which need
        // professional entries.
        if (languages.content.isEmpty())
            setupUncompletedLanguagesView()
        else {
            binding.fgProfileCvAddLanguages.visibility = View.GONE
            setupCompletedLanguagesView(languages)
        }
    }

    private fun setupCompletedLanguagesView(languages: CompletedInfo.Languages) {
        binding.fgProfileCvEditLanguages.visibility = View.VISIBLE
        binding.fgProfileRivLanguages.setupView(
            RecapInfoView.ViewData.TextViewData(
                title = Strings.languages_field_title(requireContext()),
                subText = getLanguagesRecapInfoViewData(languages),
                onItemClicked = { navigateToEditLanguages() }
            )
        )
    }

    private fun setupUncompletedLanguagesView() = binding.run {
        fgProfileCvEditLanguages.visibility = View.GONE
        fgProfileCvAddLanguages.visibility = View.VISIBLE
        fgProfileTrvAddLanguages.setOnClickListener { navigateAddLanguages() }
    }

    private fun observeMissingInfoCount() =
        viewModel.unCompletedInfoCountLD.observe(viewLifecycleOwner) { missingInfoCount ->
            binding.fgOnBoardingProfileTvSubtitle.run {
                // A count of zero hides the subtitle, though its text is still set from the count.
                visibility = if (missingInfoCount > 0) View.VISIBLE else View.GONE
                text = Strings.shortlist_missing_info_warning_message(
                    requireContext(),
                    missingInfoCount
                )
            }
        }

    // Leaves the onboarding as soon as every piece of info is completed
    private fun observeCompletedInfo() =
        viewModel.alreadyCompletedInfoLD.observe(viewLifecycleOwner) {
        // Scans from the last item to the first and returns false at the first incomplete one. For
        // example, with a complete Resume followed by an empty Languages, Languages is checked
        // first and the result is false. An empty list gives true. The when has no else branch, so
        // it must cover every CompletedInfo subtype for the code to compile.
        val isAllInfoCompleted = it.peekContent().let { completedInfoList ->
            for (index in completedInfoList.lastIndex downTo 0) {
                val item = completedInfoList[index]
                // These completeness rules match the conditions the setup methods use to pick the
                // edit card over the add card.
                val isCompleted = when (item) {
                    is CompletedInfo.Resume -> item.content?.isNotEmpty() == true
                    is CompletedInfo.Languages -> item.content.isNotEmpty()
                    is CompletedInfo.JobCriteria -> item.content?.areNotEmpty() == true
                    is CompletedInfo.Experiences -> item.content.containProfessionalXPs()
                }
                if (isCompleted.not()) {
                    return@let false
                }
            }
            true
        }
        // When everything is complete, the screen leaves automatically, the same way a confirm
        // click does.
        if (isAllInfoCompleted) goToShortlist(viewModel.isShortlistable())
    }

    private fun goToShortlist(isShortlistable: Boolean) {
        // The view model's answer selects which of two deep links from string resources is opened.
        if (isShortlistable)
            findSafeNavController().navigate(
                Uri.parse(resources.getString(R.string.deeplink_to_home_with_shortlistable))
            )
        else
            findSafeNavController().navigate(
                Uri.parse(resources.getString(R.string.deeplink_to_home))
            )
    }

    /**
     * Same argument pair as navigateToCurrentCV. The two screens differ only by their destination.
     */
    private fun navigateToAddCV() {
        findSafeNavController()
            .navigate(
                OnBoardingProfileFragmentDirections.actionOnBoardingProfileFragmentToAddCVFragment(
                    false,
                    false
                )
            )
    }

    private fun navigateToCurrentCV() {
        findSafeNavController().navigate(
            OnBoardingProfileFragmentDirections.actionOnBoardingProfileFragmentToCurrentCVFragment(
                false,
                false
            )
        )
    }

    /**
     * The origin constant identifies this screen as the source of the criteria flow.
     */
    private fun navigateJobCriteria() {
        findSafeNavController().navigate(
            OnBoardingProfileFragmentDirections.actionOnBoardingProfileFragmentToContractCriteriaFragment(
                TRACKING_CRITERIA_ORIGIN_VALUE
            )
        )
    }

    private fun navigateToEditLanguages() {
        findSafeNavController().navigate(
            OnBoardingProfileFragmentDirections.actionOnBoardingProfileFragmentToLanguageListFragment(
                false,
                false
            )
        )
    }

    /**
     * Adding and editing share the language list destination and differ only in passing true, true
     * instead of false, false.
     */
    private fun navigateAddLanguages() {
        findSafeNavController().navigate(
            OnBoardingProfileFragmentDirections.actionOnBoardingProfileFragmentToLanguageListFragment(
                true,
                true
            )
        )
    }
}
