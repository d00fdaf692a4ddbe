/*
 * Returns the contract type's name property as text, unformatted.
 */
package com.zenterel.profile.main

import com.zenterel.core.entities.profile.ContractType

internal fun formatContractType(it: ContractType): CharSequence {
    return it.name
}
