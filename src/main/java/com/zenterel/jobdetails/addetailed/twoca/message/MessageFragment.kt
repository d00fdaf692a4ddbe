/*
 * Lets the user write or edit a message to a recruiter and hands it back to the previous screen.
 * The text starts from the navigation argument. A TextWatcher keeps a character counter and the
 * Save item's color in step with the text. Save posts the text as a fragment result on the
 * activity's fragment manager and then navigates up. The window's soft input mode is switched for
 * the fragment's lifetime and put back in onDestroy.
 */
package com.zenterel.jobdetails.addetailed.twoca.message

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.jobdetails.R
import com.zenterel.jobdetails.databinding.FragmentMessageBinding
import com.zenterel.uicommon.utils.changeBackButtonIcon
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.setTextColor

class MessageFragment : Fragment() {

    /**
     * Optional message to prefill, parsed lazily from the fragment's arguments on first access.
     */
    private val args: MessageFragmentArgs by navArgs()

    private var _binding: FragmentMessageBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because _binding is
     * non-null only in between.
     */
    private val binding get() = _binding!!

    /**
     * Kept so text changes can recolor Save. It is null until onCreateOptionsMenu runs, so
     * activateSave calls made before that do nothing.
     */
    private var menu: Menu? = null

    /**
     * Null when onCreate found no activity or window. In that case onDestroy leaves the mode as it
     * is.
     */
    private var previousSoftInputMode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the whole host activity window instead of resizing it when the keyboard opens. The
        // previous mode is restored in onDestroy.
        previousSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMessageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.message_to_recruiter_view_title))
        changeBackButtonIcon(R.drawable.ic_cancel_cross)
        setHasOptionsMenu(true)
        with(binding) {
            editTextMessage.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    // Runs after every edit, including the setText prefill below, so the counter,
                    // its color and the Save color always follow the current text.
                    override fun afterTextChanged(s: Editable?) {
                        val messageSize = s.toString()
                        messageTextLimit.text = Strings.message_to_recruiter_text_limit(requireContext(), messageSize.length.toString())

                        // change color text message limit
                        val color =
                            if (messageSize.length == MAX_SIZE_MESSAGE) R.color.red_error else R.color.black
                        messageTextLimit.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                color,
                                null
                            )
                        )

                        activateSave(messageSize.isNotEmpty())
                    }
                }
            )
            // The prefill goes through setText so that the watcher fills in the counter. With no
            // argument the watcher never fires, so the counter is set to 0 here by hand.
            args.currentMessage?.let {
                editTextMessage.setText(it)
            } ?: run {
                messageTextLimit.text = Strings.message_to_recruiter_text_limit(requireContext(), "0")
            }
        }
    }

    /**
     * Picks the theme's primary text color when there is text and the disabled-only variant when
     * there is none. Only the color changes here, so the save handler still checks for empty text
     * on its own.
     */
    private fun activateSave(activate: Boolean) {
        @AttrRes val colorAttr = if (activate) {
            android.R.attr.textColorPrimary
        } else {
            android.R.attr.textColorPrimaryDisableOnly
        }
        menu?.setTextColor(requireContext(), 0, colorAttr)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.save_menu, menu)
        this.menu = menu
        // Brings the color in line with any text already present, because watcher calls made
        // before this point found menu null.
        activateSave(binding.editTextMessage.text.isNotNullNorEmpty())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_save) {
            // Empty text gives null, so Save posts nothing and stays on screen, yet still returns
            // true to consume the click.
            val message = binding.editTextMessage.text.toString().takeIf { it.isNotNullNorEmpty() }
            message?.let {
                // The receiver must listen on this same activity-level manager under
                // REQUEST_MESSAGE and read the text under MESSAGE_RESULT.
                activity?.supportFragmentManager?.setFragmentResult(
                    REQUEST_MESSAGE,
                    bundleOf(MESSAGE_RESULT to it)
                )

                // Leaves only after the result is posted, so the previous screen gets it.
                findNavController().navigateUp()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view is not held while the fragment instance lives
        // on.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        previousSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
        super.onDestroy()
    }

    /**
     * Keys shared with the screen that receives the result. MAX_SIZE_MESSAGE drives only the
     * counter color here.
     */
    companion object {
        const val REQUEST_MESSAGE = "requestMessage"
        const val MESSAGE_RESULT = "messageResult"
        const val MAX_SIZE_MESSAGE = 1000
    }
}
