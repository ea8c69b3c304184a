/*
 * Turns each ChatNavAction that NavActionScreen delivers into an activity start. Screens that need
 * no input go through ActivityLauncher, and the rest build an Intent here so they can attach
 * extras under string keys that the target activities must read back by the same names.
 */
package chat.nav

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import app.ui.NavActionScreen
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.activities.ProfessionalForNewChatActivity
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.settings.ui.SettingsActivity
import com.zalnerix.wallet.activity.WalletComposeActivity
import util.ActivityLauncher

@Composable
fun ChatNavHostContent(
    context: Context
) {
    NavActionScreen<ChatNavAction>(
        onAction = { action ->
            when (action) {
                is ChatNavAction.ScanQrAction -> {
                    ActivityLauncher.launch(context, QrActivity::class.java)
                }

                is ChatNavAction.OpenSettingsAction -> {
                    ActivityLauncher.launch(context, SettingsActivity::class.java)
                }

                is ChatNavAction.OpenWalletAction -> {
                    ActivityLauncher.launch(context, WalletComposeActivity::class.java)
                }

                is ChatNavAction.OpenProfessionalChatAction -> {
                    // ProfessionalCategory goes in under "category", so it must be a type that
                    // putExtra accepts, such as Parcelable or Serializable.
                    Intent(context, ProfessionalForNewChatActivity::class.java).apply {
                        putExtra(
                            "category",
                            action.data
                        )
                        // No FLAG_ACTIVITY_NEW_TASK is set, so this start relies on context being
                        // an Activity context.
                        context.startActivity(this)
                    }
                }

                is ChatNavAction.OpenConversationAction -> {
                    Intent(context, ConversationActivity::class.java).apply {
                        // The conversation goes in under "conversation", and "staffcategory" is
                        // present but explicitly null.
                        putExtras(
                            bundleOf(
                                "conversation" to action.data,
                                "staffcategory" to null
                            )
                        )
                        context.startActivity(this)
                    }
                }

                is ChatNavAction.OpenVideoCallAction -> {
                    // Every video call started from here is marked one-to-one, and the room id and
                    // token travel as "roomId" and "roomToken".
                    Intent(context, VideoCallActivity::class.java).apply {
                        putExtra(
                            "isOneToOne",
                            true
                        )
                        putExtra(
                            "roomId",
                            action.roomId
                        )
                        putExtra(
                            "roomToken",
                            action.token
                        )
                        context.startActivity(this)
                    }
                }
            }
        }
    )
}
