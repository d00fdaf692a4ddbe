/*
 * Shows the signed-in user's profile as one RecyclerView list, fed by `NewProfileViewModel`
 * LiveData, and turns taps on its items into navigation actions and tracking calls on the view
 * model. `onCreateView` registers the menu provider, the disabled-back callback and two
 * activity-level fragment result listeners. `onViewCreated` registers the logout result launcher,
 * builds the list and starts observing events and the logout flow. Logout runs from `disconnect`
 * through `logoutSSOLD` to `LogOutActivity`, and on success to an optional browser page and the
 * landing deeplink. One-shot navigation arguments (`testToOpen` and the congrats flags) are
 * removed from `arguments` once read, so a recreated fragment does not act on them again.
 */
package com.zenterel.profile.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.toPx
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentNewProfileBinding
import com.zenterel.profile.main.ProfileEvents.CompleteProfile
import com.zenterel.profile.main.ProfileEvents.NavigateToCompleteProfile
import com.zenterel.profile.main.ProfileEvents.OpenInoTest
import com.zenterel.profile.main.ProfileEvents.ShortlistCongrats
import com.zenterel.profile.main.ProfileEvents.ShortlistDisabled
import com.zenterel.profile.main.listitems.CompletedTestInnoItem
import com.zenterel.profile.main.listitems.FreyaCompletedTestItem
import com.zenterel.profile.main.listitems.FreyaUnCompletedTestItem
import com.zenterel.profile.main.listitems.MarcoCompletedTestItem
import com.zenterel.profile.main.listitems.MarcoUnCompletedTestItem
import com.zenterel.profile.main.listitems.TestInnoItem
import com.zenterel.profile.main.listitems.UncompletedTestInnoItem
import com.zenterel.profile.main.viewholders.InnoTestSectionViewHolder
import com.zenterel.profile.main.viewholders.ProfileItemListListener
import com.zenterel.sharedcomponents.SpacesItemDecoration
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getCurrentFragmentName
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.showShorlistDisabledDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NewProfileFragment : Fragment() {
    private val args: NewProfileFragmentArgs by navArgs()
    internal val viewModel: NewProfileViewModel
            by viewModel {
                parametersOf(
                    handleDeeplinkRedirection(),
                    args.shouldDisplayCongratsPopup,
                    args.becameShortlistable?.toBoolean()
                )
            }

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`. Reading `binding` outside that window
     * throws because of the `!!`.
     */
    private var _binding: FragmentNewProfileBinding? = null
    private val binding: FragmentNewProfileBinding
        get() = _binding!!

    /**
     * Assigned in `onViewCreated`. It is launched only from the `logoutSSOLD` observer, with a
     * non-null URL.
     */
    private var logoutResultLauncher: ActivityResultLauncher<Intent>? = null

    private var profileListAdapter: ProfileListAdapter? = null

    /**
     * Added to the hosting activity in `onCreateView` and removed in `onDestroyView`, so the
     * params action exists only while this view is alive.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // The params item is inflated only if the menu does not already hold it, which avoids
            // duplicate entries when the provider is added again.
            if (menu.findItem(R.id.action_go_to_params) == null) {
                menuInflater.inflate(R.menu.profile_menu, menu)
                menu.findItem(R.id.action_confirm)?.isVisible = false
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returns false for every other item, so other menu providers can still handle them.
            return if (menuItem.itemId == R.id.action_go_to_params) {
                findSafeNavController().navigate(
                    ProfileFragmentDirections.actionProfileFragmentToParametersFragment()
                )
                true
            } else {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as? MenuHost)?.addMenuProvider(menuProvider)
        // Stores this fragment's name in the shared `BackStackIds` holder.
        BackStackIds.profileId = getCurrentFragmentName()
        // Tied to `viewLifecycleOwner`, so back-press handling is replaced only while the view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, OnBackPressedDisabledCallBack()
        )

        // Both listeners sit on the activity's fragment manager. A sender must set its result
        // there, under exactly "requestLogout" or "requestResumeUpdate", for it to arrive.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "requestLogout", viewLifecycleOwner, logoutRequestListener
        )
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "requestResumeUpdate", viewLifecycleOwner, resumeRequestListener
        )

        _binding = FragmentNewProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On every resume the order is: reload check, then the viewed tracking, then the next
        // pending event. `onTestClicked` calls `shouldReloadProfile` before it navigates away,
        // ahead of this check.
        viewModel.checkIfShouldReload()
        viewModel.mainProfileViewed()
        viewModel.checkForNextEvent()
    }

    override fun onStart() {
        super.onStart()
        resetStatusBar()
    }

    /**
     * Removes the menu provider and drops the adapter before the binding is cleared. The
     * `profileListAdapter?.submitList` call then does nothing for a view that is gone.
     */
    override fun onDestroyView() {
        (activity as? MenuHost)?.removeMenuProvider(menuProvider)

        profileListAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(Strings.user_profile_page_title(requireContext()))
        hideBackButton()

        // Handles the result of `LogOutActivity`. Any result other than RESULT_OK leaves the user
        // on this screen.
        logoutResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // When the view model returns a logout URL, it opens in an ACTION_VIEW intent. The
                // landing deeplink navigation below runs whether or not a URL exists.
                viewModel.getURLLogOutSSO()?.let { url ->
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                }
                findSafeNavController().navigate(
                    resources.getString(R.string.deeplink_to_landing).toUri()
                )
            }
        }

        // `initList` sets the adapter and its `profileListItemsLD` observer before the event and
        // logout observers are attached.
        initList()
        observeEvents()
        observeLogoutSSO()
    }

    private fun observeLogoutSSO() {
        viewModel.logoutSSOLD.observe(viewLifecycleOwner) { urlLogOutSSO ->
            viewModelStore.clear()
            // A null URL goes straight to the landing deeplink. A non-null URL is passed as a
            // String extra to `LogOutActivity`, and its result is handled by the launcher callback
            // in `onViewCreated`.
            if (urlLogOutSSO != null) {
                val context = requireContext()
                val intent = Intent(context, LogOutActivity::class.java)
                intent.putExtra(
                    IntentExtraKeys.DISCONNECTION_URL_KEY,
                    urlLogOutSSO.toString()
                )
                logoutResultLauncher?.launch(intent)
            } else {
                findSafeNavController().navigate(
                    resources.getString(R.string.deeplink_to_landing).toUri()
                )
            }
        }
    }

    private fun observeEvents() {
        viewModel.profileEventsLD.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                when (it) {
                    is CompleteProfile -> {
                        // `CompleteProfile` and `NavigateToCompleteProfile` both show this same
                        // alert, with the same title and body. Its single OK button only dismisses
                        // it.
                        val alertDialog = MaterialAlertDialogBuilder(requireContext())

                        alertDialog.setTitle(getString(R.string.optin_shortlist_missing_info_alert_title))
                        alertDialog.setMessage(getString(R.string.optin_shortlist_missing_info_alert_body))
                        alertDialog.setPositiveButton(
                            getString(R.string.ok_button_title)
                        ) { dialog, _ ->
                            dialog?.dismiss()
                        }

                        alertDialog.show()
                    }

                    is OpenInoTest -> {
                        // A null `test` is ignored. Otherwise it takes the same path as tapping a
                        // test row in the list.
                        it.test?.let { test -> onTestClicked(test) }
                    }

                    is ShortlistCongrats -> {
                        // The copy must be made before `arguments?.clear()`, because clearing
                        // first would leave nothing to copy. The removed keys must match the
                        // argument names exactly, so a recreated fragment does not show the
                        // congrats screen again.
                        val args = Bundle(arguments ?: Bundle())
                        args.remove("shouldDisplayCongratsPopup")
                        args.remove("became_shortlistable")
                        arguments?.clear()
                        arguments = args
                        // Both tracking calls run before navigating to the shortlistable graph,
                        // with the same `hasXP` value.
                        viewModel.shortlistableScreenViewed(it.hasXP)
                        viewModel.trackShortlistableAdjust()
                        findSafeNavController().navigate(
                            NewProfileFragmentDirections
                                .actionProfileFragmentToShortlistableNavGraph(it.hasXP)
                        )
                    }

                    is NavigateToCompleteProfile -> {
                        val alertDialog =
                            MaterialAlertDialogBuilder(requireContext())

                        alertDialog.setTitle(getString(R.string.optin_shortlist_missing_info_alert_title))
                        alertDialog.setMessage(getString(R.string.optin_shortlist_missing_info_alert_body))
                        alertDialog.setPositiveButton(
                            getString(R.string.ok_button_title)
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }

                        alertDialog.show()
                    }

                    is ShortlistDisabled -> {
                        // The callback passed here calls `trackShortlistLockedByUniView`.
                        showShorlistDisabledDialog(
                            requireActivity()
                        ) { viewModel.trackShortlistLockedByUniView() }
                    }
                }
            }
        }
    }

    /**
     * Inside the method, the first `args` on the right of `val args = args.toBundle()` is the
     * navArgs property, because the local is not in scope yet. `testToOpen` is read from that
     * property through `this.args`. The cleaned bundle then replaces `arguments`, so the value is
     * returned once and is not kept for recreation.
     */
    private fun handleDeeplinkRedirection(): String? {
        val args = args.toBundle()
        args.remove("testToOpen")
        val testToOpen = this.args.testToOpen
        arguments?.clear()
        arguments = args
        return testToOpen
    }

    /**
     * A bundle without "shouldLogout" counts as false, so only an explicit true calls
     * `disconnect`.
     */
    private val logoutRequestListener = FragmentResultListener { _, bundle ->
        val shouldLogout = bundle.getBoolean("shouldLogout", false)
        if (shouldLogout) {
            viewModel.disconnect()
        }
    }

    /**
     * Only an explicit true under "resumeUpdateResult" reloads the profile list. The adapter's
     * `listenerResumeUpdate` triggers the same reload.
     */
    private val resumeRequestListener = FragmentResultListener { _, bundle ->
        val shouldRefresh = bundle.getBoolean("resumeUpdateResult", false)
        if (shouldRefresh) viewModel.getProfileList()
    }


    private fun initList() {
        // Navigation callbacks point to this fragment. Tracking, shortlist toggling and list
        // reloads go straight to the view model.
        binding.rv.adapter =
            ProfileListAdapter(
                listener = ProfileItemListListener(
                    listenerEditProfile = ::navigateToEditProfile,
                    listenerTest = ::onTestClicked,
                    listenerTestViewed = viewModel::trackInnoTestsViewed,
                    listenerShortlistToggle = viewModel::onShortlistSwitched,
                    listenerShortlistInfo = ::navigateToMoreInfo,
                    listenerXpList = ::onExperiencesClicked,
                    listenerLanguageList = ::onLanguagesClicked,
                    listenerPreference = ::navigateToJobCriteria,
                    listenerResume = ::onResumeClicked,
                    listenerResumeUpdate = viewModel::getProfileList
                )
            ).apply { setHasStableIds(true) }
                .also { profileListAdapter = it }

        binding.rv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // 16 is converted with `toPx` before use. The predicate returns false only for the
            // `InnoTestSectionViewHolder` view type, so that row is treated differently from all
            // others.
            addItemDecoration(SpacesItemDecoration(16.toPx.toInt()) { type, _ ->
                type != InnoTestSectionViewHolder.viewType
            })
        }

        // Each new list from the view model replaces the adapter's contents.
        viewModel.profileListItemsLD.observe(viewLifecycleOwner) {
            profileListAdapter?.submitList(it)
        }
    }

    /**
     * With a resume, navigation goes to the complete-resume graph; without one, to the shortcut
     * graph. Both pass false flags. This uses `findNavController`, not `findSafeNavController`.
     */
    internal fun onResumeClicked(hasResume: Boolean) {
        val isResumeImported = hasResume
        val action = if (isResumeImported) {
            ProfileFragmentDirections.actionProfileFragmentToResumeCompleteGraph(
                openImport = false, openEdit = false
            )
        } else {
            ProfileFragmentDirections.actionProfileFragmentToResumeShortcutGraph(
                openInputOnly = false, openEdit = false
            )
        }

        findNavController().navigate(action)
    }

    /**
     * The flag is inverted: no languages passes true as the first argument, and existing languages
     * pass false.
     */
    internal fun onLanguagesClicked(hasLanguages: Boolean) {
        findSafeNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToLanguageListFragment(
                !hasLanguages, false
            )
        )
    }

    /**
     * For example, `hasXp` = false gives `isListEmpty` = true, which leads to the shortcut
     * experience graph.
     */
    internal fun onExperiencesClicked(hasXp: Boolean) {
        navigateExperiences(!hasXp, false)
    }

    companion object {
        /**
         * Passed as the origin argument when opening the contract criteria screen.
         */
        private const val TRACKING_CRITERIA_ORIGIN_VALUE = "profile_search_criteria"
    }

    internal fun navigateToMoreInfo() {
        findSafeNavController().navigate(
            resources.getString(R.string.deeplink_to_shortlist_more_info).toUri()
        )
    }

    internal fun navigateToEditProfile() {
        findSafeNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToEditProfileFragment()
        )
    }

    internal fun navigateToJobCriteria() {
        findSafeNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToContractCriteriaFragment(TRACKING_CRITERIA_ORIGIN_VALUE)
        )
    }

    /**
     * An empty list opens the shortcut graph with a null first argument. A non-empty list opens
     * the complete graph with false. The only caller passes false for `isComingFromCongrats`.
     */
    private fun navigateExperiences(isListEmpty: Boolean, isComingFromCongrats: Boolean = false) {
        if (isListEmpty) {
            findSafeNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToShortcutExperienceNavGraph(
                    null, isComingFromCongrats
                )
            )
        } else {
            findSafeNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToCompleteExperienceNavGraph(
                    false, isComingFromCongrats
                )
            )
        }
    }

    //region InnoTests
    internal fun onTestClicked(testInnoItem: TestInnoItem) {
        // Called before any navigation, so the profile is flagged for reload when the user
        // returns. A `TestInnoItem` that is neither completed nor uncompleted only sets this flag.
        viewModel.shouldReloadProfile()
        when (testInnoItem) {
            is CompletedTestInnoItem -> {
                onCompletedTestClicked(testInnoItem)
            }

            is UncompletedTestInnoItem -> {
                onUncompletedTestClicked(testInnoItem)
            }
        }
    }

    private fun onUncompletedTestClicked(testInnoItem: UncompletedTestInnoItem) {
        // When `shouldUpdateScope` is set, the logout bottom sheet opens instead of the test, and
        // no tracking call is made.
        if (viewModel.shouldUpdateScope) {
            displayLogOutBottomSheet()
        } else {
            // Tracks with origin "main_profile" before opening the matching webview with the
            // item's `userToken`.
            viewModel.onUncompletedTestClicked(
                testInnoItem = testInnoItem,
                origin = "main_profile"
            )

            when (testInnoItem) {
                is FreyaUnCompletedTestItem -> findNavController().navigate(
                    ProfileFragmentDirections.actionProfileFragmentToFreyaWebviewFragment(
                        testInnoItem.userToken
                    )
                )

                is MarcoUnCompletedTestItem -> findNavController().navigate(
                    ProfileFragmentDirections.actionProfileFragmentToMarcoWebviewFragment(
                        testInnoItem.userToken
                    )
                )
            }
        }
    }

    private fun onCompletedTestClicked(testInnoItem: CompletedTestInnoItem) {
        // A completed test opens the same webview as an uncompleted one, with true as the extra
        // second argument. Unlike the uncompleted path, it does not check `shouldUpdateScope`.
        viewModel.onCompletedTestClicked(testInnoItem, origin = "main_profile")
        when (testInnoItem) {
            is FreyaCompletedTestItem -> findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToFreyaWebviewFragment(
                    testInnoItem.userToken, true
                )
            )

            is MarcoCompletedTestItem -> findNavController().navigate(
                ProfileFragmentDirections.actionProfileFragmentToMarcoWebviewFragment(
                    testInnoItem.userToken, true
                )
            )
        }
    }

    /**
     * Reached only from `onUncompletedTestClicked` when the view model asks for a scope update.
     */
    private fun displayLogOutBottomSheet() {
        findSafeNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToBottomSheetLogout()
        )
    }
    //endregion
}
