package app.screens.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import org.koin.compose.koinInject
import repository.SettingsRepository

/**
 * The Progress tab's health tests: one row per test the member's center offers (the center's name
 * for it, else the app's own); a row hands its test to [onSubmit]. The header shows or hides the
 * rows ([onToggle] gets the new state). The list itself never
 * calls [onDismiss]: its item's signature carries it for the caller.
 */
@Composable
fun HealthTest(
    onSubmit: (HealthTestArguments) -> Unit,
    onToggle: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    settingsRepository: SettingsRepository = koinInject()
) {
    val tests = try {
        settingsRepository.getAppConfig().customApp?.profile
    } catch (e: IllegalStateException) {
        null
    } ?: ProfileTabCustomizationType.entries.map { ProfileTabCustomization(it) }
    var expanded by rememberSaveable { mutableStateOf(true) }
    Column {
        Text(
            text = stringResource(R.string.txt_profile_health_tests),
            modifier = Modifier.fillMaxWidth().clickable {
                expanded = !expanded
                onToggle(expanded)
            }.padding(16.dp),
            style = AppUtils.primaryTextStyle()
        )
        if (expanded) tests.forEach { test ->
            Text(
                text = test.nameTest ?: stringResource(testNameRes(test.typeHealthTest)),
                modifier = Modifier.fillMaxWidth().clickable { onSubmit(HealthTestArguments(test)) }
                    .padding(horizontal = 24.dp, vertical = 12.dp)
            )
        }
    }
}

/** The app's own name of each test, as the health-test host titles it. */
private fun testNameRes(type: ProfileTabCustomizationType): Int = when (type) {
    ProfileTabCustomizationType.WEIGING_HISTORY -> R.string.txt_weiging_history_title
    ProfileTabCustomizationType.COOPER_TEST -> R.string.txt_cooper_title
    ProfileTabCustomizationType.ONE_RM_TEST -> R.string.txt_strength_title
    ProfileTabCustomizationType.ROCKPORT_TEST -> R.string.txt_rockport_title
    ProfileTabCustomizationType.FLEXIBILITY_TEST -> R.string.txt_flexibility_title
    ProfileTabCustomizationType.FOLLOW_UP -> R.string.txt_tracing_test_title
    ProfileTabCustomizationType.MEASUREMENTS -> R.string.txt_measurements_title
    ProfileTabCustomizationType.MICROFIT_BATTERY -> R.string.txt_microfit_title
    ProfileTabCustomizationType.NUTRITION_ANALYSIS -> R.string.txt_nutritional_analysis_title
    ProfileTabCustomizationType.PAR_Q -> R.string.txt_parq_test_title
    ProfileTabCustomizationType.VO2_MAX_TEST -> R.string.txt_vO2_title
    ProfileTabCustomizationType.BLOOD_PRESSURE -> R.string.txt_blood_pressure_title
}
