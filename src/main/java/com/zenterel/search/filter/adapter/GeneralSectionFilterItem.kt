/*
 * An item with an empty name and no entries that the adapter renders as a section row.
 */
package com.zenterel.search.filter.adapter

class GeneralSectionFilterItem() : FilterItem(name = "", items = emptyList())
