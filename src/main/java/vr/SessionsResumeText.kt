package vr

import android.content.Context
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.sessions.MemberWorkoutResume

/** The header texts of the member's training plan: its goal, its progress and what is left. */
class SessionsResumeText(private val resume: MemberWorkoutResume) {
    fun getResourceIdGoal(context: Context): Int = R.drawable.ic_training_goal

    fun getGoal(context: Context): String = resume.goal

    fun endPlan(context: Context): String =
        context.getString(R.string.txt_sessions_validated, resume.countValidatedSessions, resume.countTotalSessions)

    fun devices(context: Context): String =
        context.getString(R.string.txt_sessions_left, resume.countTotalSessions - resume.countValidatedSessions)
}
