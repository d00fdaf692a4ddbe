/*
 * Three possible outcomes of a shortlisting check, with ERROR for a check that failed.
 */
package com.zenterel.sharedcomponents.profile

enum class ShortListableState {
    IS_SHORTLISTABLE,
    IS_NOT_SHORTLISTABLE,
    ERROR
}
