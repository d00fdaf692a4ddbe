/*
 * Asks a newly signed-up user to opt in to or out of a shortlist, sends that choice to the view
 * model as a TalentStatus, and navigates based on the profile result it observes. The approve
 * button and the confirmed refusal both set optIn and call userOptIn. observeLiveData then reads
 * optIn when a profile event arrives: success goes to a deep link, and any other result shows an
 * error message. Back navigation is disabled and the back button is hidden, so the user leaves
 * only through one of these choices.
 */
package com.zenterel.login.signup.on_board_shortlist

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenterel.core.entities.TalentStatus
import com.zenterel.core.entities.profile.isMissingInfo
import com.zenterel.core.utils.Result
import com.zenterel.login.R
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideBackButton
import org.koin.android.ext.android.inject

internal class SignUpOnBoardShortListFragment : Fragment() {

    private val viewModel: SignUpOnBoardShortListViewModel by inject()
    private val args: SignUpOnBoardShortListFragmentArgs by navArgs()
    /**
     * Starts false, so a successful profile result that arrives before any approve click always
     * routes to home.
     */
    private var optIn: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Placed in onCreate rather than onViewCreated so it runs once per fragment instance, not
        // again each time the view is recreated.
        viewModel.trackScreenViewed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_up_onboard_short_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // disable back button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnBackPressedDisabledCallBack())
        hideBackButton()
        // Runs after the view exists, because the listener and observer code both use requireView.
        setOnClickListeners()
        observeLiveData()
    }

    private fun observeLiveData() {

        viewModel.profileLV.observe(
            viewLifecycleOwner,
            { event ->
                event.getContentIfNotHandled()?.let {
                    when (it) {
                        is Result.Success -> {
                            // Example: approve with isMissingInfo true goes to onboarding profile.
                            // A refusal, or approval with complete info, goes to home.
                            if (optIn && it.data.isMissingInfo) {
                                findSafeNavController().navigate(
                                    Uri.parse(resources.getString(R.string.deeplink_to_onboarding_profile))
                                )
                            } else {
                                findSafeNavController().navigate(Uri.parse(resources.getString(R.string.deeplink_to_home)))
                            }
                        }
                        else -> {
                            // Any Result other than Success shows the error message, which stays
                            // visible until the next userOptIn call hides it.
                            requireView().findViewById<View>(R.id.fg_sign_up_onboard_short_list_error_message).visibility = View.VISIBLE
                        }
                    }
                }
            }
        )
    }

    private fun setOnClickListeners() {
        setMoreInfoOnClickListener()
        setNotInterestedOnClickListener()
        setInterestedOnClickListener()
    }

    private fun setMoreInfoOnClickListener() {
        requireView().findViewById<View>(R.id.fg_sign_up_onboard_short_list_bn_more_info).setOnClickListener {
            findSafeNavController().navigate(Uri.parse(resources.getString(R.string.deeplink_to_shortlist_more_info)))
        }
    }

    private fun userOptIn(isOptIn: Boolean) {
        // With a null studentProfileId nothing happens: no error is hidden and no status is sent.
        args.studentProfileId?.let {
            requireView().findViewById<View>(R.id.fg_sign_up_onboard_short_list_error_message).visibility = View.GONE
            viewModel.setTalentStatus(TalentStatus(it, isOptIn))
        }
    }

    private fun setInterestedOnClickListener() {
        requireView().findViewById<View>(R.id.fg_sign_up_onboard_short_list_bn_approve).setOnClickListener {
            // Set before sending so the value is already in place when the profile result is
            // observed.
            optIn = true
            userOptIn(true)
        }
    }

    private fun setNotInterestedOnClickListener() {
        requireView().findViewById<View>(R.id.fg_sign_up_onboard_short_list_bn_disapprove).setOnClickListener {

            // The positive button, labelled no, only dismisses; the negative button, labelled yes,
            // confirms the refusal.
            MaterialAlertDialogBuilder(requireContext()).setTitle(
                resources.getString(R.string.refuse_shortlist_optin_alert_title)
            ).setMessage(
                resources.getString(R.string.refuse_shortlist_optin_alert_message)
            ).setPositiveButton(
                resources.getString(R.string.no_button_title),
                OnClickListenerDismiss()
            ).setNegativeButton(
                resources.getString(R.string.yes_button_title),
                OnClickListenerOptInRefused()
            ).show()
        }
    }

    // Button confirming the refusal: dismisses the dialog and opts the user out
    inner class OnClickListenerOptInRefused : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            // Reset to false so an earlier approve click does not send the user to onboarding
            // profile after a refusal.
            optIn = false
            userOptIn(optIn)
        }
    }

    // Button to dismiss the dialog
    inner class OnClickListenerDismiss : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Only closes the dialog; optIn and the talent status are left unchanged.
            dialog?.dismiss()
        }
    }
}
