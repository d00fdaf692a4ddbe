package com.zenterel.shortlist.job

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.utils.Result
import com.zenterel.shortlist.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A shortlist offer's detail as a bottom sheet: title and company from the list, then the
 * description loaded by the offer's id.
 */
class BottomSheetJobDetailedOfferFragment(private val jobAd: JobAd) : BottomSheetDialogFragment() {

    private val viewModel: JobAdDetailedViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_shortlist_job_offer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.bs_shortlist_job_offer_tv_title).text = jobAd.title
        view.findViewById<TextView>(R.id.bs_shortlist_job_offer_tv_company).text = jobAd.companyName
        viewModel.trackPageViewed()
        viewModel.getJobAdDetailedLD().observe(viewLifecycleOwner) { result ->
            view.findViewById<View>(R.id.bs_shortlist_job_offer_pb).isVisible = result is Result.Loading
            view.findViewById<View>(R.id.bs_shortlist_job_offer_tv_error).isVisible = result is Result.Error
            if (result is Result.Success) {
                view.findViewById<WebView>(R.id.bs_shortlist_job_offer_wv_description).loadDataWithBaseURL(
                    null, viewModel.formatDescriptionWithCSS(result.data), "text/html", "UTF-8", null
                )
            }
        }
        viewModel.getJobAdDetailed(jobAd.id)
    }
}
