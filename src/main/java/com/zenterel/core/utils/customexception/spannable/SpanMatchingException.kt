/*
 * Unchecked exception that the span helpers log when their target text is missing.
 */
package com.zenterel.core.utils.customexception.spannable

class SpanMatchingException(message: String)  : RuntimeException(message)
