/*
 * Each tap turns the stored target into a ScheduledVideoCallFragment, fills a ResultData with that
 * fragment's strings, and shows it as a two-button warning dialog; the cancelling itself is handed
 * to CancelListener as listener1.
 */
package videocall;

import android.view.View;

import app.ui.listeners.ResultDialogFragment;
import com.proyecto.gymbody.tgcustom.R;
import kotlin.jvm.internal.Intrinsics;

/** The scheduled video call's cancel button: asks before cancelling (CancelListener does it on "yes"). */
public final class CancelVideoCallClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast on each click, so any other type fails with a ClassCastException
     * only when the button is tapped.
     */
    private final Object target;

    public CancelVideoCallClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
                final com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment scheduledVideoCallFragment = (com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment) target;
                // Throws at once when no fragment was passed in, before any strings are read.
                Intrinsics.checkNotNullParameter(scheduledVideoCallFragment, "this$0");
                com.zalnerix.common.entities.uimodel.commons.ResultData resultData = new com.zalnerix.common.entities.uimodel.commons.ResultData();
                resultData.setTitle(scheduledVideoCallFragment.getString(R.string.txt_question_cancel_reservation));
                resultData.setSubtitle(scheduledVideoCallFragment.getString(R.string.txt_warning));
                resultData.setText1(scheduledVideoCallFragment.getString(R.string.txt_cancel_appointment_explanation));
                resultData.setTextButton1(scheduledVideoCallFragment.getString(R.string.btn_txt_yes));
                resultData.setTextButton2(scheduledVideoCallFragment.getString(R.string.btn_txt_no));
                resultData.setType(com.zalnerix.common.entities.uimodel.commons.TypeResultScreen.DOUBLE_BUTTON_TEXT);
                resultData.setLevel(com.zalnerix.common.entities.uimodel.commons.LevelResultScreen.WARNING);
                // CancelListener calls cancelVideoCall on the same fragment.
                resultData.setListener1(new CancelListener(scheduledVideoCallFragment));
                ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
                resultDialogFragment.resultData = resultData;
                // Shown through the fragment's parent manager under a fixed tag.
                resultDialogFragment.show(scheduledVideoCallFragment.getParentFragmentManager(), "CANCEL_EXTERNAL_ACTIVITY_DIALOG");
    }
}
