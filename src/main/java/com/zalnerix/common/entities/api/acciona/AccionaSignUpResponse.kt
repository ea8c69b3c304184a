package com.zalnerix.common.entities.api.acciona

import com.zalnerix.common.entities.api.CentersData

/**
 * The new member's session and the centers the member belongs to.
 */
data class AccionaSignUpResponse(
    val idUser: Int,
    val token: String,
    val codeLanguage: String,
    val centers: List<CentersData>
)
