/*
 * Parcelable sealed set of list filter kinds, both allowing multiple selection through the
 * default.
 */
package com.zenterel.search.filter.simplelist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SimpleListFilterType(val multipleSelection: Boolean = true) : Parcelable {
    @Parcelize
    object CompanyType : SimpleListFilterType()

    @Parcelize
    object ContractDuration : SimpleListFilterType()
}
