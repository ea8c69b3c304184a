package com.zalnerix.common.entities.api.register.centers

class CentersToRegister
