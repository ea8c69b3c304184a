/*
 * Pairs an integer id with an integer icon value; both are read-only.
 */
package com.zalnerix.common.entities.api

data class IconMenu(
    val id: Int,
    val icon: Int
)
