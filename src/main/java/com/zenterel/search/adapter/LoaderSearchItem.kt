/*
 * A single shared SearchItem instance that declares no members of its own.
 */
package com.zenterel.search.adapter

object LoaderSearchItem : SearchItem()
