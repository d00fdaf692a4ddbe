/*
 * Holds a contract duration, its display name and an optional filterResult count.
 */
package com.zenterel.core.entities.filter

import java.util.Objects

data class ContractDuration(
    val contractDuration: String,
    val name: String,
    val filterResult: Int? = null,
) {
    /**
     * Ignores filterResult, so entries that differ only in that count compare equal and hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ContractDuration) {
            if (other.contractDuration == contractDuration && other.name == name) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(contractDuration, name)
    }
}
