/*
 * Pairs each organizer kind with the lowercase string that getValue returns.
 */
package com.zenterel.core.entities.event

enum class OrganizerType(private val value: String) {
    COMPANY("company"),
    SCHOOL("school")
    ;

    fun getValue() = value
}
