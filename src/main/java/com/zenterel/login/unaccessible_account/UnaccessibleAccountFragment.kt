/*
 * Shows a screen for an account that cannot be used here, and sends the user to an outside sign-in
 * web page on request. Koin supplies the view model, which records a screen view. A button click
 * goes to the view model, and the fragment watches the view model's LiveData flag to launch a
 * browser intent.
 */
package com.zenterel.login.unaccessible_account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.zenterel.login.R
import com.zenterel.uicommon.utils.hideActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

class UnaccessibleAccountFragment : Fragment() {

    private val viewModel: UnaccessibleAccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate instead of onViewCreated, so the view is logged once per fragment
        // instance and not again each time its view is rebuilt.
        viewModel.trackView()
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_unaccessible_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideActionBarTitle()

        requireView()
                .findViewById<Button>(R.id.bt_go_to_web)
                .setOnClickListener { viewModel.onGoToWebsite() }

        viewModel.shouldRedirectToWebsite.observe(viewLifecycleOwner) {
            // Only a true value starts the browser intent.
            if (it)
                startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(ZENTEREL_WEB_REDIRECT_URI))
                )
        }
    }

}
