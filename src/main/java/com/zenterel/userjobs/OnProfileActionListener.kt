/*
 * Four callbacks: onCardSeen takes an id; the three redirects take nothing.
 */
package com.zenterel.userjobs

interface OnProfileActionListener {
    fun onCardSeen(id: String)

    fun redirectToMoreInfo()

    fun redirectToAddLanguage()

    fun redirectToAddJobCriteria()
}
