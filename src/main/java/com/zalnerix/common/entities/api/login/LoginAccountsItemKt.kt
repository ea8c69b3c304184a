/*
 * Turns a login item into an Account for one chosen center.
 */
@file:JvmName("LoginAccountsItemKt")

package com.zalnerix.common.entities.api.login

import com.zalnerix.common.entities.api.CentersData

/**
 * The name is "%s %s" of name and lastname, so A and B give "A B". The account is default only
 * when both the item and the center are marked default.
 */
fun LoginAccountsItem.toAccount(center: CentersData): Account = Account(
    this.idUser,
    "%s %s".format(this.name, this.lastname),
    this.photoURL,
    this.token,
    center.id,
    center.name,
    center.isRequiredMember2FA,
    this.codeLanguage,
    isDefaultProfile && center.isDefaultProfile,
    this.isEnabledTOTP2FA
)
