package profile

import android.app.Activity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

/** The profile tab. */
@Composable
fun ProfileScreen(activity: Activity) {
    LazyColumn {
    }
}
