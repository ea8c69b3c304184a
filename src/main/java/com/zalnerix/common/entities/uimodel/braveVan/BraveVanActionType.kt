package com.zalnerix.common.entities.uimodel.braveVan

/** The state of an induction task (OnBoardingTaskListItem.state). */
enum class BraveVanActionType(val id: Int) {
    ACTION_PENDING(0),
    ACTION_PERFORMED(1)
}
