/*
 * A marker interface with no members, so implementers take on no methods.
 */
package com.zalnerix.common.entities.api.polls

interface OnClickClose
