/*
 * Shows one questionnaire and sends its answers. The form comes from formData and is requested
 * with the id in the navigation args. formObserver fills the pager, or leaves with an error when
 * the form is null. formValidity drives the finish button only while the last page is shown, and
 * the page-change callback applies it again on each turn. The finish click hides the form and
 * launches SaveQuestionnaireJob, after which saveResult either pops back or restores the form.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.questionnaire.FormPagesAdapter
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.SettingsRepository
import org.koin.android.ext.android.inject
import surveyargs.QuestionnaireArgs
import surveybindings.QuestionnaireBinding
import surveys.QuestionnaireViewModel
import surveys.SaveQuestionnaireJob
import yn.ACTION_FORM_CHANGED

/**
 * A questionnaire's form (questionnaires_graph's questionnaireFragment, opened from the list with the
 * questionnaire tapped): its pages of questions; the answers go with the finish button, which the
 * form's validity enables on the last page. A completed questionnaire only shows its answers.
 */
class QuestionnaireFragment : Fragment() {
    private val viewModel by viewModel<QuestionnaireViewModel>()
    private val settingsRepository by inject<SettingsRepository>()
    private lateinit var binding: QuestionnaireBinding
    private val args by navArgs<QuestionnaireArgs>()

    /**
     * The progress view is hidden first so that both outcomes clear it. A null form means the load
     * failed, so the member is told and the screen is left at once.
     */
    private val formObserver = Observer<FormMapper.CompleteForm?> { form ->
        binding.contentBinding.progressView.visibility = View.GONE
        if (form == null) {
            Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
            return@Observer
        }
        binding.contentBinding.contentView.visibility = View.VISIBLE
        // isCompleted is passed to the adapter and also hides the finish buttons, so a completed
        // questionnaire offers no way to send again.
        binding.formContent.pager.adapter = FormPagesAdapter(form, form.isCompleted, formColor = binding.themeColor)
        binding.layoutButtons.visibility = if (form.isCompleted) View.GONE else View.VISIBLE
    }

    /** Moved from CallbackDispatcher's case 1. */
    private val validityObserver = Observer<Boolean> { completed ->
        val form = viewModel.formData.value
        if (form != null) {
            val currentItem = binding.formContent.pager.currentItem
            // Only the last page reflects validity. With 4 pages, index 3 sets the button, and
            // indices 0 to 2 leave it as it was. An empty form gives -1, which no page matches.
            if (currentItem == form.pages.size - 1) {
                binding.finishButton.isEnabled = completed
            }
        }
    }

    /** The answers sent go back to the list; answers the platform refuses leave the form to mend. */
    private val saveObserver = Observer<Boolean> { saved ->
        if (saved) {
            // Success pops back to the list the questionnaire was opened from.
            findNavController().popBackStack()
        } else {
            Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            // This undoes what finishClick hid, so the member can change the answers and finish
            // again.
            binding.contentBinding.progressView.visibility = View.GONE
            binding.contentBinding.contentView.visibility = View.VISIBLE
            binding.layoutButtons.visibility = View.VISIBLE
        }
    }

    /** Moved from ClickRouter's case 22. */
    private val finishClick = View.OnClickListener {
        val buttons = binding.layoutButtons
        buttons.startAnimation(AnimationUtils.loadAnimation(buttons.context, R.anim.anim_bottom_down))
        buttons.visibility = View.GONE
        binding.contentBinding.progressView.visibility = View.VISIBLE
        binding.contentBinding.contentView.visibility = View.GONE
        val idQuestionnaire = args.questionnaire.idQuestionnaire
        // The save is launched in the view model's scope, so it outlives this view. Its outcome
        // comes back only through saveResult and saveObserver.
        viewModel.viewModelScope.launch { SaveQuestionnaireJob(viewModel, idQuestionnaire)() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuestionnaireBinding.inflate(inflater).apply {
            themeColor = settingsRepository.colors.primaryColorInt()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ContextCompat.registerReceiver(
            requireContext(), viewModel.formReceiver, IntentFilter(ACTION_FORM_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        binding.finishButton.setOnClickListener(finishClick)
        // A page turned to applies the form's validity again, so the last page's button is current.
        binding.formContent.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Only the current value is used, so a page turn before any validity arrives changes
            // nothing.
            override fun onPageSelected(position: Int) { viewModel.formValidity.value?.let(validityObserver::onChanged) }
        })
        viewModel.formData.observe(viewLifecycleOwner, formObserver)
        viewModel.formValidity.observe(viewLifecycleOwner, validityObserver)
        viewModel.saveResult.observe(viewLifecycleOwner, saveObserver)
        // A view recreated over the same view model keeps its loaded form instead of requesting it
        // again, and formObserver receives that form again on observe.
        if (viewModel.formData.value == null) viewModel.requestForm(args.questionnaire.idQuestionnaire)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated. Each new view registers again, so
        // without this the receiver would stay registered after the view is gone.
        requireContext().unregisterReceiver(viewModel.formReceiver)
    }
}
