/*
 * Builds its view in code: the inflated search header above a ScrollView of plain TextView rows.
 * load fetches the bank for the chosen objective into exercises and then calls show, which filters
 * by the search text and redraws the rows and the count. Typing calls only show, so it narrows the
 * loaded list without a new request. The chosen objective lives in a local of onViewCreated
 * captured by the selectors' listeners, so it starts again at none whenever the view is recreated.
 */
package com.zalnerix.training.trainingsession.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ExerciseApi
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import repository.SettingsRepository
import ui.binding.ExerciseSearchBinding
import util.resolveUrl
import workout.viewmodel.WorkoutBlockHelper

/**
 * The exercise picker: the center's exercise bank under the search header (ExerciseSearchBinding),
 * whose four selectors filter it by objective (strength, cardio, mobility, activity) and whose
 * field searches the titles. The exercise tapped goes back to the caller as EXERCISE_SELECTED_KEY.
 */
class AddOrReplaceExerciseFragment : Fragment() {
    private val exerciseApi: ExerciseApi by inject()
    private val settings: SettingsRepository by inject()
    /**
     * Set in onCreateView; onViewCreated and show both use it, so neither may run before that.
     */
    private lateinit var header: ExerciseSearchBinding
    private lateinit var rows: LinearLayout
    private var exercises: List<ExerciseBankItem> = emptyList()
    /**
     * Kept so that a new selection cancels the older fetch, whose answer would otherwise overwrite
     * the newer list.
     */
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        header = ExerciseSearchBinding.inflate(inflater, root, false)
        rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(header.root)
        root.addView(ScrollView(inflater.context).apply { addView(rows) })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val color = settings.colors.primaryColorInt()
        header.setColor(color)
        header.optionButton.container.visibility = View.GONE
        header.toolbar.toolbarBinding.toolbarTitle.setText(R.string.txt_add_exercise)
        header.toolbar.toolbarBinding.backButton.setOnClickListener { requireActivity().finish() }
        // Each selector is paired with the id sent as idTypeObjetive.
        val selectors = listOf(header.selectorFirst to 5, header.selectorSecond to 6, header.selectorThird to 7, header.selectorFourth to 0)
        // One objective at a time: tapping the selected one again shows the whole bank.
        var objective: Int? = null
        selectors.forEach { (selector, idObjective) ->
            selector.setClickListener {
                // With 5 selected, tapping the first selector again gives null and reloads without
                // a filter, while tapping the second gives 6.
                objective = if (objective == idObjective) null else idObjective
                // Repaints all four so that only the matching selector is coloured; with null, all
                // four are unselected.
                selectors.forEach { (other, id) -> if (id == objective) other.selectWithColor(color) else other.unselect() }
                load(objective)
            }
        }
        header.searchField.doAfterTextChanged { show() }
        load(null)
    }

    private fun load(idObjective: Int?) {
        // An idObjective of 6 appends "?idTypeObjetive=6", and null appends nothing.
        val url = requireContext().resolveUrl(R.string.url_base_workout_V2) + getString(R.string.endpoint_exercises_objective_filter) +
            (idObjective?.let { "?idTypeObjetive=$it" } ?: "")
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // runCatching would also catch the job's cancellation, so rethrowing it stops a
            // cancelled fetch from writing an empty list and redrawing. Any other failure shows an
            // empty bank with the empty label.
            exercises = runCatching { exerciseApi.getExercisesObjectiveFilter(url).await().exercises }
                .getOrElse { if (it is CancellationException) throw it; emptyList() }
            show()
        }
    }

    private fun show() {
        // A blank search keeps every title, since any string contains the empty one.
        val search = header.searchField.text?.toString().orEmpty().trim()
        val shown = exercises.filter { it.title.contains(search, ignoreCase = true) }
        header.showingExercises.text = shown.size.toString()
        header.emptyListLabel.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        rows.removeAllViews()
        shown.forEach { exercise ->
            rows.addView(TextView(requireContext()).apply {
                text = exercise.title
                // setPadding takes pixels, not dp.
                setPadding(48, 32, 48, 32)
                setOnClickListener { select(exercise) }
            })
        }
    }

    /** The exercise as a row of a workout, with its one empty serie. */
    private fun select(exercise: ExerciseBankItem) {
        // Wraps the exercise with WorkoutBlockHelper and keeps the first item it returns.
        val item = WorkoutBlockHelper().addExercises(listOf(exercise), emptyList()).first()
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("EXERCISE_SELECTED_KEY", item))
        requireActivity().finish()
    }
}
