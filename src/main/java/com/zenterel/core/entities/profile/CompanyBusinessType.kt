/*
 * Business-type model whose equality compares key and name but ignores filterResult. Hashing uses
 * key alone, which stays consistent because equal instances share a key.
 */
package com.zenterel.core.entities.profile

import java.util.Objects

data class CompanyBusinessType(
    val key: String,
    val name: String,
    val filterResult: Int? = null
) {
    override fun equals(other: Any?): Boolean =
        other is CompanyBusinessType && other.key == key && other.name == name

    override fun hashCode(): Int = Objects.hash(key)
}
