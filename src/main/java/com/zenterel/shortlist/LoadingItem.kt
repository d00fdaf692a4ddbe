/*
 * Stateless singleton home list row; every use shares the same instance.
 */
package com.zenterel.shortlist

object LoadingItem : HomeItemModel()
