/*
 * Singleton HomeItem with no data, so every use shares one instance.
 */
package com.zenterel.home

object SwipeTutoItem : HomeItem()
