package app.ui.clicks

import android.view.View
import healthtest.models.HealthTestCardData

/** The header's right button: opens the settings. */
class HeaderRightListener(private val card: HealthTestCardData) : View.OnClickListener {
    override fun onClick(v: View?) = card.callback.onSettingsClick()
}
