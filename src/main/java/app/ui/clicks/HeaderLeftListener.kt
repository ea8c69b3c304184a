package app.ui.clicks

import android.view.View
import healthtest.models.HealthTestCardData

/** The header's left button: leaves the test. */
class HeaderLeftListener(private val card: HealthTestCardData) : View.OnClickListener {
    override fun onClick(v: View?) = card.callback.onBackPressed()
}
