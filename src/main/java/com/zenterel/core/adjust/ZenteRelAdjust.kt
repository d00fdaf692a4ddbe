/*
 * Holds the Adjust event tokens and user id key as constants in one singleton, and wraps the two
 * Adjust calls that report a user's sharing and consent choices.
 */
package com.zenterel.core.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustThirdPartySharing

object ZenteRelAdjust {

    const val USER_ID_KEY = "user_id"

    // Adjust event tokens
    const val SIGN_UP_EVENT = "5ku571"
    const val CV_UPLOADED_EVENT = "chhgij"
    const val POSITION_CATEGORY_ADDED_EVENT = "p5920n"
    const val CONTRACT_ADDED_EVENT = "2rfz1x"
    const val LOCATION_ADDED_EVENT = "pbvehq"
    const val START_DATE_ADDED_EVENT = "cm02ay"
    const val SHORTLIST_OPT_IN_EVENT = "mgcdkd"

    // Sends the third-party sharing choice and always grants measurement consent
    fun shareThirdParty(share: Boolean) {
        // The share flag goes straight into the sharing object, so a sharing call is tracked for
        // both true and false.
        Adjust.trackThirdPartySharing(AdjustThirdPartySharing(share))
        Adjust.trackMeasurementConsent(true)
    }

}
