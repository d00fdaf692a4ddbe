/*
 * Stateless singleton HomeItem, so every reference shares one instance.
 */
package com.zenterel.home

object DisableShortlistItem : HomeItem()
