// Stands in for InstantSearch Android (com.algolia.instantsearch, not served): the AppCompat SearchView as
// a search box view. Own code, written from the callers in com.zenterel.search.
package com.algolia.instantsearch.android.searchbox

import androidx.appcompat.widget.SearchView
import com.algolia.instantsearch.searchbox.SearchBoxView

class SearchBoxViewAppCompat(val searchView: SearchView) : SearchBoxView {
    override var onQueryChanged: ((String?) -> Unit)? = null
    override var onQuerySubmitted: ((String?) -> Unit)? = null

    init {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                onQuerySubmitted?.invoke(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                onQueryChanged?.invoke(newText)
                return false
            }
        })
    }

    override fun setText(text: String?) {
        searchView.setQuery(text, false)
    }
}
