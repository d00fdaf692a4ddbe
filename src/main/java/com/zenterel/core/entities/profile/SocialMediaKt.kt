/*
 * Maps a SocialMediaResponse to SocialMedia, passing name and url through unchanged.
 */
@file:JvmName("SocialMediaKt")

package com.zenterel.core.entities.profile

fun SocialMediaResponse.toModel(): SocialMedia {
    return SocialMedia(name = this.name, url = this.url)
}
