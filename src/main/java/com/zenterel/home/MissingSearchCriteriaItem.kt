/*
 * Defines a data-free HomeItem subtype used through one shared singleton instance.
 */
package com.zenterel.home

object MissingSearchCriteriaItem : HomeItem()
