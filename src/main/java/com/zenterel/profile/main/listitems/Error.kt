/*
 * Error list item whose defaults give a network error on a transparent card.
 */
package com.zenterel.profile.main.listitems

data class Error(
    val errorType: ProfileErrorType = ProfileErrorType.NETWORK_ERROR,
    val backgroundColor: ProfileCardColor = ProfileCardColor.TRANSPARENT,
    val additionalMsg: String? = null
) : ProfileListItem
