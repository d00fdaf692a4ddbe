/*
 * Holds one boolean upload flag, typed as an IdentifyProperty marker value.
 */
package com.zenterel.analytics.entities

data class ResumeUploaded(val isUploaded: Boolean) : IdentifyProperty
