/*
 * Activity-result contract that opens the rewards tutorial with "openBeforeRewards" set to false
 * and returns nothing.
 */
package rewards

import android.content.Intent
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import com.zalnerix.rewards.activities.RewardsTutorialActivity

class RewardsTutorialContract : ActivityResultContract<Unit, Unit>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, RewardsTutorialActivity::class.java).apply {
            putExtra("openBeforeRewards", false)
        }
    }

    /**
     * Output is Unit, so the result code and intent are ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) {}
}
