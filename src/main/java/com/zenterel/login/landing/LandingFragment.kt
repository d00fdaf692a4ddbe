/*
 * Shows the landing screen with sign-in and sign-up buttons that navigate to their destinations.
 * The view model supplies the screen-view tracking and the A/B decision on whether sign-up is
 * shown. Each resume checks the "errorValidationAccount" argument together with the stored email
 * and, when both hold, jumps to mail validation. The binding exists only between onCreateView and
 * onDestroyView, and back presses are blocked while the view exists.
 */
package com.zenterel.login.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenterel.login.R
import com.zenterel.login.SharedPrefsLogin
import com.zenterel.login.databinding.FragmentLandingBinding
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBar
import com.zenterel.uicommon.utils.resetStatusBar
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LandingFragment : Fragment() {

    private var _binding: FragmentLandingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val viewModel: LandingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate rather than onViewCreated, so returning from the back stack (which
        // rebuilds only the view) does not send a second screen view.
        viewModel.trackView()
    }

    override fun onStart() {
        super.onStart()
        resetStatusBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        hideActionBar()
        _binding = FragmentLandingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // A missing arguments bundle or a missing key both give false.
        val errorValidationMail = arguments?.getBoolean("errorValidationAccount") ?: false
        // Both conditions are required: with an empty stored address the user stays on the landing
        // screen even when the flag is set.
        if (errorValidationMail && SharedPrefsLogin.getEmailAddress().isNotEmpty()) {
            redirectToMailValidation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with viewLifecycleOwner, so the callback is removed automatically when the
        // view is destroyed and is not added twice on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedDisabledCallBack()
        )

        binding.fragmentLandingBnSignUp.visibility =
            if (viewModel.isSignupActivated()) View.VISIBLE else View.GONE

        setOnClickListeners()
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no reference to a destroyed view while it sits on the back
        // stack.
        _binding = null
        super.onDestroyView()
    }

    private fun setOnClickListeners() {
        binding.apply {
            fragmentLandingBnSignIn.setOnClickListener {
                findSafeNavController().navigate(R.id.action_landingFragment_sign_in)
            }

            fragmentLandingBnSignUp.setOnClickListener {
                findSafeNavController().navigate(R.id.action_landingFragment_to_signupTutoFragment)
            }
        }
    }

    private fun redirectToMailValidation() {
        val directions = LandingFragmentDirections.actionLandingFragmentToMailValidationFragment()
        findSafeNavController().navigate(directions)
    }
}
