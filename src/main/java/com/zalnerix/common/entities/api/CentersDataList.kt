package com.zalnerix.common.entities.api

/** The member's centers, as the server lists them. */
class CentersDataList : ArrayList<CentersData>()
