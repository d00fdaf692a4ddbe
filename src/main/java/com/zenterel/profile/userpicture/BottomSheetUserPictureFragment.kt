/*
 * Shows a bottom sheet with upload and delete choices for the profile picture, reports the chosen
 * one, then closes. A choice is sent as a fragment result on the activity's supportFragmentManager
 * under REQUEST_PROFILE_PICTURE_ACTION, with the EditProfilePictureAction name stored under
 * PROFILE_PICTURE_ACTION_RESULT. A listener must therefore be registered on that same manager, and
 * it can turn the string back into the enum with valueOf. The delete choice is shown only when the
 * navigation argument says a picture exists.
 */
package com.zenterel.profile.userpicture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.profile.databinding.BottomSheetEditProfilePictureBinding

class BottomSheetUserPictureFragment : BottomSheetDialogFragment() {

    private val args: BottomSheetUserPictureFragmentArgs by navArgs()

    private var _binding: BottomSheetEditProfilePictureBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: BottomSheetEditProfilePictureBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = BottomSheetEditProfilePictureBinding.inflate(layoutInflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            closeButton.setOnClickListener {
                dismiss()
            }

            profileBottomSheetUploadButtonTitle.setOnClickListener {
                requireActivity().supportFragmentManager.setFragmentResult(
                    REQUEST_PROFILE_PICTURE_ACTION,
                    bundleOf(PROFILE_PICTURE_ACTION_RESULT to EditProfilePictureAction.EDIT.name)
                )
                dismiss()
            }
            // With hasAProfilePicture false the delete row is hidden, so only the EDIT result can
            // be sent.
            profileBottomSheetDeleteButtonTitle.isVisible = args.hasAProfilePicture
            profileBottomSheetDeleteButtonTitle.setOnClickListener {
                requireActivity().supportFragmentManager.setFragmentResult(
                    REQUEST_PROFILE_PICTURE_ACTION,
                    bundleOf(PROFILE_PICTURE_ACTION_RESULT to EditProfilePictureAction.DELETE.name)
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
        const val REQUEST_PROFILE_PICTURE_ACTION = "requestProfilePicture"
        const val PROFILE_PICTURE_ACTION_RESULT = "profilePictureActionResult"

        enum class EditProfilePictureAction {
            EDIT,
            DELETE
        }
    }
}
