/*
 * Receives the map key and the label of a tapped language suggestion row.
 */
package com.zenterel.profile.languages

interface OnItemClickListener {

    fun onItemClicked(isoCode: String, language: String)
}
