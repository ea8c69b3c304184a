package nutritionalui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import healthtest.adapters.OnDownloadClickListener

/** A nutritional analysis' download icon: its file opens in the app that views it. */
class NutritionalAnalysisClickListener(private val fragment: Fragment) : OnDownloadClickListener {
    override fun onItemSelected(item: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item)))
    }
}
