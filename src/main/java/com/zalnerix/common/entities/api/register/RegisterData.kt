package com.zalnerix.common.entities.api.register

/** What a new member signs up with: the e-mail the sign-up tab found free at the club. */
class RegisterData(var email: String? = null) : java.io.Serializable
