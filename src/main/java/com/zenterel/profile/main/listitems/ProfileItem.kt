/*
 * Sealed base type for profile list items; subclasses must share this package.
 */
package com.zenterel.profile.main.listitems

sealed class ProfileItem
