package com.zenterel.home

/**
 * Base of the older feed's rows. listId backs stable ids; a row without its own uses its hash.
 */
abstract class HomeItem {
    open val listId: Long
        get() = hashCode().toLong()
}
