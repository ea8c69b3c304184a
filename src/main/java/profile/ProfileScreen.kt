/*
 * Draws the member's name, then a tab header, then the content of the selected tab inside one
 * LazyColumn. The tab state lives here and is handed to the header, so a tab change recomposes the
 * list below it. Progress starts HealthTestActivity with the chosen test's config. Activity starts
 * CalendarDetailsActivity for a booked activity.
 */
package profile

import android.app.Activity
import android.content.Intent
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
import app.screens.profile.ExerciseListItemContent
import app.screens.profile.HealthTestItemContent
import calendar3.CalendarDetailsActivity
import app.screens.profile.ProfileTabsContent
import args.HealthTestArgs
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import org.koin.androidx.compose.koinViewModel
import viewmodel.AppViewModel

/**
 * The profile tab: the member's name and the progress / activity tabs, in the center's colour.
 * Progress lists the center's health tests, each opening the health-test host on it; Activity shows
 * the training calendar, a booked activity opening its details.
 */
@Composable
fun ProfileScreen(
    activity: Activity,
    viewModel: AppViewModel = koinViewModel()
) {
    // Index 0 is progress and any other index is activity. Because this uses remember, the tab
    // resets to 0 when the composition is recreated.
    val selectedTab = remember { mutableStateOf(0) }
    // If reading the settings throws IllegalStateException, the header shows an empty name and the
    // screen is still drawn.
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
        // The header receives the shared state, so its tab clicks write the index that the branch
        // below reads.
        item(content = ProfileTabsContent(
            title = title,
            containerColor = brandColor,
            selectedTabState = selectedTab
        ))
        // Only one of the two tab contents is added to the list at a time.
        if (selectedTab.value == 0) {
            // The chosen test's config is wrapped in HealthTestArgs and passed as the activity's
            // extras.
            item(content = HealthTestItemContent(
                onSubmit = { arguments ->
                    activity.startActivity(
                        Intent(activity, HealthTestActivity::class.java).putExtras(HealthTestArgs(arguments.config).toBundle())
                    )
                },
                onToggle = {},
                onDismiss = {}
            ))
        } else {
            // The details screen gets logType 0 and the booked activity under "bookedActivity".
            item(content = ExerciseListItemContent(
                onSearch = {},
                onAthleteSelected = {},
                onExerciseClick = {},
                onBookedActivityClick = { bookedActivity ->
                    activity.startActivity(
                        Intent(activity, CalendarDetailsActivity::class.java)
                            .putExtra("logType", 0).putExtra("bookedActivity", bookedActivity)
                    )
                },
                onDateChange = {},
                onIdSelected = {}
            ))
        }
    }
}
