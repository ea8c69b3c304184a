package com.zalnerix.common.entities.api

/**
 * One translation of a Form; no code reads its fields.
 */
class Translation
