package com.zalnerix.common.entities.api.register.centers

/** The centers of the app a new member can sign up at. */
class CentersToRegister : ArrayList<CenterRegisterInfo>()
