/*
 * Shows one day's diet in Compose and sends the member's intake changes and validations back to
 * DietViewModel. The date is fixed when the fragment is built. onCreate loads that day and
 * registers observers that load it again after each validation or change, so the screen is redrawn
 * from dietData. The Compose tree reads dietData and showProgress as state, picks the workout or
 * rest menu, and passes each intake's id and list position back to the view model.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.diet.view.DietSectionWrapper
import app.ui.listeners.InfoDialogFragment
import com.proyecto.gymbody.tgcustom.R
import diet.viewmodel.DietViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.LocalDate

/**
 * Today's diet (diet_graph's dietTodayFragment, reached from the consent screen once the consent
 * is given): the kcal done and objective of the day's menu (the workout day's or the rest day's),
 * its intakes, and changing or validating one.
 */
class DietFragment : Fragment() {
    val viewModel by viewModel<DietViewModel>()
    /**
     * LocalDate.toString gives the ISO year-month-day form. It is taken once, so every load and
     * change from this fragment uses the date the fragment was created on.
     */
    private val day: String = LocalDate.now().toString()

    /**
     * The observers are bound to the fragment's lifecycle, not its view's, so they are not
     * registered again when the Compose view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getMemberDietDay(day)
        // A validated intake changes the kcal done, a changed one the menu: the day is asked again.
        viewModel.intakeValidation.observe(this) { (validated, _) -> if (validated) viewModel.getMemberDietDay(day) }
        // Any emission reloads the day, whatever its value.
        viewModel.intakeUpdate.observe(this) { viewModel.getMemberDietDay(day) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // observeAsState gives null until the LiveData has a value, and it recomposes this
                // content on every later value.
                val data by viewModel.dietData.observeAsState()
                val progress by viewModel.showProgress.observeAsState()
                // A dietPosition of 0 selects the workout menu. Any other value, such as 1,
                // selects the rest menu.
                val workoutDay = data?.dietPosition == 0
                val menu = data?.menuDiet?.let { if (workoutDay) it.workoutDiet else it.restDiet }
                Column(Modifier.fillMaxSize().padding(16.dp)) {
                    Row {
                        // Back goes through the activity's back handling.
                        TextButton(onClick = { activity?.onBackPressed() }) { Text("<") }
                        Text(stringResource(R.string.txt_diet_today), fontWeight = FontWeight.Bold)
                    }
                    // A null or false showProgress draws no bar.
                    if (progress == true) LinearProgressIndicator(Modifier.fillMaxWidth())
                    // With no data yet, or with data that has no menuDiet, only the title row is
                    // drawn.
                    if (menu != null) {
                        val kcal = stringResource(R.string.txt_diet_kcals)
                        Row {
                            // For a fractional value, toInt drops the fraction, so 1234.9 is shown
                            // as 1234.
                            DietSectionWrapper(menu.kcalsCompleted.toInt(), stringResource(R.string.txt_diet_kcals_done), kcal, 0)()
                            DietSectionWrapper(menu.kcalsObjetive.toInt(), stringResource(R.string.txt_diet_kcals_objective), kcal, 0)()
                        }
                        Text(stringResource(if (workoutDay) R.string.txt_diet_workout_menu else R.string.txt_diet_rest_menu), fontWeight = FontWeight.Bold)
                        // weight(1f) gives the list the height left under the header rows, so only
                        // the intakes scroll.
                        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
                            // position is the intake's index in menu.intakes and goes to
                            // changeIntake together with the intake's id and the day.
                            itemsIndexed(menu.intakes) { position, intake ->
                                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                                    Column(Modifier.weight(1f)) {
                                        Text(intake.name.orEmpty())
                                        Text("${intake.kcals.toInt()} $kcal")
                                    }
                                    // A validated intake shows only its label, so it offers
                                    // neither a change nor another validation.
                                    if (intake.validated) {
                                        Text(stringResource(R.string.txt_diet_intake_validated))
                                    } else {
                                        // The test tags carry the intake id, so the button for
                                        // intake 42 is tagged change_42 and each row's buttons can
                                        // be told apart.
                                        TextButton(
                                            onClick = { viewModel.changeIntake(position, intake.idIntake, day) },
                                            modifier = Modifier.testTag("change_${intake.idIntake}")
                                        ) { Text(stringResource(R.string.txt_diet_change_intake)) }
                                        // The outcome comes back through intakeValidation,
                                        // observed in onCreate, which reloads the day only when
                                        // the pair's first value is true.
                                        TextButton(
                                            onClick = { viewModel.validateIntake(intake.idIntake, false, true) },
                                            modifier = Modifier.testTag("validate_${intake.idIntake}")
                                        ) { Text(stringResource(R.string.txt_diet_validate_intake)) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    /** A text of the diet (an intake's observations) in the info dialog. */
    fun showInfoDialog(title: String?, message: String?) {
        val dialog = InfoDialogFragment()
        // A null title or message is passed on as an empty string.
        dialog.data = InfoDialogFragment.InfoData(title ?: "", "", message ?: "", "", getString(R.string.txt_ok), "", null)
        dialog.show(parentFragmentManager, "INFO_DIALOG")
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
