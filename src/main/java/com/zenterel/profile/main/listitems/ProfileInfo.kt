/*
 * Names the three profile sections that MissingInfo can report as missing.
 */
package com.zenterel.profile.main.listitems

enum class ProfileInfo {
    RESUME,
    LANGUAGES,
    SEARCH_CRITERIA,
}
