/*
 * Koin module that registers the diet, questionnaire and catalogue view models with their
 * repositories. Each get() is filled by whichever declared type matches that constructor
 * parameter.
 */
package diet.di

import app.diet.DietTodayViewModel
import cyvobex.SelectQuestionnairesViewModel
import dalvotix.DalvoTixViewModel
import diet.viewmodel.DietViewModel
import diet.viewmodel.GenerateDietViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import questionnaire.QuestionnaireRepository
import questionnaire.InductionQuestionnaireRepository
import preferences.InductionAssistantPreferences
import cyvobex.CyvoBexViewModel
import org.koin.android.ext.koin.androidContext
import repository.DietRepository
import surveys.QuestionnaireViewModel

/** The diet's, the virtual classes' catalogue's and the questionnaires' view models and repositories. */
val dietModule = module {
    // single: one DietRepository is created and shared by every view model that asks for it.
    single { DietRepository(get(), get()) }
    viewModel { DietViewModel(get(), get()) }
    viewModel { DietTodayViewModel(get(), get()) }
    viewModel { GenerateDietViewModel(get(), get(), get()) }
    viewModel { DalvoTixViewModel(get(), get(), get(), get()) }
    // factory: every request builds a new QuestionnaireRepository, unlike the shared
    // DietRepository.
    factory { QuestionnaireRepository(get()) }
    viewModel { SelectQuestionnairesViewModel(get(), get(), get()) }
    viewModel { QuestionnaireViewModel(get()) }
    factory { InductionQuestionnaireRepository(get()) }
    // androidContext() works only if Koin was started with an Android context.
    single { InductionAssistantPreferences(androidContext()) }
    viewModel { CyvoBexViewModel(get(), get(), get(), get(), get()) }
}
