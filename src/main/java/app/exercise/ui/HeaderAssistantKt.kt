/*
 * Shows a header built from an inflated XML layout inside Compose, configured entirely by a
 * HeaderAssistantConfig. The binding block sets the profile image, the optional left and right
 * icons, the action button, the wallet button and the tint, each from a config field. Clicks go
 * back to the config through listener objects built with it. Icons whose config field is null keep
 * whatever the layout gives them.
 */
package app.exercise.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.commonfunctions.databinding.ItemHeaderAssistantBinding
import app.compose.util.ComposeUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

@Composable
fun HeaderAssistant(
    headerAssistantConfig: HeaderAssistantConfig,
) {

    AndroidViewBinding(ItemHeaderAssistantBinding::inflate) {

        // Both branches first try the avatar or photo URL from ComposeUtils. On error they load
        // the non-null profileUrl, or else the nofoto drawable.
        headerAssistantConfig.profileUrl?.let {
            Glide.with(ivProfileAssistant)
                .load(ComposeUtils.getAvatarOrPhotoUrl(ivProfileAssistant.context))
                .error(Glide.with(ivProfileAssistant).load(it))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivProfileAssistant)
        } ?: Glide.with(ivProfileAssistant)
            .load(ComposeUtils.getAvatarOrPhotoUrl(ivProfileAssistant.context))
            .error(Glide.with(ivProfileAssistant).load(R.drawable.nofoto))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivProfileAssistant)

        // With no leftIconRes the left icon keeps its layout drawable and gets no click handler;
        // otherwise a click calls onHeaderClick.
        headerAssistantConfig.leftIconRes?.let {
            ivLeftIcon.setImageDrawable(ContextCompat.getDrawable(ivLeftIcon.context, it))

            ivLeftIcon.setOnClickListener(
                HeaderClickListener(headerConfig = headerAssistantConfig),
            )
        }

        headerAssistantConfig.rightIconRes?.let {
            ivRightIcon.setImageDrawable(ContextCompat.getDrawable(ivRightIcon.context, it))

            ivRightIcon.setOnClickListener(
                CallbackClickListener(callbacks = headerAssistantConfig),
            )
        }

        // Only showActionButton decides whether the background view is visible; backgroundColor
        // and iconTint tint the action button only when they are non-null.
        headerAssistantConfig.backgroundColor.let {
            if (headerAssistantConfig.showActionButton) {
                viewBackground.visibility = View.VISIBLE
                ivActionButton.setOnClickListener(SecondaryClickListener(callbacks = headerAssistantConfig))
                it?.let { color ->
                    ivActionButton.backgroundTintList =
                        ColorStateList.valueOf(color.toArgb())
                }
                headerAssistantConfig.iconTint?.let {
                    ivActionButton.imageTintList =
                        ColorStateList.valueOf(it.toArgb())
                }
            } else {
                viewBackground.visibility = View.GONE
            }
        }

        if (headerAssistantConfig.showWallet) {
            btnWallet.run {
                // The wallet button appears only when showWallet is set and the user has premium
                // permission; otherwise it is hidden.
                if (ComposeUtils.hasPremiumPermission(context)) {
                    setOnClickListener(WalletClickListener(this@AndroidViewBinding, headerAssistantConfig))
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        } else {
            btnWallet.visibility = View.GONE
        }

        // ivTint takes backgroundColor, falling back to corporate_color; when showIconTint is
        // false its tint is left unchanged.
        if (headerAssistantConfig.showIconTint) {
            ivTint.imageTintList =
                ColorStateList.valueOf(
                    (
                        headerAssistantConfig.backgroundColor
                            ?.toArgb()
                            ?: ContextCompat.getColor(ivTint.context, R.color.corporate_color)
                        ),
                )
        }
    }
}
