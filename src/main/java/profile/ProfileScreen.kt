package profile

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.screens.profile.ProfileTabsContent
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import org.koin.androidx.compose.koinViewModel
import viewmodel.AppViewModel

/**
 * The profile tab: the member's name and the progress / activity tabs, in the center's colour. The
 * tabs' own lists (health tests, the training calendar) belong to HEALTH and TRAINING and join as
 * they come in.
 */
@Composable
fun ProfileScreen(
    activity: Activity,
    viewModel: AppViewModel = koinViewModel()
) {
    val selectedTab = remember { mutableStateOf(0) }
    val name = try {
        viewModel.settingsRepository.getSettingsData().name
    } catch (e: IllegalStateException) {
        ""
    }
    val title = stringResource(R.string.txt_profile_my_progress)
    val brandColor = Color(viewModel.theme.brandColor.value())
    LazyColumn {
        item {
            Text(
                text = name,
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                style = AppUtils.primaryTextStyle()
            )
        }
        item(content = ProfileTabsContent(
            title = title,
            containerColor = brandColor,
            selectedTabState = selectedTab
        ))
    }
}
