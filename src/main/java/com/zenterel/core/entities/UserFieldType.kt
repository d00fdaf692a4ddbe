/*
 * Two constants that name the first-name and last-name user fields.
 */
package com.zenterel.core.entities

enum class UserFieldType {
    FIRST_NAME,
    LAST_NAME;
}
