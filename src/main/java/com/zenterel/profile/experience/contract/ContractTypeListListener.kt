/*
 * Callback for a contract choice, which is identified by its position in the list.
 */
package com.zenterel.profile.experience.contract

interface ContractTypeListListener {
    fun onContractSelected(position: Int)
}
