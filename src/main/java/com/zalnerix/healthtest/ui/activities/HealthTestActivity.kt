/*
 * Hosts one health test screen: onCreate builds the view binding by hand, takes the NavController
 * from the nested NavHostFragment, and uses the test type from the navigation arguments to log an
 * analytics event and navigate to that test's destination with its title. The same type selects a
 * stored per-type boolean that is pushed into the view model's LiveData. The observer shows an
 * explanatory snackbar when that value is true, and dismissInfo writes false back so the snackbar
 * stays hidden on later visits. A sign-off broadcast closes the activity, and onDestroy removes
 * the observer and the receiver that onCreate set up.
 */
package com.zalnerix.healthtest.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import args.HealthTestArgs
import base.BaseActivity
import bindings.ItemSearchTrainingPlanBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import app.ui.binding.SnackHealthTestBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.HealthTestViewModel
import viewmodel.SettingsViewModel

class HealthTestActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin and scoped to this activity; its stateLiveData carries the
     * show-explanation flag, and its repository holds the preferences that are read and written
     * here.
     */
    val healthViewModel: HealthTestViewModel by viewModel()
    val settingsViewModel: SettingsViewModel by viewModel()
    /**
     * Built lazily from the launching intent's extras on first access; its config supplies the
     * test type, an optional name and an optional description, which are used throughout the
     * class.
     */
    val testViewModel: HealthTestArgs by navArgs()

    /**
     * Both are assigned in onCreate. hideSnackbar, dismissInfo and the observer read binding, so
     * they must not run before onCreate has finished.
     */
    lateinit var navController: NavController
    lateinit var binding: ItemSearchTrainingPlanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates without a parent and then looks up the two children by hand; a missing child
        // stops creation with a NullPointerException that names the resource, rather than a
        // failure later on.
        layoutInflater.inflate(
            R.layout.activity_health_test,
            null,
            false
        ).let { mainViewLayout ->
            val navHostContainer: FragmentContainerView = ViewBindings.findChildViewById(
                mainViewLayout,
                R.id.fragmentNavHost
            ) ?: throw NullPointerException("Missing required view with ID: ${mainViewLayout.resources.getResourceName(R.id.fragmentNavHost)}")
            val layoutSnack = ViewBindings.findChildViewById<View>(
                mainViewLayout,
                R.id.snackbar_health_test
            ) ?: throw NullPointerException(
                "Missing required view with ID: ${mainViewLayout.resources.getResourceName(
                    R.id.snackbar_health_test
                )}"
            )
            // Binds the snackbar include on its own so its views can be handed to the shared
            // binding, and later cast back in the observer and in hideSnackbar.
            val snackBinding = SnackHealthTestBinding.bind(layoutSnack)
            // The last argument selects the activity layout variant of the shared binding class
            binding = ItemSearchTrainingPlanBinding(
                mainViewLayout as CoordinatorLayout,
                navHostContainer,
                snackBinding,
                2
            )
        }
        setContentView(binding.root)

        // The cast expects fragmentNavHost to hold a NavHostFragment once the content is set; if
        // it holds nothing or another fragment, creation fails here.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        navController = navHostFragment.navController

        // Because the observer is bound to this lifecycle, the value set further down is only
        // delivered once the activity reaches STARTED, so the snackbar appears after onCreate
        // returns, not during it.
        healthViewModel.stateLiveData.observe(this, stateObserver)

        // Each branch logs its own analytics event and opens that test's destination, passing the
        // result of getTestName under the key "title". The getAction check skips navigation when
        // the current destination has no such action, which avoids the IllegalArgumentException
        // that navigate throws in that case. Any other type finishes the activity, but onCreate
        // still runs to the end, so the flag is read and the receiver is registered; onDestroy
        // later undoes both. onCreate runs again on each recreation, so the event is logged again
        // then.
        when (testViewModel.config.typeHealthTest) {
            ProfileTabCustomizationType.WEIGING_HISTORY -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_AnalisisCorpora", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_weiging_history) != null) {
                    navController.navigate(
                        R.id.nav_to_weiging_history,
                        Bundle().apply {
                            putString("title", title)
                        }
                    )
                }
            }

            ProfileTabCustomizationType.PAR_Q -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Parq", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_parq_test) != null) {
                    navController.navigate(
                        R.id.nav_to_parq_test,
                        Bundle().apply {
                            putString("title", title)
                        }
                    )
                }
            }

            ProfileTabCustomizationType.FOLLOW_UP -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthSreen_Monitoring", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_tracing_test) != null) {
                    navController.navigate(
                        R.id.nav_to_tracing_test,
                        Bundle().apply {
                            putString("title", title)
                        }
                    )
                }
            }

            ProfileTabCustomizationType.NUTRITION_ANALYSIS -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_NutritionAnalysis", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_nutritional_analysis_test) != null) {
                    navController.navigate(
                        R.id.nav_to_nutritional_analysis_test,
                        Bundle().apply {
                            putString("title", title)
                        }
                    )
                }
            }

            ProfileTabCustomizationType.MICROFIT_BATTERY -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Microfit", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_microfit_test) != null) {
                    navController.navigate(
                        R.id.nav_to_microfit_test,
                        Bundle().apply {
                            putString("title", title)
                        }
                    )
                }
            }

            ProfileTabCustomizationType.MEASUREMENTS -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_measurement", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_measurements_test) != null) {
                    navController.navigate(
                        R.id.nav_to_measurements_test,
                        Bundle().apply {
                            putString("title", title)
                        }
                    )
                }
            }

            ProfileTabCustomizationType.ROCKPORT_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_RockPort", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_rockport_test) != null) {
                    navController.navigate(
                        R.id.nav_to_rockport_test,
                        Bundle().apply {
                            putString("title", title)
                        }
                    )
                }
            }

            ProfileTabCustomizationType.COOPER_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_CooperTest", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_cooper_test) != null) {
                    navController.navigate(
                        R.id.nav_to_cooper_test,
                        Bundle().apply { putString("title", title) }
                    )
                }
            }

            ProfileTabCustomizationType.FLEXIBILITY_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Flexibility", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_flexibility_test) != null) {
                    navController.navigate(
                        R.id.nav_to_flexibility_test,
                        Bundle().apply { putString("title", title) }
                    )
                }
            }

            ProfileTabCustomizationType.VO2_MAX_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_TestVO2", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_vO2_test) != null) {
                    navController.navigate(
                        R.id.nav_to_vO2_test,
                        Bundle().apply { putString("title", title) }
                    )
                }
            }

            ProfileTabCustomizationType.ONE_RM_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Strength", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_strength_test) != null) {
                    navController.navigate(
                        R.id.nav_to_strength_test,
                        Bundle().apply { putString("title", title) }
                    )
                }
            }

            ProfileTabCustomizationType.BLOOD_PRESSURE -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_BoodPressure", null)
                val title = getTestName()
                if (navController.currentDestination?.getAction(R.id.nav_to_blood_pressure_test) != null) {
                    navController.navigate(
                        R.id.nav_to_blood_pressure_test,
                        Bundle().apply { putString("title", title) }
                    )
                }
            }

            else -> finish()
        }

        // Publishes the stored per-test-type flag (default true) for the current test type
        val type = testViewModel.config.typeHealthTest
        // Reads the same repository preferences that dismissInfo writes, so the ordinal cases here
        // and in dismissInfo must stay identical.
        val repository = healthViewModel.healthTestRepository
        val stateLiveData = healthViewModel.stateLiveData
        // Matches on the enum's declaration position, not on the constant, and covers seven
        // positions. For example, a type at ordinal 4 reads showInfoKey4 with a default of true,
        // so a test that was never dismissed shows its snackbar. For other positions this method
        // sets no value.
        when (type.ordinal) {
            4 -> {
                val preferences = repository.preferences
                // Setting value directly requires the main thread, which onCreate runs on.
                stateLiveData.value = preferences.sharedPreferences.getBoolean(preferences.showInfoKey4, true)
            }

            2 -> {
                val preferences = repository.preferences
                stateLiveData.value = preferences.sharedPreferences.getBoolean(preferences.showInfoKey2, true)
            }

            0 -> {
                val preferences = repository.preferences
                stateLiveData.value = preferences.sharedPreferences.getBoolean(preferences.showInfoKey0, true)
            }

            3 -> {
                val preferences = repository.preferences
                stateLiveData.value = preferences.sharedPreferences.getBoolean(preferences.showInfoKey3, true)
            }

            10 -> {
                val preferences = repository.preferences
                stateLiveData.value = preferences.sharedPreferences.getBoolean(preferences.showInfoKey10, true)
            }

            1 -> {
                val preferences = repository.preferences
                stateLiveData.value = preferences.sharedPreferences.getBoolean(preferences.showInfoKey1, true)
            }

            6 -> {
                val preferences = repository.preferences
                stateLiveData.value = preferences.sharedPreferences.getBoolean(preferences.showInfoKey6, true)
            }

            else -> {}
        }

        // Registered last and unregistered in onDestroy. The pair must stay balanced, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        val filter = IntentFilter("com.Intelinova.TgApp.SIGN_OFF")
        registerReceiver(signOffReceiver, filter)
    }

    override fun onDestroy() {
        healthViewModel.stateLiveData.removeObserver(stateObserver)
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }

    /**
     * Clears the bundle after the superclass has written into it, so a recreated activity receives
     * no saved view or fragment state, and onCreate builds the screen and navigates again from
     * scratch.
     */
    override fun onSaveInstanceState(oldInstanceState: Bundle) {
        super.onSaveInstanceState(oldInstanceState)
        oldInstanceState.clear()
    }

    /**
     * Finishes the activity only for the sign-off action it was registered with; any other action
     * or a null intent is ignored.
     */
    private val signOffReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.Intelinova.TgApp.SIGN_OFF" -> this@HealthTestActivity.finish()
            }
        }
    }

    /**
     * Shows the test's explanation in the snackbar while its flag is set.
     */
    private val stateObserver = Observer<Boolean> { show ->
                 val activity = this
                 // A false value does nothing here; hiding happens only through hideSnackbar.
                 if (show) {
                     val snack = activity.binding.snackbarHealthTest as SnackHealthTestBinding
                     // Colours are read from the settings repository on each show: the primary
                     // colour for the text and the secondary colour for the buttons.
                     snack.setTextColor(activity.settingsViewModel.settingsRepository.colors.primaryColorInt())
                     snack.setButtonColor(activity.settingsViewModel.settingsRepository.colors.secondaryColorInt())
                     // Close only hides the snackbar, so the stored flag stays true and the
                     // snackbar returns next time; the action button also clears the flag.
                     snack.closeButton.setOnClickListener { activity.hideSnackbar() }
                     snack.actionButton.setOnClickListener { activity.dismissInfo() }

                     // Seven types get a title and a message, and the config's description wins
                     // over the built-in explanation when it is not null. Other types, such as
                     // WEIGING_HISTORY, keep whatever text the snackbar already holds, though
                     // their colours and listeners are still set.
                     when (activity.testViewModel.config.typeHealthTest) {
                         ProfileTabCustomizationType.MEASUREMENTS -> {
                              snack.titleText.setText(activity.getString(R.string.txt_measurements_snack_title))
                              snack.messageText.setText(activity.testViewModel.config.description ?: activity.getString(R.string.txt_explanation_measurements_test))
                         }
                         ProfileTabCustomizationType.ROCKPORT_TEST -> {
                              snack.titleText.setText(activity.getString(R.string.txt_rockport_snack_title))
                              snack.messageText.setText(activity.testViewModel.config.description ?: activity.getString(R.string.txt_explanation_rockport_test))
                         }
                         ProfileTabCustomizationType.COOPER_TEST -> {
                              snack.titleText.setText(activity.getString(R.string.txt_cooper_snack_title))
                              snack.messageText.setText(activity.testViewModel.config.description ?: activity.getString(R.string.txt_explanation_cooper_test))
                         }
                         ProfileTabCustomizationType.FLEXIBILITY_TEST -> {
                              snack.titleText.setText(activity.getString(R.string.txt_flexibility_snack_title))
                              snack.messageText.setText(activity.testViewModel.config.description ?: activity.getString(R.string.txt_explanation_flexibility_test))
                         }
                         ProfileTabCustomizationType.VO2_MAX_TEST -> {
                              snack.titleText.setText(activity.getString(R.string.txt_vo2_snack_title))
                              snack.messageText.setText(activity.testViewModel.config.description ?: activity.getString(R.string.txt_explanation_vo2_test))
                         }
                         ProfileTabCustomizationType.ONE_RM_TEST -> {
                              snack.titleText.setText(activity.getString(R.string.txt_strength_snack_title))
                              snack.messageText.setText(activity.testViewModel.config.description ?: activity.getString(R.string.txt_explanation_strength_test))
                         }
                         ProfileTabCustomizationType.BLOOD_PRESSURE -> {
                              snack.titleText.setText(activity.getString(R.string.txt_blood_pressure_snack_title))
                              snack.messageText.setText(activity.testViewModel.config.description ?: activity.getString(R.string.txt_explanation_blood_pressure_test))
                         }
                         else -> {}
                     }

                     // The slide-up animation starts before the view is made visible; both happen
                     // on each true value, so repeated true values replay the animation.
                     val view = snack.root
                     view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_bottom_up))
                     view.visibility = View.VISIBLE
                 }
    }

    /**
     * The explanation was read: its flag is cleared so it does not show again, and the snackbar
     * goes.
     */
    fun dismissInfo() {
        val typeHealthTest = testViewModel.config.typeHealthTest
        val preferences = healthViewModel.healthTestRepository.preferences
        // The cases below depend on the declaration order of ProfileTabCustomizationType, the same
        // positions onCreate reads the flags by.
        val key = when (typeHealthTest.ordinal) {
            // Each key is the one onCreate read for the same position, so clearing it turns the
            // default true into a stored false.
            4 -> preferences.showInfoKey4
            2 -> preferences.showInfoKey2
            0 -> preferences.showInfoKey0
            3 -> preferences.showInfoKey3
            10 -> preferences.showInfoKey10
            1 -> preferences.showInfoKey1
            6 -> preferences.showInfoKey6
            else -> null
        }
        // For positions outside the seven, key is null and nothing is written, but the snackbar is
        // still hidden. apply() updates the in-memory preferences at once and writes to disk in
        // the background, so the next onCreate reads false.
        key?.let { preferences.sharedPreferences.edit().putBoolean(it, false).apply() }
        hideSnackbar()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Reads binding, so it needs onCreate to have run. It starts the slide-down animation and sets
     * GONE at once; nothing here changes the stored flag, so a later true value shows the snackbar
     * again.
     */
    fun hideSnackbar() {
        (binding.snackbarHealthTest as SnackHealthTestBinding).let {
            it.root.startAnimation(
                AnimationUtils.loadAnimation(
                    it.root.context,
                    R.anim.anim_bottom_down
                )
            )
            it.root.visibility = View.GONE
        }
    }

    /**
     * Returns the config's nameTest when it is not null; otherwise a title resource chosen by
     * type, and an empty string for types without one. For example, with nameTest null and
     * COOPER_TEST it yields the text of txt_cooper_title. onCreate passes the result as the title
     * argument of each navigation.
     */
    fun getTestName() = testViewModel.config.nameTest ?: run {
        when (testViewModel.config.typeHealthTest) {
            ProfileTabCustomizationType.WEIGING_HISTORY -> getString(R.string.txt_weiging_history_title)
            ProfileTabCustomizationType.COOPER_TEST -> getString(R.string.txt_cooper_title)
            ProfileTabCustomizationType.ONE_RM_TEST -> getString(R.string.txt_strength_title)
            ProfileTabCustomizationType.ROCKPORT_TEST -> getString(R.string.txt_rockport_title)
            ProfileTabCustomizationType.FLEXIBILITY_TEST -> getString(R.string.txt_flexibility_title)
            ProfileTabCustomizationType.FOLLOW_UP -> getString(R.string.txt_tracing_test_title)
            ProfileTabCustomizationType.MEASUREMENTS -> getString(R.string.txt_measurements_title)
            ProfileTabCustomizationType.MICROFIT_BATTERY -> getString(R.string.txt_microfit_title)
            ProfileTabCustomizationType.NUTRITION_ANALYSIS -> getString(R.string.txt_nutritional_analysis_title)
            ProfileTabCustomizationType.PAR_Q -> getString(R.string.txt_parq_test_title)
            ProfileTabCustomizationType.VO2_MAX_TEST -> getString(R.string.txt_vO2_title)
            ProfileTabCustomizationType.BLOOD_PRESSURE -> getString(R.string.txt_blood_pressure_title)
            else -> ""
        }
    }
}
