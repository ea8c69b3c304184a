/*
 * Shows the member's questionnaires in a list that a view model fills. onCreateView inflates the
 * binding and sets its accent color from the settings colors. onViewCreated then takes the
 * NavController, subscribes the observer for the view's lifetime and asks for the list. Each state
 * that arrives builds a fresh adapter around that NavController and accent color, hides the
 * progress bar and fades the list in. The observer reads navController and binding, so it must not
 * fire before onViewCreated has set both, which the order there ensures.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import animation.ViewAnimations
import app.questionnaire.QuestionnaireAdapter
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import cyvobex.SelectQuestionnairesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import surveybindings.SelectQuestionnairesBinding

/** The member's questionnaires (questionnaires_graph's start): the latest completed first; a tap opens one's form. */
class SelectQuestionnairesFragment : Fragment() {
    private val viewModel by viewModel<SelectQuestionnairesViewModel>()
    lateinit var binding: SelectQuestionnairesBinding
    lateinit var navController: NavController
    /**
     * Replaced by a new adapter on every state received; null until the first one arrives.
     */
    var adapter: QuestionnaireAdapter? = null

    /** Moved from CallbackAdapter's case 24. */
    private val questionnairesObserver = Observer<StateQuestionnaire> { obj ->
                 val fragment = this
                 val state = obj as StateQuestionnaire
                 val adapter = QuestionnaireAdapter(
                     state,
                     fragment.navController,
                     fragment.binding.accentColor
                 )
                 fragment.adapter = adapter
                 fragment.binding.rvSelectQuestionnaires.setAdapter(adapter)
                 // 8 is View.GONE, so the progress bar leaves the layout once the list has data.
                 fragment.binding.progressBar.setVisibility(8)
                 ViewAnimations.animate(fragment.binding.rvSelectQuestionnaires, "binding.rvSelectQuestionnaires",
                      R.anim.anim_fade_in, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectQuestionnairesBinding.inflate(inflater).apply {
            accentColor = viewModel.settingsRepository.colors.primaryColorInt()
        }
        return binding.root
    }

    /** The list is asked for each time it is shown, so a form just answered moves up with its date. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // Tied to viewLifecycleOwner, so delivery stops when this view is destroyed and a
        // recreated view gets its own subscription.
        viewModel.questionnaireState.observe(viewLifecycleOwner, questionnairesObserver)
        viewModel.requestListQuestionnaires()
    }
}
