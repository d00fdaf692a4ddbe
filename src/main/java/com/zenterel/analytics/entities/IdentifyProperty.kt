/*
 * Declares an empty marker interface, so implementers need no members at all.
 */
package com.zenterel.analytics.entities

interface IdentifyProperty
