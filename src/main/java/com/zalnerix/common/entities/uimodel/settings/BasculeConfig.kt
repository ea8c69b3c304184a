/*
 * Data class of four reassignable fields: a birthdate string plus integer height, gender and
 * activity level.
 */
package com.zalnerix.common.entities.uimodel.settings

data class BasculeConfig(
    var birthdate: String,
    var height: Int,
    var gender: Int,
    var activityLevel: Int
)
