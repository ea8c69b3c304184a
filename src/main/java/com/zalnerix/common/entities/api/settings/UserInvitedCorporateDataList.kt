/*
 * A named list of invited users, so Gson can read a JSON array into it.
 */
package com.zalnerix.common.entities.api.settings

class UserInvitedCorporateDataList : ArrayList<UserInvitedCorporateData>()
