/*
 * Shows the job shortlist screen and turns LiveData from a view model shared with the activity
 * into UI: the profile name, the profile state, the tutorial state and the job list. The profile
 * state picks what fills the top container: a disabled view, a missing-info view, or nothing plus
 * an optional confirmation snackbar. Job list results drive the RecyclerView, pull-to-refresh, the
 * loader and two error views, while swipes and taps on items return through the listener
 * interfaces and go on to the view model. initJobListView must run before observeJobList, because
 * the observer reads jobAdapter. Subclasses can fill the header and content area with the
 * protected setUp helpers.
 */
package com.zenterel.shortlist

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.shortlist.disabled.DisabledShortlistView
import com.zenterel.shortlist.job.BottomSheetJobDetailedOfferFragment
import com.zenterel.shortlist.job.JobAdAdapter
import com.zenterel.shortlist.job.OnJobActionListener
import com.zenterel.shortlist.job.SwipeCallBack
import com.zenterel.shortlist.missing_info.MissingInfoShortlistView
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.customview.CustomSnackBar
import com.zenterel.uicommon.loading.NextLoadingButton
import com.zenterel.uicommon.findSafeNavController
import com.zenterel.uicommon.getBottomNav
import com.zenterel.uicommon.hideBackButton
import com.zenterel.uicommon.reSyncBottomNavIndicator
import com.zenterel.uicommon.setActionBarTitle
import com.zenterel.uicommon.showUpdateDialog
import com.zenterel.uicommon.useBottomNavigation
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements the listeners of the disabled view, the missing-info view, the job list and the
 * detail sheet, so each of those children reports its actions straight to this fragment.
 */
open class ShortListFragment : Fragment(), DisabledShortlistView.DisabledListener,
    MissingInfoShortlistView.MissingInfoListener,
    OnJobActionListener, BottomSheetJobDetailedOfferFragment.Listener {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity get this same view model and its LiveData.
     */
    protected val viewModel: ShortlistViewModel by sharedViewModel()

    /**
     * Assigned in initJobListView; any read before that call throws, which is why the list
     * observer is registered only after it.
     */
    private lateinit var jobAdapter: JobAdAdapter

    /**
     * Built once per view in createSnackBar and shown only for the Enabled profile state; it stays
     * null before that, so callers use a null-safe call.
     */
    private var snackbar: CustomSnackBar? = null

    /**
     * Rebuilt from each profile name the view model emits, then pushed to the action bar.
     */
    private lateinit var toolbarTitle: String

    companion object {
        /**
         * Display time handed to CustomSnackBar.make for the validation snackbar; the save and
         * dismiss hints use the shorter value below.
         */
        const val SNACKBAR_DURATION = 10000
        const val SNACKBAR_SWIPE_DURATION = 5000
    }

    // Override F° --------------------------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_shortlist, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Save the name of the top back stack entry as the shortlist id.
        val parentEntry = parentFragmentManager.getBackStackEntryAt(
            parentFragmentManager.backStackEntryCount - 1
        )
        // The last back stack entry is read, so an empty back stack gives index -1 and the lookup
        // fails; the fragment expects to be reached through a named transaction.
        BackStackIds.shortlistId = parentEntry.name

        // Only an explicit true shows the dialog; missing arguments or a missing key compare as
        // not true.
        if (arguments?.getBoolean("updateAvailable") == true) {
            requireActivity().showUpdateDialog()
        }

        // Without this flag onCreateOptionsMenu is never called and the profile shortcut would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // register observers
        observeProfileName()
        observeProfileState()
        // Tied to viewLifecycleOwner, so the disabled back handling is removed with the view and
        // is not added twice when the view is recreated.
        this.requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedDisabledCallBack(),
        )
        // Init view
        viewModel.getProfile()
        hideBackButton()
        // register observer
        observeProfileName()

        // Must precede observeJobList: the job list observer calls jobAdapter, which this method
        // creates.
        initJobListView()
        observeJobList()
        observeTutoState()
        // LiveData delivers values only once the view lifecycle is started, after onViewCreated
        // returns, so the snackbar exists before the profile state observer can ask for it.
        createSnackBar()

        reSyncBottomNavIndicator()
    }

    override fun onResume() {
        super.onResume()
        // Refresh the number of missing profile infos.
        viewModel.getNumberOfMissingInfo()
        useBottomNavigation(true)
    }

    // Header of the subclasses' screens: image, title, body, then their own content below.
    protected fun setUpImage(image: Int) =
        requireView().findViewById<ImageView>(R.id.fg_shortlist_iv_header).run { setImageResource(image); visibility = View.VISIBLE }

    protected fun setUpTitle(title: Int) =
        requireView().findViewById<TextView>(R.id.fg_shortlist_tv_header_title).run { setText(title); visibility = View.VISIBLE }

    protected fun setUpBody(body: Int) =
        requireView().findViewById<TextView>(R.id.fg_shortlist_tv_header_body).run { setText(body); visibility = View.VISIBLE }

    /**
     * marginTop is in dp and is scaled by the screen density: 16 at density 2.0 gives a 32 px top
     * margin. Earlier content is removed first, so only one child is ever held.
     */
    protected fun setUpContent(content: View, marginTop: Int) =
        requireView().findViewById<FrameLayout>(R.id.fg_shortlist_fl_content).run {
            removeAllViews()
            addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .apply { topMargin = (marginTop * resources.displayMetrics.density).toInt() })
            visibility = View.VISIBLE
        }

    private fun createSnackBar() {
        // The snackbar is attached to the root container and anchored above the bottom navigation
        // so it does not cover it.
        val snackbarContainer: View = requireView().findViewById(R.id.fg_short_list_cl_container)
        snackbar = CustomSnackBar.make(
            snackbarContainer,
            getString(R.string.shortlist_enabled_view_title),
            SNACKBAR_DURATION,
            color = R.attr.colorBlack,
            icon = R.drawable.ic_check_circle,
            anchorView = getBottomNav()
        )
    }

    private fun observeProfileName() {
        // The observer is only registered while a context exists; each emitted name rebuilds the
        // localized title and sets it on the action bar.
        context?.let { noNullContext ->
            viewModel.profileNameLV.observe(viewLifecycleOwner) { profileName ->
                toolbarTitle = Strings.shortlist_view_title(noNullContext, profileName)
                setActionBarTitle(toolbarTitle)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.shortlist_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The profile item navigates by deeplink URI from resources; any other item falls back to
        // the default handling.
        return if (item.itemId == R.id.action_go_to_profile) {
            // With deeplink
            val deeplinkUri = Uri.parse(resources.getString(R.string.deeplink_to_profile))
            findSafeNavController().navigate(deeplinkUri)
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun showDisabled() {
        val requireContext = requireContext()
        // Each call builds a fresh view wired to the shared view model and view lifecycle,
        // replacing whatever the container held.
        val disabledView = DisabledShortlistView(requireContext)
        disabledView.listener = this
        disabledView.setupView(
            ShortlistSubViewData(
                lifecycleOwner = viewLifecycleOwner,
                viewModel = viewModel,
            )
        )
        val container: FrameLayout = requireView().findViewById(R.id.fg_shortlist_fl_container)
        container.removeAllViews()
        container.addView(disabledView)
    }

    private fun showMissingInfo() {
        val requireContext = requireContext()
        // Same pattern as showDisabled: a new missing-info view replaces the container content and
        // reports its actions to this fragment.
        val missingInfoView = MissingInfoShortlistView(requireContext)
        missingInfoView.listener = this
        missingInfoView.setupView(
            ShortlistSubViewData(
                lifecycleOwner = viewLifecycleOwner,
                viewModel = viewModel,
            )
        )
        val container: FrameLayout = requireView().findViewById(R.id.fg_shortlist_fl_container)
        container.removeAllViews()
        container.addView(missingInfoView)
    }

    private fun observeProfileState() {
        viewModel.profileStateLV.observe(viewLifecycleOwner) {
            // Values for which getContentIfNotHandled returns null are skipped, so nothing changes
            // on screen for them.
            it.getContentIfNotHandled()?.let { profileState ->
                when (profileState) {
                    ProfileState.Disabled -> {
                        showDisabled()
                    }
                    ProfileState.MissingResume -> {
                        showMissingInfo()
                    }
                    ProfileState.Enabled -> {
                        val container: FrameLayout =
                            requireView().findViewById(R.id.fg_shortlist_fl_container)
                        // Enabled empties the container, dropping any disabled or missing-info
                        // view shown before.
                        container.removeAllViews()
                        // The preference decides whether the validation snackbar appears for this
                        // Enabled state.
                        if (SharedPrefsShortlist.shouldDisplayValidationSnackBar()) {
                            snackbar?.show()
                        }
                    }
                }
            }
        }
    }

    private fun observeTutoState() {
        viewModel.tutoStateLV.observe(viewLifecycleOwner) { state ->
            val context = requireContext()
            // The four named states combine profile completeness with whether offers exist:
            // completeness picks the title, the pair picks the description. Every other state
            // hides the card.
            when (state) {
                ShortlistViewModel.TutoState.INCOMPLETE_WITH_OFFERS -> {
                    displayTutoCard(
                        titleMessage = Strings.home_view_tutorial_profile_incomplete_title(context),
                        descriptionMessage = Strings.home_view_tutorial_profile_incomplete_filled_job_offers_description(context)
                    )
                }
                ShortlistViewModel.TutoState.COMPLETE_WITH_OFFERS -> {
                    displayTutoCard(
                        titleMessage = Strings.home_view_tutorial_profile_complete_title(context),
                        descriptionMessage = Strings.home_view_tutorial_profile_complete_filled_job_offers_description(context)
                    )
                }
                ShortlistViewModel.TutoState.INCOMPLETE_WITHOUT_OFFERS -> {
                    displayTutoCard(
                        titleMessage = Strings.home_view_tutorial_profile_incomplete_title(context),
                        descriptionMessage = Strings.home_view_tutorial_profile_incomplete_empty_job_offers_description(context)
                    )
                }
                ShortlistViewModel.TutoState.COMPLETE_WITHOUT_OFFERS -> {
                    displayTutoCard(
                        titleMessage = Strings.home_view_tutorial_profile_complete_title(context),
                        descriptionMessage = Strings.home_view_tutorial_profile_complete_empty_job_offers_description(context)
                    )
                }
                else -> {
                    val tutoCard: MaterialCardView =
                        requireView().findViewById(R.id.shortlist_tuto_cardview)
                    tutoCard.visibility = View.GONE
                }
            }
        }
    }

    private fun displayTutoCard(titleMessage: String, descriptionMessage: String) {
        // Shows the card, then sets both texts, reusing the same card for all four tutorial
        // states.
        val tutoCard: MaterialCardView = requireView().findViewById(R.id.shortlist_tuto_cardview)
        tutoCard.visibility = View.VISIBLE
        val title: TextView = requireView().findViewById(R.id.shortlist_tuto_cardview_title_tv)
        title.text = titleMessage
        val description: TextView = requireView().findViewById(R.id.shortlist_tuto_cardview_description_tv)
        description.text = descriptionMessage
    }

    /**
     * Called by the disabled or missing-info view to reveal the shared error label;
     * hideErrorMessage undoes it.
     */
    override fun showErrorMessage() {
        val errorLabel: TextView = requireView().findViewById(R.id.fg_shortlist_tv_error_msg)
        errorLabel.visibility = View.VISIBLE
    }

    override fun navigateToMoreInfo() {
        val action =
            ShortListFragmentDirections.actionShortListFragmentToOnBoardingShortListMoreInfoFragment()
        findSafeNavController().navigate(action)
    }

    override fun hideErrorMessage() {
        val errorLabel: TextView = requireView().findViewById(R.id.fg_shortlist_tv_error_msg)
        errorLabel.visibility = View.GONE
    }

    override fun onClickedAddResume() {
        // With deeplink
        val deeplinkUri = Uri.parse(resources.getString(R.string.deeplink_to_add_resume))
        findSafeNavController().navigate(deeplinkUri)
    }

    override fun onClickedAddLanguage() {
        val deeplinkUri = Uri.parse(resources.getString(R.string.deeplink_to_language_list))
        findSafeNavController().navigate(deeplinkUri)
    }

    override fun onClickedAddJobCriteria() {
        // With deeplink
        val deeplinkUri = Uri.parse(resources.getString(R.string.deeplink_to_job_criteria))
        findSafeNavController().navigate(deeplinkUri)
    }

    private fun initJobListView() {
        // Adapter
        jobAdapter = JobAdAdapter(requireActivity(), this, null)

        // Add swipe gesture
        val swipeCallback = SwipeCallBack(jobAdapter, requireContext())
        // SwipeCallBack holds the adapter, so swipe gestures on rows are turned into adapter
        // callbacks.
        val deleteTouchHelper = ItemTouchHelper(swipeCallback)

        // RecyclerView
        requireView().findViewById<RecyclerView>(R.id.shortlist_job_rv).apply {
            adapter = jobAdapter
            layoutManager = LinearLayoutManager(requireActivity())
            deleteTouchHelper.attachToRecyclerView(
                requireView().findViewById(R.id.shortlist_job_rv)
            )
        }

        // Retry reloads the list, and the result arrives through the same jobListLD observer.
        requireView().findViewById<NextLoadingButton>(R.id.shortlist_job_error_retry_bt).setOnClickListener {
            viewModel.getJobAdList()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.fg_short_list_swipe_refresh_layout).run {
            setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.greanity
                )
            )
            setColorSchemeColors(Color.WHITE)
            // Pull-to-refresh records the gesture for tracking before requesting a new list.
            setOnRefreshListener {
                viewModel.trackPullToRefresh()
                viewModel.getJobAdList()
            }
        }
    }

    private fun observeJobList() {
        viewModel.jobListLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.fg_short_list_swipe_refresh_layout).isEnabled = true
                requireView().findViewById<SwipeRefreshLayout>(R.id.fg_short_list_swipe_refresh_layout).isRefreshing = false
                jobAdapter.updateData(
                    viewModel.addSwipeTutoItem(result.data.map { jobAd -> jobAd.toModelItem() })
                )
                enableJobLoader(false)
                requireView().findViewById<LinearLayout>(R.id.shortlist_job_empty_list_layout).isVisible = result.data.isEmpty()
            }
            // Loading disables pull-to-refresh and hides all error and empty views. The center
            // loader shows only when the adapter is empty, so a refresh keeps current items on
            // screen.
            if (result is Result.Loading) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.fg_short_list_swipe_refresh_layout).isEnabled = false
                requireView().findViewById<LinearLayout>(R.id.shortlist_job_error_layout).isVisible = false
                requireView().findViewById<TextView>(R.id.fg_shortlist_job_tv_error_msg).isVisible = false
                requireView().findViewById<LinearLayout>(R.id.shortlist_job_empty_list_layout).isVisible = false
                if (jobAdapter.itemCount == 0) enableJobLoader(true)
            }
            // On error with an empty adapter the full error layout with retry is shown; with items
            // already listed, for example three offers, only the small refresh error text appears
            // and the list stays.
            if (result is Result.Error) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.fg_short_list_swipe_refresh_layout).isEnabled = true
                requireView().findViewById<SwipeRefreshLayout>(R.id.fg_short_list_swipe_refresh_layout).isRefreshing = false
                enableJobLoader(false)
                if (jobAdapter.itemCount == 0) {
                    displayJobErrorMessage(getString(R.string.load_job_offers_error_message))
                }
                else {
                    displayJobRefreshErrorMessage(getString(R.string.load_job_offers_error_message))
                }
            }
        }
    }

    private fun enableJobLoader(enabled: Boolean) {
        // Toggles only the center progress bar; the pull-to-refresh spinner is handled in the
        // observer.
        requireView().findViewById<ProgressBar>(R.id.shortlist_job_pb).isVisible = enabled
    }

    private fun displayJobErrorMessage(text: String) {
        // Full-screen error state: shows the layout holding the retry button and puts the text in
        // its label.
        requireView().findViewById<LinearLayout>(R.id.shortlist_job_error_layout).isVisible = true
        requireView().findViewById<TextView>(R.id.fg_shortlist_job_empty_tv_error_msg).text = text
        requireView().findViewById<TextView>(R.id.fg_shortlist_job_empty_tv_error_msg).isVisible = true
    }

    private fun displayJobRefreshErrorMessage(text: String) {
        // Lighter error shown when a refresh fails over an existing list; the next Loading result
        // hides it again.
        requireView().findViewById<TextView>(R.id.fg_shortlist_job_tv_error_msg).text = text
        requireView().findViewById<TextView>(R.id.fg_shortlist_job_tv_error_msg).isVisible = true
    }

    override fun onItemClicked(selectedJobId: String) {
        // An id the view model cannot resolve gives null, so no sheet opens and no click is
        // tracked.
        val selectedJob = viewModel.getJobAdFromId(selectedJobId)
        selectedJob?.let {
            // The fragment is the sheet's listener, so a save made in the sheet comes back through
            // onJobAdSavedFromDetails.
            BottomSheetJobDetailedOfferFragment(it).apply { listener = this@ShortListFragment }
                .show(requireActivity().supportFragmentManager, "BottomSheetJobDetailsOfferFragment")
            viewModel.trackJobAdClicked()
        }
    }

    override fun onJobSaved(selectedJobId: String) {
        // The save goes to the view model first; the onboarding hint is a separate snackbar built
        // only when the preference allows it.
        viewModel.saveJobAd(selectedJobId)
        if (SharedPrefsShortlist.shouldDisplaySwipeSaveSnackBar()) {
            var snackbar = CustomSnackBar.make(
                requireView().findViewById(R.id.fg_short_list_cl_container),
                getString(R.string.home_save_job_offer_onboarding_title),
                SNACKBAR_SWIPE_DURATION,
                color = R.attr.colorRose,
                icon = R.drawable.ic_heart_white,
                anchorView = getBottomNav()
            )
            snackbar?.show()
        }
    }

    // The sheet has saved the job: the list drops it as after a swipe.
    override fun onJobAdSavedFromDetails(jobAdId: String) = viewModel.saveJobAd(jobAdId)

    override fun onJobDismissed(selectedJobId: String) {
        // Mirrors onJobSaved for a dismiss swipe, with its own preference, text, color and icon.
        viewModel.dismissJobAd(selectedJobId)
        if (SharedPrefsShortlist.shouldDisplaySwipeDeleteSnackBar()) {
            var snackbar = CustomSnackBar.make(
                requireView().findViewById(R.id.fg_short_list_cl_container),
                getString(R.string.home_delete_job_offer_onboarding_title),
                SNACKBAR_SWIPE_DURATION,
                color = R.attr.colorBlack,
                icon = R.drawable.ic_cancel_cross_white,
                anchorView = getBottomNav()
            )
            snackbar?.show()
        }
    }

    override fun onSwipeTutoSwiped() {
        // The tutorial row was swiped away; the view model decides what the list shows next.
        viewModel.swipeTutoSwiped()
    }

    override fun onEmptyList() {
        // Called when the adapter reports no items left, which triggers a fresh load through the
        // same observer.
        viewModel.getJobAdList()
    }
}
