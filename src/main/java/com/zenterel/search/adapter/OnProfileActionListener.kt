/*
 * Callbacks for save-criteria card events; SaveCriteriaViewHolder calls onCriteriaSaved on tap.
 */
package com.zenterel.search.adapter

interface OnProfileActionListener {
    fun onSaveCriteraCardSeen()
    fun onCriteriaSaved()
}
