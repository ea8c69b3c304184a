/*
 * A named list of induction tasks, so Gson can read a JSON array into it.
 */
package com.zalnerix.common.entities.api.onboarding

class OnBoardingTaskList : ArrayList<OnBoardingTaskListItem>()
