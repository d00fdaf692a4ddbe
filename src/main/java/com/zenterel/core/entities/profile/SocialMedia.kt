/*
 * Plain holder for a social-media name and URL, both nullable.
 */
package com.zenterel.core.entities.profile

data class SocialMedia(val name: String?, val url: String?)
