/*
 * Renders company suggestions as rows with a logo and a name, and reports taps to the listener.
 * ListAdapter diffs each submitted list off the main thread using CompanyDetail.DIFF_CALLBACK, so
 * only rows whose items changed are rebound.
 */
package com.zenterel.experience.form.companies

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.experience.R
import com.zenterel.experience.databinding.ItemCompanyNameBinding

class CompaniesAdapter(private val listener: CompaniesAdapterListener) : ListAdapter<CompanyDetail, CompaniesAdapter.CompanyViewHolder>(
    CompanyDetail.DIFF_CALLBACK
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
        val binding = ItemCompanyNameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CompanyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    inner class CompanyViewHolder(private val binding: ItemCompanyNameBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(companyDetail: CompanyDetail) {
            // Get url logo and load it
            val uriLogo = when {
                companyDetail.logo.isNotNullNorEmpty() -> {
                    Glide.with(binding.companyLogo.context)
                        .load(Uri.parse(companyDetail.logo))
                        .centerInside()
                        .placeholder(R.drawable.ic_empty_company_logo)
                        .into(binding.companyLogo)
                }
                else -> null
            }

            // Or set a local placeholder
            uriLogo ?: binding.companyLogo.setImageResource(R.drawable.ic_empty_company_logo)

            binding.companyName.text = companyDetail.name

            // The listener is set again on each bind, so a recycled row reports the item it now
            // shows.
            binding.root.setOnClickListener { listener.onItemSelected(companyDetail) }
        }
    }
}
