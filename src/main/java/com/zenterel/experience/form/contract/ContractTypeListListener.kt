/*
 * Callback through which the adapter reports the newly chosen row index.
 */
package com.zenterel.experience.form.contract

interface ContractTypeListListener {
  fun onContractSelected(position: Int)
}
