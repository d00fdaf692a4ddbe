/*
 * Lists the two background choices for a profile card, WHITE and TRANSPARENT.
 */
package com.zenterel.profile.main.listitems

enum class ProfileCardColor {
    WHITE,
    TRANSPARENT,
}
