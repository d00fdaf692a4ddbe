// Stands in for InstantSearch Android (com.algolia.instantsearch, not served). Own code, written from the
// callers in com.zenterel.search.
package com.algolia.instantsearch.core.selectable.list

/** Single: selecting a value replaces the current selection; Multiple: values are added and removed one by one. */
enum class SelectionMode {
    Single,
    Multiple
}
