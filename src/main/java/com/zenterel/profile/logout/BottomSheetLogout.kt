package com.zenterel.profile.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.localizations.Strings
import com.zenterel.profile.databinding.BottomSheetLogoutBinding

/**
 * Shown instead of a test while the session scope must be renewed: the user is asked to log in
 * again. Logging out is reported as the REQUEST_LOGOUT result on the activity's fragment manager,
 * where the profile screen listens; closing the sheet reports nothing.
 */
class BottomSheetLogout : BottomSheetDialogFragment() {

    private var _binding: BottomSheetLogoutBinding? = null
    private val binding: BottomSheetLogoutBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = BottomSheetLogoutBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            bottomSheetLogoutTitle.text = Strings.user_should_logout_title(requireContext())
            bottomSheetLogoutMessage.text = Strings.user_should_logout_message(requireContext())
            bottomSheetLogoutButton.text = Strings.settings_log_out_button_title(requireContext())
            bottomSheetLogoutButton.setOnClickListener {
                requireActivity().supportFragmentManager.setFragmentResult(
                    REQUEST_LOGOUT,
                    bundleOf(SHOULD_LOGOUT to true)
                )
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_LOGOUT = "requestLogout"
        const val SHOULD_LOGOUT = "shouldLogout"
    }
}
