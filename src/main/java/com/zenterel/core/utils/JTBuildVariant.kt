/*
 * Maps each build variant to its lowercase type name.
 */
package com.zenterel.core.utils

enum class JTBuildVariant(val type: String) {
    E2E("e2e"),
    DEBUG("debug"),
    STAGING("staging"),
    RELEASE("release")
}
