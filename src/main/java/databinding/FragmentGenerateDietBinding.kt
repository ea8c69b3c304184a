/*
 * Inflates the diet generation form and resolves every field as a property while the binding is
 * built, so all views are ready as soon as inflate returns. The toolbar and header wrappers are
 * created first, and the back arrow is taken from the toolbar wrapper. Two properties carry member
 * data alongside the views: userData is only held, while assigning unitSetting rewrites the weight
 * field's hint.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.ui.ToolbarComponentBinding

/** The binding of fragment_generate_diet: the diet form (gender, birth date, height, weight, activity, goal, schedule). */
class FragmentGenerateDietBinding private constructor(private val rootView: View) : ViewBinding {

    class Toolbar(root: View) {
        val toolbarBinding = ToolbarComponentBinding(
            root.findViewById(R.id.toolbar), root.findViewById(R.id.back_button),
            root.findViewById(R.id.toolbar_title), root.findViewById(R.id.toolbar_action)
        )
    }

    class Header(root: View) {
        val headerDoubleTextBinding = Views(root)

        class Views(root: View) {
            val tvTitle: TextView = root.findViewById(R.id.tv_generate_diet_title)
            val tvSubtitle: TextView = root.findViewById(R.id.tv_generate_diet_subtitle)
        }
    }

    /**
     * Property initializers run top to bottom, so includeToolbar must stay above ivBack, which
     * reads it; placed below, ivBack would read a field not yet set and fail.
     */
    val includeToolbar = Toolbar(rootView)
    val headerFragment = Header(rootView)
    /**
     * The same view as includeToolbar.toolbarBinding.backButton, exposed directly.
     */
    val ivBack: ImageView = includeToolbar.toolbarBinding.backButton
    val pbLoading: ProgressBar = rootView.findViewById(R.id.pb_generate_diet_loading)
    val txtGender: AutoCompleteTextView = rootView.findViewById(R.id.txt_diet_gender)
    val lyBirthday: TextInputLayout = rootView.findViewById(R.id.ly_diet_birthday)
    val tvBirthday: TextInputEditText = rootView.findViewById(R.id.tv_diet_birthday)
    /**
     * Height has two inputs, a centimetre field and a feet-and-inches row of two fields; this
     * binding shows or hides neither.
     */
    val lyHeightCMs: TextInputLayout = rootView.findViewById(R.id.ly_diet_height_cms)
    val etDietGenerateHeightInternacionalInformation: TextInputEditText = rootView.findViewById(R.id.et_diet_height_cms)
    val lyHeightFtAndIn: LinearLayout = rootView.findViewById(R.id.ly_diet_height_ft_and_in)
    val lyHeightFt: TextInputLayout = rootView.findViewById(R.id.ly_diet_height_ft)
    val etDietGenerateHeightFeetInformation: TextInputEditText = rootView.findViewById(R.id.et_diet_height_ft)
    val etDietGenerateHeightInchesInformation: TextInputEditText = rootView.findViewById(R.id.et_diet_height_in)
    val lyWeight: TextInputLayout = rootView.findViewById(R.id.ly_diet_weight)
    val etDietGenerateWeight: TextInputEditText = rootView.findViewById(R.id.et_diet_weight)
    val txtActivityLevel: AutoCompleteTextView = rootView.findViewById(R.id.txt_diet_activity_level)
    val txtFitnessGoal: AutoCompleteTextView = rootView.findViewById(R.id.txt_diet_fitness_goal)
    val txtWorkoutSchedule: AutoCompleteTextView = rootView.findViewById(R.id.txt_diet_workout_schedule)
    val btnGenerate: Button = rootView.findViewById(R.id.btn_diet_generate)

    /**
     * Held for the caller; the binding writes nothing from it into the views.
     */
    var userData: PersonalData? = null

    /** The member's units: the weight field's hint names them. */
    var unitSetting: RegionalConfigurationDataSettings? = null
        set(value) {
            field = value
            // The hint is the weight label, a space and the setting's kilogramsText, trimmed: a
            // label Weight with kg gives "Weight kg", and a null setting gives "Weight" with the
            // trailing space removed.
            lyWeight.hint = "${rootView.context.getString(R.string.txt_diet_weight)} ${value?.kilogramsText ?: ""}".trim()
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentGenerateDietBinding =
            FragmentGenerateDietBinding(inflater.inflate(R.layout.fragment_generate_diet, null, false))
    }
}
