/*
 * Callback through which the adapter reports a tapped company.
 */
package com.zenterel.experience.form.companies

import com.zenterel.core.entities.company.CompanyDetail

interface CompaniesAdapterListener {
    fun onItemSelected(companyDetail: CompanyDetail)
}
