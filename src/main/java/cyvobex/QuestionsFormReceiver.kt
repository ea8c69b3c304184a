package cyvobex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

/**
 * QuestionsFormReceiver
 *
 * This class is a BroadcastReceiver that re-checks the questions form
 * each time a broadcast is received.
 */
class QuestionsFormReceiver(val viewModel: CyvoBexViewModel) : BroadcastReceiver() {

    /**
     * onReceive(context: Context, intent: Intent)
     *
     * This method is called when a broadcast is received.
     * It checks the validity of the questions form and publishes the result.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Check the validity of the questions form.
        val areAnswersValid = FormMapper.checkQuestionsForm(viewModel.form)

        // Publish the validity of the questions form.
        viewModel.formValidity.k(areAnswersValid)
    }
}
