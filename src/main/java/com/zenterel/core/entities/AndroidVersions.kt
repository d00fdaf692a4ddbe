/*
 * An enum pairing each listed Android release with its API level, from 29 down to 23.
 */
package com.zenterel.core.entities

enum class AndroidVersions(val apiVersionNumber: Int) {
    ANDROID_10_29(29),
    PIE_28(28),
    OREO_27(27),
    OREO_26(26),
    NOUGAT_25(25),
    NOUGAT_24(24),
    MARSHMALLOW_23(23);
}
