package com.zalnerix.common.entities.api.register

class RegisterData
