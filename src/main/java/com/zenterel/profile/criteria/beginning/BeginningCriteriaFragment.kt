/*
 * Runs the criteria step where the user picks a beginning date, shown as the last of
 * NUMBER_OF_STEP steps. The view model loads the date choices and the profile, and the fragment
 * observes its LiveData to fill the field and enable the button. A bottom sheet returns the chosen
 * date as a fragment result. The fragment passes it back to the view model, which emits it through
 * selectedDateLD. Confirming calls updateBeginningDate, and the resulting profile then picks the
 * next screen: job alert subscription, profile, shortlist home or home.
 */
package com.zenterel.profile.criteria.beginning

import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.R
import com.zenterel.profile.criteria.CriteriaConstants
import com.zenterel.profile.criteria.CriteriaConstants.NUMBER_OF_STEP
import com.zenterel.profile.databinding.FragmentBeginningBinding
import com.zenterel.sharedcomponents.SharedPrefsSharedComponents
import com.zenterel.uicommon.DropDownTextWatcher
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.customview.StepProgressView
import com.zenterel.uicommon.utils.addCustomViewToToolbar
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.showActionBar
import com.zenterel.uicommon.utils.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

class BeginningCriteriaFragment : Fragment() {

    private var _binding: FragmentBeginningBinding? = null
    /**
     * Throws IllegalStateException outside the onCreateView to onDestroyView window, because
     * _binding is null there.
     */
    private val binding: FragmentBeginningBinding
        get() = checkNotNull(_binding)

    private val viewModel: BeginningCriteriaViewModel by viewModel()
    private val args: BeginningCriteriaFragmentArgs by navArgs()

    /**
     * Starts empty and is passed to the bottom sheet as the current choice, so the first opening
     * has nothing preselected.
     */
    private var selectedDate: String = ""
    /**
     * Set only by the availableMonthsLD observer, so onOpenBottomSheet must not run before that
     * LiveData has emitted, or it throws UninitializedPropertyAccessException.
     */
    private lateinit var availableDates: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firstSelectedItem =
            Strings.beginning_search_criteria_picker_first_item_text(requireContext())
        // The device's 12/24-hour setting is stored on the view model before getDates runs, so the
        // date list is built with it in place.
        viewModel.is24Hour = DateFormat.is24HourFormat(requireContext())
        viewModel.getDates(firstSelectedItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBeginningBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackingContext = args.screenOrigin
        manageBackRedirection()
        val toolbarView = StepProgressView(requireContext(), CURRENT_PAGE, NUMBER_OF_STEP)
        addCustomViewToToolbar(toolbarView)
        setupStartDate()
        observeStartDate()
        observeAvailableDates()
        observeUpdateProfile()
        initConfirmButton()
        initBottomSheet()
    }

    private fun manageBackRedirection() {
        // With more than one back stack entry there is a screen to return to, so back navigates
        // up; otherwise back is swallowed and the back button hidden. Both callbacks are bound to
        // viewLifecycleOwner and go away with the view.
        if (parentFragmentManager.backStackEntryCount > 1) {
            displayBackButton()
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                findNavController().navigateUp()
            }
        } else {
            hideBackButton()
            showActionBar()
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                OnBackPressedDisabledCallBack()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the profile on every resume, so the profile used after confirming reflects the
        // latest data.
        viewModel.getProfile()
        viewModel.trackScreenViewed()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun observeAvailableDates() {
        viewModel.availableMonthsLD.observe(viewLifecycleOwner) {
            availableDates = it
        }
    }

    private fun observeStartDate() {
        viewModel.selectedDateLD.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                selectedDate = it
                binding.apply {
                    fgBeginningEtStartDate.setText(it)
                    fgBeginningBtnConfirm.empower(it.isNotNullNorEmpty())
                }
            }
        }
    }

    private fun setupStartDate() = binding.apply {
        fgBeginningEtStartDate.setOnClickListener { onOpenBottomSheet() }
        val dropDownTextWatcher =
            DropDownTextWatcher(
                fgBeginningEtStartDate,
                fgBeginningTilStartDate,
            )
        fgBeginningEtStartDate.addTextChangedListener(dropDownTextWatcher)
    }

    private fun observeUpdateProfile() {
        viewModel.updatedProfileLD.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                when (it) {
                    is Result.Loading -> {
                        binding.fgBeginningBtnConfirm.showProgress()
                    }
                    is Result.Success -> {
                        binding.fgBeginningBtnConfirm.hideProgress()
                        // Goes to job alert subscription only when the user is not both
                        // newsletter-subscribed and shortlisted and the complete-profile view
                        // should not show. For example, subscribed=true, shortlist=false and
                        // shouldDisplay=false gives the subscription screen; shouldDisplay=true
                        // always goes to manageRedirection.
                        if (!(it.data.isSubscribedJobNewsletter == true && it.data.isShortlist) && !SharedPrefsSharedComponents.shouldDisplayCompleteProfileView()) redirectToJobAlertSubscription() else manageRedirection()
                    }
                    is Result.Error -> {
                        binding.fgBeginningBtnConfirm.hideProgress()
                        showError()
                    }
                }
            }
        }
    }

    private fun showError() {
        binding.fgBeginningTvError.apply {
            text = Strings.technical_error_message(requireContext())
            visible()
        }
    }

    private fun hideErrorMessage() {
        binding.fgBeginningTvError.gone()
    }

    // Walks the back stack from the top and redirects according to the first known origin
    private fun manageRedirection() {
        val handleInvalidBackStackName = {
            manageHomeRedirection()
        }
        // Known ids yield Unit, which is non-null and triggers the return below. jobAlertId and
        // unknown names yield null, so the loop moves down one entry. For example, with entries
        // [profileId, other] it skips "other" at index 1 and redirects to profile at index 0. If
        // no entry matches, it falls through to redirectToHome.
        for (i in parentFragmentManager.backStackEntryCount - 1 downTo 0) {
            (
                    BackStackIds.clearIndex(
                        parentFragmentManager.getBackStackEntryAt(i).name
                    )
                    ).let {
                    when (it) {
                        BackStackIds.shortlistId -> {
                            manageHomeRedirection()
                        }
                        BackStackIds.profileId -> {
                            redirectToProfile()
                        }
                        BackStackIds.savedJobAdId -> {
                            handleInvalidBackStackName()
                        }
                        BackStackIds.jobAlertId -> null
                        else -> null
                    }
                }?.let { return }
        }
        redirectToHome()
    }

    private fun manageHomeRedirection() {
        // isShortlistable chooses between the shortlist deep link and the plain home deep link.
        if (viewModel.isShortlistable) {
            navigateToShortListWithShortlistable()
        } else {
            redirectToHome()
        }
    }

    private fun redirectToJobAlertSubscription() {
        val action = BeginningCriteriaFragmentDirections
            .actionBeginningFragmentToJobAlertShortlistSubscriptionFragment(
                args.screenOrigin
            )
        findSafeNavController()
            .navigate(action)
    }

    private fun redirectToProfile() {
        val action = BeginningCriteriaFragmentDirections.actionBeginningFragmentToProfileFragment()
        findSafeNavController()
            .navigate(action)
    }

    private fun redirectToHome() {
        val destinationDeepLink = getString(R.string.deeplink_to_home)
        findSafeNavController()
            .navigate(Uri.parse(destinationDeepLink))
    }

    private fun navigateToShortListWithShortlistable() {
        findSafeNavController().navigate(
            Uri.parse(
                DeepLinkUtils.getShortlistableHomeDeepLink(requireContext())
            )
        )
    }

    private fun initConfirmButton() {
        binding.fgBeginningBtnConfirm.setOnClickListener {
            viewModel.updateBeginningDate()
        }
    }

    private fun initBottomSheet() {
        // Listens on the activity's supportFragmentManager, the same manager the bottom sheet is
        // shown on, under the "ON_VALIDATE_REQUEST" key. It is bound to viewLifecycleOwner so it
        // stops with the view.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ON_VALIDATE_REQUEST",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getString("ON_VALIDATE_RESULT")?.let {
                // A missing "ON_VALIDATE_RESULT" string is ignored. Otherwise the date goes to the
                // view model, and selectedDate is updated only when it comes back through
                // selectedDateLD.
                viewModel.setSelectedDate(it)
            }
        }
    }

    private fun onOpenBottomSheet() {
        // Hides a previous update error so it does not stay visible while a new date is chosen.
        hideErrorMessage()
        // availableDates is copied into an ArrayList for the bottom sheet's constructor, so the
        // sheet gets its own list.
        val beginningBottomSheet = BottomSheetBeginningCriteriaFragment(
            ArrayList(availableDates),
            selectedDate,
        )
        beginningBottomSheet.show(
            requireActivity().supportFragmentManager,
            "BottomSheetBeginningFragment"
        )
    }

    companion object {
        /**
         * Equal to NUMBER_OF_STEP (4), so the progress view shows this page as step 4 of 4.
         */
        private const val CURRENT_PAGE = CriteriaConstants.NUMBER_OF_STEP
    }
}
