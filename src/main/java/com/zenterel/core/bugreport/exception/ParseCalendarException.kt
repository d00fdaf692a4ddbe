/*
 * An unchecked exception that only hands its message and cause to RuntimeException.
 */
package com.zenterel.core.bugreport.exception

class ParseCalendarException(message: String, cause: Throwable) : RuntimeException(message,cause)
