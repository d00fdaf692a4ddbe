/*
 * Holds one shared set of navigation back-stack ids in a singleton. Every property setter passes
 * its value through clearIndex before storing it, and clear resets all eight properties together.
 */
package com.zenterel.core.utils.navigation

object BackStackIds {
    // Keeps the part of the id starting at the first "-", or "" for a null id.
    fun clearIndex(id: String?): String {
        // For example "list-7" becomes "-7": the substring starts at the dash itself, so the dash
        // is kept.
        return id?.substring(id.indexOf("-")) ?: ""
    }

    /**
     * Although the type is nullable, the setter stores only clearIndex's result, so null never
     * remains here.
     */
    var shortlistId: String? = ""
        set(value) {
            field = clearIndex(value)
        }
    var experienceListId: String? = ""
        set(value) {
            field = clearIndex(value)
        }
    var savedJobAdId: String? = ""
        set(value) {
            field = clearIndex(value)
        }
    var jobAlertId: String? = ""
        set(value) {
            field = clearIndex(value)
        }
    var profileId: String? = ""
        set(value) {
            field = clearIndex(value)
        }
    var onBoardingProfileId: String? = ""
        set(value) {
            field = clearIndex(value)
        }
    var jobDetailId: String? = ""
        set(value) {
            field = clearIndex(value)
        }
    var shortlistMissingInfoId: String? = ""
        set(value) {
            field = clearIndex(value)
        }

    /**
     * Assigning null goes through each setter, so every id actually ends up as "" rather than
     * null.
     */
    fun clear() {
        shortlistId = null
        savedJobAdId = null
        profileId = null
        onBoardingProfileId = null
        jobAlertId = null
        jobDetailId = null
        experienceListId = null
        shortlistMissingInfoId = null
    }

}
