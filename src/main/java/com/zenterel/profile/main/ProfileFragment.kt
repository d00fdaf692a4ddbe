/*
 * Shows the user's profile as a RecyclerView list fed by ProfileViewModel, and turns list taps,
 * menu choices and view-model events into navigation. The view model is built from a deeplinked
 * test id and two navigation arguments, and its LiveData streams (list items, one-shot events,
 * loader state, SSO logout URL) are observed from onViewCreated. Tap callbacks reach the adapter
 * through a ProfileItemListListener built in initList. Results from other screens come back
 * through activity-level fragment result listeners keyed "requestLogout", "requestResumeUpdate"
 * and "requestProfilePicture", registered in onCreateView. View-bound state (binding, adapter,
 * progress dialog) is set in onCreateView and onViewCreated and dropped in onDestroyView, so it is
 * only usable between those calls.
 */
package com.zenterel.profile.main

import android.app.Activity.RESULT_OK
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenterel.core.LogOutActivity
import com.zenterel.core.entities.IntentExtraKeys
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.extension.toPx
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentProfileBinding
import com.zenterel.profile.main.listitems.CompletedTestInnoItem
import com.zenterel.profile.main.listitems.Error
import com.zenterel.profile.main.listitems.FreyaCompletedTestItem
import com.zenterel.profile.main.listitems.FreyaUnCompletedTestItem
import com.zenterel.profile.main.listitems.MarcoCompletedTestItem
import com.zenterel.profile.main.listitems.MarcoUnCompletedTestItem
import com.zenterel.profile.main.listitems.TestInnoItem
import com.zenterel.profile.main.listitems.UncompletedTestInnoItem
import com.zenterel.profile.main.viewholders.ErrorItemViewHolder
import com.zenterel.profile.main.viewholders.InnoTestSectionViewHolder
import com.zenterel.profile.main.viewholders.ProfileItemListListener
import com.zenterel.profile.userpicture.BottomSheetUserPictureFragment
import com.zenterel.sharedcomponents.SpacesItemDecoration
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getCurrentFragmentName
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.showShorlistDisabledDialog
import com.zenterel.uicommon.utils.useBottomNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProfileFragment : Fragment() {
    private val args: ProfileFragmentArgs by navArgs()
    /**
     * The parameter block runs lazily, on the first access of viewModel, so
     * handleDeeplinkRedirection strips testToOpen from the arguments only at that moment.
     * becameShortlistable is a string: "true" in any letter case gives true, any other text gives
     * false, and null stays null through the safe call.
     */
    internal val viewModel: ProfileViewModel by viewModel {
        parametersOf(
            handleDeeplinkRedirection(),
            args.shouldDisplayCongratsPopup,
            args.becameShortlistable?.toBoolean()
        )
    }

    private var _binding: FragmentProfileBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView assigns it or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * Nullable so onDestroyView can drop it together with the RecyclerView it is attached to.
     */
    private var profileListAdapter: ProfileListAdapter? = null

    private var progressBar: ProgressDialog? = null
    /**
     * Assigned in onViewCreated, so observeLogoutSSO launches it with a safe call.
     */
    private var logoutResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Captured when the menu is inflated so observeLoader can hide the settings entry while the
     * loader is shown.
     */
    private var goToSettings: MenuItem? = null

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Inflates only when the settings item is not already in the menu, so a second call to
            // onCreateMenu does not add the items twice. The confirm action from the same menu
            // resource is always hidden here.
            if (menu.findItem(R.id.action_go_to_params) == null) {
                menuInflater.inflate(R.menu.profile_menu, menu)
                goToSettings = menu.findItem(R.id.action_go_to_params)
                menu.findItem(R.id.action_confirm)?.isVisible = false
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returns true only for the settings item. Other items report unhandled, so other menu
            // providers can still handle them.
            return when (menuItem.itemId) {
                R.id.action_go_to_params -> {
                    findSafeNavController().navigate(
                        ProfileFragmentDirections.actionProfileFragmentToParametersFragment(),
                    )
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    /**
     * Reads the boolean under "shouldLogout", defaulting to false, so a result without that key
     * never disconnects.
     */
    private val logoutRequestListener = FragmentResultListener { _, result ->
        val shouldLogout = result.getBoolean("shouldLogout", false)
        if (shouldLogout) viewModel.disconnect()
    }

    /**
     * Reloads the profile list only when the result carries true under "resumeUpdateResult".
     */
    private val resumeRequestListener = FragmentResultListener { _, result ->
        val shouldLogout = result.getBoolean("resumeUpdateResult", false)
        if (shouldLogout) viewModel.getProfileList()
    }

    private val editProfilePictureListener = FragmentResultListener { _, result ->
        val option = result.getString("profilePictureActionResult")

        // The result string is mapped to an enum constant by name, e.g. "EDIT" opens the
        // image-only picker and "DELETE" deletes the picture. runCatching absorbs the exception
        // valueOf throws for an unknown name, and a null option does nothing.
        runCatching {
            option?.let {
                when (BottomSheetUserPictureFragment.Companion.EditProfilePictureAction.valueOf(it)) {
                    BottomSheetUserPictureFragment.Companion.EditProfilePictureAction.EDIT ->
                        photoPickerResult.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    BottomSheetUserPictureFragment.Companion.EditProfilePictureAction.DELETE -> viewModel.deleteUserPicture()
                    else -> {}
                }
            }
        }
    }

    /**
     * Registered while the fragment is constructed, before it is created, which the Activity
     * Result API requires. A null uri, for example when the picker is cancelled, does nothing.
     */
    private val photoPickerResult = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri ->
        if (uri != null) {
            activity?.let { activity ->
                val name = queryName(
                    contentResolver = activity.contentResolver,
                    uri = uri,
                )
                // The upload receives the uri and display name, not the stream. It is called only
                // when openInputStream returns a non-null stream, which use closes afterwards.
                activity.contentResolver.openInputStream(uri)?.use {
                    viewModel.uploadUserPicture(uri, name)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        (requireActivity() as? MenuHost)?.addMenuProvider(
            menuProvider,
        )
        // Records this fragment's name in the shared BackStackIds holder.
        BackStackIds.profileId = getCurrentFragmentName()

        // Tied to the view lifecycle, so the back-press override is removed together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedDisabledCallBack(),
        )
        // Registered on the activity's fragment manager, so results that other fragments post
        // there under these keys reach this fragment. Passing viewLifecycleOwner removes each
        // listener when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "requestLogout",
            viewLifecycleOwner,
            logoutRequestListener,
        )
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "requestResumeUpdate",
            viewLifecycleOwner,
            resumeRequestListener,
        )
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "requestProfilePicture",
            viewLifecycleOwner,
            editProfilePictureListener,
        )

        _binding = FragmentProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Runs on every return to the screen, not only the first time, so the reload check, the view
     * tracking and the next-event check all repeat.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkIfShouldReload()
        viewModel.mainProfileViewed()
        viewModel.checkForNextEvent()
    }

    override fun onStart() {
        super.onStart()
        resetStatusBar()
    }

    /**
     * Removes the menu provider and releases the view-bound references before calling super, so
     * nothing keeps the destroyed views alive.
     */
    override fun onDestroyView() {
        (activity as? MenuHost)?.removeMenuProvider(
            menuProvider,
        )
        progressBar = null
        profileListAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideBackButton()
        hideActionBarTitle()
        // On RESULT_OK it first opens the SSO logout URL in a browser, if the view model has one,
        // then navigates to the landing deeplink. Any other result code leaves the user here.
        logoutResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { activityResult: ActivityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                viewModel.getURLLogOutSSO()?.let { url ->
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(browserIntent)
                }
                findSafeNavController().navigate(
                    resources.getString(R.string.deeplink_to_landing).toUri(),
                )
            }
        }
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 0f
        // The progress overlay is attached to profileContainer and is shown or hidden only through
        // observeLoader.
        ProgressDialog(requireContext()).also { progressDialog ->
            progressDialog.addToConstraintLayout(binding.profileContainer)
            progressBar = progressDialog
        }
        // initList runs before the other observers so the adapter exists before list items arrive.
        initList()
        observeEvents()
        observeLogoutSSO()
        observeLoader()
    }

    private fun observeLogoutSSO() {
        // On every emission the fragment's ViewModelStore is cleared first. A non-null URL goes to
        // LogOutActivity, whose result is handled by logoutResultLauncher. A null URL navigates
        // straight to landing.
        viewModel.getLogoutSSOLD().observe(viewLifecycleOwner) { urlSSO ->
            viewModelStore.clear()
            urlSSO?.let {
                val intent = Intent(requireContext(), LogOutActivity::class.java)
                intent.putExtra(IntentExtraKeys.DISCONNECTION_URL_KEY, urlSSO.toString())
                logoutResultLauncher?.launch(intent)
            } ?: run {
                findSafeNavController().navigate(
                    resources.getString(R.string.deeplink_to_landing).toUri(),
                )
            }
        }
    }

    private fun observeEvents() {
        viewModel.profileEventsLD.observe(viewLifecycleOwner) { event ->
            event?.let {
                // contentIfNotHandled is read once per emission. A null content falls into the
                // else branch, as do unlisted event types.
                when (val realEvent = event.contentIfNotHandled) {
                    is ProfileEvents.ShortlistCongrats -> {
                        // Copies the arguments without the two congrats keys and replaces them.
                        // Any later read of this fragment's arguments then no longer carries the
                        // congrats flags.
                        val arguments = Bundle(this@ProfileFragment.arguments ?: Bundle())
                        arguments.remove("shouldDisplayCongratsPopup")
                        arguments.remove("became_shortlistable")
                        this@ProfileFragment.arguments?.clear()
                        this@ProfileFragment.arguments = arguments

                        // The same hasXP flag feeds both the tracking call and the navigation
                        // argument.
                        viewModel.shortlistableScreenViewed(realEvent.hasXP)
                        findSafeNavController().navigate(
                            ProfileFragmentDirections.actionProfileFragmentToShortlistableNavGraph(realEvent.hasXP),
                        )
                    }

                    is ProfileEvents.OpenInoTest -> realEvent.test?.let {
                        onTestClicked(it)
                    }

                    is ProfileEvents.NavigateToCompleteProfile ->
                        showMissingInformationToShortlistDialog()

                    is ProfileEvents.CompleteProfile ->
                        showMissingInformationToShortlistDialog()

                    is ProfileEvents.ShortlistDisabled ->
                        requireActivity().showShorlistDisabledDialog {
                            viewModel.trackShortlistLockedByUniView()
                        }

                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Both missing-information events show this dialog, which has only an OK button that dismisses
     * it.
     */
    private fun showMissingInformationToShortlistDialog() {
        val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.optin_shortlist_missing_info_alert_title))
        builder.setMessage(getString(R.string.optin_shortlist_missing_info_alert_body))
        builder.setPositiveButton(getString(R.string.ok_button_title)) { dialog, _ ->
            dialog?.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Example: when args carry testToOpen "abc", this returns "abc" and the fragment's arguments
     * are replaced by a copy without that key. Any later read of the arguments then no longer sees
     * that key.
     */
    private fun handleDeeplinkRedirection(): String? {
        val arguments = args.toBundle()
        arguments.remove("testToOpen")
        val testToOpen = args.testToOpen
        this.arguments?.clear()
        this.arguments = arguments
        return testToOpen
    }

    private fun observeLoader() {
        // While the loader shows, the bottom navigation and the settings item are hidden. Both
        // come back when it hides.
        viewModel.loaderLD.observe(viewLifecycleOwner) { shouldDisplay ->
            useBottomNavigation(!shouldDisplay)
            goToSettings?.isVisible = !shouldDisplay
            if (shouldDisplay) {
                progressBar?.show()
            } else {
                progressBar?.hide()
            }
        }
    }

    private fun initList() {
        with(binding.rv) {
            // Each tap callback is either a fragment navigation method or a view-model method,
            // passed as a function reference.
            profileListAdapter = ProfileListAdapter(
                ProfileItemListListener(
                    onUpdateProfileClicked = ::navigateToEditProfile,
                    onTestClick = ::onTestClicked,
                    onTestSeen = viewModel::trackInnoTestsViewed,
                    onShortlistSwitched = viewModel::onShortlistSwitched,
                    onMoreInfoClicked = ::navigateToMoreInfo,
                    onExperiencesClicked = ::onExperiencesClicked,
                    onLanguagesClicked = ::onLanguagesClicked,
                    onJobCriteriasClicked = ::navigateToJobCriteria,
                    onResumeClicked = ::onResumeClicked,
                    onErrorRetry = viewModel::getProfileList,
                    onProfilePictureClicked = ::onProfilePictureClicked,
                ),
            )
            // Stable ids make RecyclerView rely on the adapter's getItemId values to track each
            // item.
            profileListAdapter?.setHasStableIds(true)
            adapter = profileListAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // The spacing is 16 converted to pixels. The predicate gives no spacing to
            // InnoTestSectionViewHolder rows or to an error row at position 0. For example, an
            // error row at position 0 gets no spacing, while one at position 3 does.
            addItemDecoration(
                SpacesItemDecoration(16.toPx.toInt()) { viewType, position ->
                    viewType != InnoTestSectionViewHolder.viewType &&
                        !(
                            viewType == ErrorItemViewHolder.viewType &&
                                position == 0
                            )
                },
            )
        }

        viewModel.profileListItemsLD.observe(viewLifecycleOwner) { items ->
            profileListAdapter?.submitList(items) {
                if (items.first() is Error) binding.rv.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * true opens the complete resume graph and false the shortcut graph, both with two false
     * flags.
     */
    internal fun onResumeClicked(hasResume: Boolean) {
        val action = if (hasResume) {
            ProfileFragmentDirections.actionProfileFragmentToResumeCompleteGraph(false, false)
        } else {
            ProfileFragmentDirections.actionProfileFragmentToResumeShortcutGraph(false, false)
        }
        findNavController().navigate(action)
    }

    /**
     * The first argument is the inverse of hasLanguages, so a user without languages gets true.
     */
    internal fun onLanguagesClicked(hasLanguages: Boolean) {
        viewModel.shouldReloadProfile()
        findSafeNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToLanguageListFragment(
                !hasLanguages,
                shouldDisplayConfirmBtn = false,
            ),
        )
    }

    /**
     * The boolean is inverted into isListEmpty: true here leads to the complete-experience graph,
     * false to the shortcut graph.
     */
    internal fun onExperiencesClicked(itemNbr: Boolean) {
        navigateExperiences(!itemNbr)
    }

    internal fun navigateToMoreInfo() {
        findSafeNavController().navigate(
            resources.getString(R.string.deeplink_to_shortlist_more_info).toUri(),
        )
    }

    internal fun navigateToEditProfile() {
        viewModel.shouldReloadProfile()
        findSafeNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToEditProfileFragment(),
        )
    }

    internal fun navigateToJobCriteria() {
        viewModel.shouldReloadProfile()
        findSafeNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToContractCriteriaFragment(
                TRACKING_CRITERIA_ORIGIN_VALUE,
            ),
        )
    }

    /**
     * comingFromCongrats keeps its default false at the only call site shown. The shortcut graph
     * receives null as its first argument.
     */
    private fun navigateExperiences(
        isListEmpty: Boolean,
        comingFromCongrats: Boolean = false,
    ) {
        viewModel.shouldReloadProfile()
        if (isListEmpty) {
            findSafeNavController().navigate(
                ProfileFragmentDirections
                    .actionProfileFragmentToShortcutExperienceNavGraph(null, comingFromCongrats),
            )
        } else {
            findSafeNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToCompleteExperienceNavGraph(
                    isListEmpty = false,
                    comeFromCongratsView = comingFromCongrats,
                ),
            )
        }
    }

    /**
     * The reload flag is set before routing. A TestInnoItem that is neither completed nor
     * uncompleted only sets the flag.
     */
    internal fun onTestClicked(testInnoItem: TestInnoItem) {
        viewModel.shouldReloadProfile()
        when (testInnoItem) {
            is CompletedTestInnoItem -> onCompletedTestClicked(testInnoItem)
            is UncompletedTestInnoItem -> onUncompletedTestClicked(testInnoItem)
        }
    }

    private fun onUncompletedTestClicked(testInnoItem: UncompletedTestInnoItem) {
        // When shouldUpdateScope is true, the logout bottom sheet is shown instead of the test,
        // and no tracking call is made.
        if (viewModel.shouldUpdateScope) {
            displayLogOutBottomSheet()
        } else {
            viewModel.onUncompletedTestClicked(testInnoItem, context = TRACK_VIEW)
            when (testInnoItem) {
                is FreyaUnCompletedTestItem -> findNavController().navigate(
                    ProfileFragmentDirections.actionProfileFragmentToFreyaWebviewFragment(
                        testInnoItem.userToken,
                    ),
                )
                is MarcoUnCompletedTestItem -> findNavController().navigate(
                    ProfileFragmentDirections.actionProfileFragmentToMarcoWebviewFragment(
                        testInnoItem.userToken,
                    ),
                )
                else -> Unit
            }
        }
    }

    /**
     * Completed tests open the same webviews as uncompleted ones, but with isResult set to true.
     */
    private fun onCompletedTestClicked(testInnoItem: CompletedTestInnoItem) {
        viewModel.onCompletedTestClicked(testInnoItem, context = TRACK_VIEW)
        when (testInnoItem) {
            is FreyaCompletedTestItem -> findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToFreyaWebviewFragment(
                    token = testInnoItem.userToken,
                    isResult = true,
                ),
            )
            is MarcoCompletedTestItem -> findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToMarcoWebviewFragment(
                    token = testInnoItem.userToken,
                    isResult = true,
                ),
            )
            else -> Unit
        }
    }

    /**
     * The bottom sheet receives only whether a non-empty picture URL exists, not the URL itself.
     */
    internal fun onProfilePictureClicked(profilePictureUrl: String?) {
        findSafeNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToBottomSheetUserPictureFragment(
                profilePictureUrl.isNotNullNorEmpty(),
            ),
        )
    }

    private fun displayLogOutBottomSheet() {
        findSafeNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToBottomSheetLogout(),
        )
    }

    /**
     * Queries every column for the uri, moves to the first row, reads its DISPLAY_NAME value and
     * closes the cursor before returning the name.
     */
    private fun queryName(contentResolver: ContentResolver, uri: Uri): String {
        val returnCursor = contentResolver.query(uri, null, null, null, null)!!
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)

        returnCursor.moveToFirst()
        val name = returnCursor.getString(nameIndex)
        returnCursor.close()
        return name
    }

    companion object {
        /**
         * Context value passed with test-click tracking calls.
         */
        private const val TRACK_VIEW = "main_profile"
        /**
         * Origin value passed to the criteria screen when it is opened from this fragment.
         */
        private const val TRACKING_CRITERIA_ORIGIN_VALUE: String = "profile_search_criteria"
    }
}
