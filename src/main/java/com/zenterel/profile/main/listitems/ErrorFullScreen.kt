/*
 * Singleton list item with no data, so every use is the same instance.
 */
package com.zenterel.profile.main.listitems

object ErrorFullScreen : ProfileListItem
