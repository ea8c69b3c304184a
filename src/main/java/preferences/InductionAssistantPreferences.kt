package preferences

import android.content.Context
import android.content.SharedPreferences

/** The onboarding (induction) assistant's stored choices on the device. */
class InductionAssistantPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("INDUCTION_ASSISTANT_PREFERENCES", Context.MODE_PRIVATE)
}
