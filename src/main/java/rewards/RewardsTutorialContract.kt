package rewards

import android.content.Intent
import androidx.activity.ComponentActivity
import com.zalnerix.rewards.activities.RewardsTutorialActivity
import d.a_2

class RewardsTutorialContract : a_2<Unit, Unit>() {
    override fun a(input: Unit, context: ComponentActivity): Intent {
        return Intent(context, RewardsTutorialActivity::class.java).apply {
            // The flag is always false here; callers have no input that could change it.
            putExtra("openBeforeRewards", false)
        }
    }

    override fun c(intent: Intent?, resultCode: Int) {}
}
