package surveybindings

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.proyecto.gymbody.tgcustom.R

/**
 * The binding of fragment_questionnaire: the form's pages ([formContent]), the progress that replaces
 * them while the answers go ([contentBinding]) and the buttons' bar with the finish button.
 */
class QuestionnaireBinding(
    private val rootView: View,
    val contentBinding: Content,
    val formContent: FormContent,
    val layoutButtons: View,
    val finishButton: Button,
) : ViewBinding {

    class Content(val progressView: View, val contentView: View)

    class FormContent(val pager: ViewPager2)

    /** The center's colour of the finish button. */
    var themeColor: Int = 0
        set(value) {
            field = value
            finishButton.backgroundTintList = ColorStateList.valueOf(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): QuestionnaireBinding {
            val root = inflater.inflate(R.layout.fragment_questionnaire, null, false)
            return QuestionnaireBinding(
                root,
                Content(root.findViewById(R.id.progress_questionnaire), root.findViewById(R.id.pager_questionnaire)),
                FormContent(root.findViewById(R.id.pager_questionnaire)),
                root.findViewById(R.id.layout_questionnaire_buttons),
                root.findViewById(R.id.btn_questionnaire_finish),
            )
        }
    }
}
