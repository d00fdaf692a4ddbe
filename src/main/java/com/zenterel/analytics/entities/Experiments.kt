/*
 * Holds a list of experiment strings as one IdentifyProperty; may be empty.
 */
package com.zenterel.analytics.entities

data class Experiments(val experiments: List<String>) : IdentifyProperty
