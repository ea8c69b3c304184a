/*
 * Holds one user's login result: the centers they belong to, their tokens and language, and
 * default-profile and two-factor flags.
 */
package com.zalnerix.common.entities.api.login

import com.zalnerix.common.entities.api.CentersData

data class LoginAccountsItem(
    val centers: List<CentersData>,
    val codeLanguage: String,
    val idUser: Int,
    val lastname: String,
    val name: String,
    val photoURL: String,
    val publicToken: String,
    val token: String,
    val isDefaultProfile:Boolean,
    val isEnabledTOTP2FA: Boolean
)
