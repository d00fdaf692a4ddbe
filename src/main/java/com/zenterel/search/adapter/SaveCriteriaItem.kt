/*
 * Two singleton SearchItem states that the save-criteria card binds against by equality.
 */
package com.zenterel.search.adapter

sealed class SaveCriteriaItem : SearchItem() {
    object SaveCriteriaNotRegister : SaveCriteriaItem()
    object SaveCriteriaRegistered : SaveCriteriaItem()
}
