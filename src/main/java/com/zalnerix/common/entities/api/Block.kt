package com.zalnerix.common.entities.api

/**
 * One block of a Form; no code reads its fields.
 */
class Block
