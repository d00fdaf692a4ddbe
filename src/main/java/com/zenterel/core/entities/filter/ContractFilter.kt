package com.zenterel.core.entities.filter

import android.os.Parcelable

import java.util.Objects

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContractFilter(
    val key: String?,
    val name: String?,
    val id: String?,
    val subCategories: List<ContractFilter> = emptyList(),
    val filterResult: Int? = null
) : Parcelable {

    /**
     * Only key decides equality, so two filters with null keys are equal regardless of other
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ContractFilter) {
            other.key == key
        } else false
    }

    override fun hashCode(): Int {
        return Objects.hash(key)
    }
}
