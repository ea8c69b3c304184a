package com.zalnerix.common.entities.api.home

/** The kinds of booking in the member's diary, with the platform's id of each. */
enum class DiaryActivityActions(val id: Int) {
    SERVICE(1),
    VIDEO_CALL_DIARY(2),
    ACTIVITY_TO_WEB(3);

    companion object {
        fun getType(idAction: Int): DiaryActivityActions? = entries.firstOrNull { it.id == idAction }
    }
}
