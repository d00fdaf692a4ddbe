/*
 * Shows a four-page sign-up tutorial in a ViewPager2 with dot indicators, then navigates to the
 * school choice screen. The page list is built in onViewCreated before the adapter that needs it
 * is created. A page-change callback tracks each page through the view model and toggles the
 * final-page button and the "skip" menu item. The menu can be created before or after the view, so
 * both paths set skip visibility from the current page. Both the button and "skip" lead to the
 * same navigation.
 */
package com.zenterel.login.signup.tuto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.zenterel.login.R
import com.zenterel.login.databinding.FragmentSignupTutoBinding
import com.zenterel.uicommon.utils.addSkipMenu
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpTutoFragment : Fragment() {

    private var _binding: FragmentSignupTutoBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Lateinit, so anything reading it before initView has run throws; onCreateOptionsMenu checks
     * isInitialized for that reason.
     */
    lateinit var pagesList: List<TutoItem>
    /**
     * Stays null until the options menu is created, so page callbacks that fire earlier leave the
     * menu alone via the safe call.
     */
    var skipItem: MenuItem? = null

    private val viewModel by viewModel<SignUpTutoViewModel>()

    // region LIFECYCLE
    // -----------------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without the container, and the fragment manager attaches the
        // returned root.
        _binding = FragmentSignupTutoBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the skip item never appears.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        displayBackButton()
        hideActionBarTitle()

        // Must run before the adapter is built, because TutoPagerAdapter takes pagesList.
        initView()

        val tutoPagerAdapter = TutoPagerAdapter(pagesList)

        with(binding) {
            fgSignUpTutoRv.apply {
                adapter = tutoPagerAdapter
                registerOnPageChangeCallback(OnPageChangeCallback())
            }

            // The indicator is bound after the adapter is set, so it has pages to count.
            fgSignUpTutoDots.setViewPager2(fgSignUpTutoRv)

            fgSignUpTutoBt.setOnClickListener { navigateToSignUp() }
        }
    }

    override fun onDestroyView() {
        // Drops the view reference so the fragment does not hold the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    // -----------------------------------------------------------------------------------------
    // endregion

    // region SETUP
    // -----------------------------------------------------------------------------------------

    private fun initView() {
        val titleOne = getString(R.string.onboarding_pager_title_one)
        val titleTwo = getString(R.string.onboarding_pager_title_two)
        val titleThree = getString(R.string.onboarding_pager_title_three)
        val titleFour = getString(R.string.onboarding_pager_title_four)

        val bodyOne = getString(R.string.onboarding_pager_body_one)
        val bodyTwo = getString(R.string.onboarding_pager_body_two)
        val bodyThree = getString(R.string.onboarding_pager_body_three)
        val bodyFour = getString(R.string.onboarding_pager_body_four)

        // Order sets page order: index 0 uses the "one" strings and ic_onboarding_1, through index
        // 3.
        pagesList = listOf(
            TutoItem(titleOne, bodyOne, R.drawable.ic_onboarding_1),
            TutoItem(titleTwo, bodyTwo, R.drawable.ic_onboarding_2),
            TutoItem(titleThree, bodyThree, R.drawable.ic_onboarding_3),
            TutoItem(titleFour, bodyFour, R.drawable.ic_onboarding_4)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        addSkipMenu(menu, inflater)
        if (activity != null) {
            // Takes the first menu item as the skip entry.
            skipItem = menu.getItem(0)
            val pager = _binding?.fgSignUpTutoRv
            // The menu may be built before the view or page list exist, so visibility is only
            // computed when both are ready.
            if (pager != null && ::pagesList.isInitialized) {
                // With four pages, skip is hidden only when currentItem is 3.
                skipItem?.isVisible = pager.currentItem != pagesList.size - 1
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_skip) {
            navigateToSignUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // -----------------------------------------------------------------------------------------
    // endregion

    // region LISTENERS
    // -----------------------------------------------------------------------------------------

    inner class OnPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Fires for every selected page, including returns to earlier pages.
            viewModel.trackView(position)

            with(binding) {
                // The last page (index 3 of four) shows the continue button and hides skip; every
                // other page does the reverse.
                if (position == pagesList.size - 1) {
                    fgSignUpTutoBt.visibility = View.VISIBLE
                    skipItem?.isVisible = false
                } else {
                    fgSignUpTutoBt.visibility = View.GONE
                    skipItem?.isVisible = true
                }
            }
        }
    }

    // -----------------------------------------------------------------------------------------
    // endregion

    // region NAVIGATION
    // -----------------------------------------------------------------------------------------

    private fun navigateToSignUp() {
        val action = SignUpTutoFragmentDirections.actionSignupTutoFragmentToSchoolChoiceFragment()
        // Both the button and the skip item use this route, with hasErrorOccurred left at false.
        findSafeNavController().navigate(action)
    }

    // -----------------------------------------------------------------------------------------
    // endregion
}
