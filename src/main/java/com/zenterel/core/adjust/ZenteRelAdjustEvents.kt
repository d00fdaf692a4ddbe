/*
 * Holds constant string tokens for tracked events, such as sign-up or CV upload, and the key under
 * which a user id is sent.
 */
package com.zenterel.core.adjust

object ZenteRelAdjustEvents {
    // event tokens
    const val SIGN_UP_EVENT = "5ku571"
    const val CV_UPLOADED_EVENT = "chhgij"
    const val CONTRACT_ADDED_EVENT = "2rfz1x"
    const val LOCATION_ADDED_EVENT = "pbvehq"
    const val START_DATE_ADDED_EVENT = "cm02ay"
    const val POSITION_CATEGORY_ADDED_EVENT = "p5920n"
    const val SHORTLIST_OPT_IN_EVENT = "mgcdkd"

    const val USER_ID_KEY = "user_id"
}
