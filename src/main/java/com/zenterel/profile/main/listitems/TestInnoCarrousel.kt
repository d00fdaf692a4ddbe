/*
 * Groups test items, whether completed or not, into a single profile list item that keeps them in
 * order.
 */
package com.zenterel.profile.main.listitems

data class TestInnoCarrousel(val tests: List<TestInnoItem>) : ProfileListItem {}
