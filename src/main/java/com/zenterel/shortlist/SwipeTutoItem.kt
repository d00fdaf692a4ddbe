/*
 * A stateless HomeItemModel; being an object, every reference shares one instance.
 */
package com.zenterel.shortlist

object SwipeTutoItem : HomeItemModel()
