/*
 * Routes a click to one of five handlers chosen by actionType, which is fixed at construction
 * together with two untyped references, owner and payload. Each branch casts owner and payload to
 * the types it expects, so the creator must pair the code with matching objects or the cast throws
 * ClassCastException. The poll branch builds a single answer from the fragment's selected position
 * and hands it to the poll's send callback. Branches 3, 4 and the default pass payload, or a value
 * read from it, to a listener reached through owner, while branch 1 only calls w1 on owner.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.entities.api.LanguageDataSettings;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.polls.Answer;
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener;
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll;
import com.zalnerix.common.entities.api.polls.Question;
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.common.entities.api.shop.Product;
import com.zalnerix.common.entities.api.training.Exercise;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import exerciseactions.ExerciseActionsListener;
import language.LanguageListener;
import polls.PollFragment;
import app.booking.detail.ReservationViewHolder;
import scheduling.ScheduleActionListener;
import scheduling.ScheduleCancelType;
import shop.ui.adapters.ProductFragment;

/**
 * Same dispatch scheme as SwitchClickListener, with actionType 1 to 5 plus a default. The negative
 * button of the listener dialog (case 0) lives in ListenerDialogFragment.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Receiver of the action; its expected type depends on actionType: SimpleDialogFragment,
     * ResultPollData, LanguageListener, ProductFragment, or ExerciseActionsListener for the
     * default.
     */
    public final Object owner;
    /**
     * Unused by case 1, a PollFragment in case 2, and the data object handed to the listener in
     * cases 3, 4 and the default.
     */
    public final Object payload;
    public final int actionType;

    public ActionClickListener(int actionType, Object owner, Object payload) {
        this.actionType = actionType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Schedule schedule;
        // Every value other than 1 to 4, including 0 and 5, reaches the default branch and is
        // treated as an exercise click.
        switch (this.actionType) {
            case 1:
                SimpleDialogFragment simpleDialogFragment = (SimpleDialogFragment) this.owner;
                simpleDialogFragment.w1(false, false);
                return;
            case 2:
                ResultPollData resultPollData = (ResultPollData) this.owner;
                PollFragment pollFragment = (PollFragment) this.payload;
                try {
                    OnSendCustomPollListener onSendCustomPollListener = resultPollData.getOnClickSendCustomPoll();
                    // With no send callback nothing is submitted, but the w1 call after this block
                    // still runs.
                    if (onSendCustomPollListener != null) {
                        String idPoll = resultPollData.getPollDataItem().getIdPoll();
                        QuestionAndAnswer[] questionAndAnswers = new QuestionAndAnswer[1];
                        // The chosen answer is the one whose icon matches the selected position
                        Iterator<Answer> answerIterator = ((Question) resultPollData.getPollDataItem().getQuestions().get(0)).getAnswers().iterator();
                        Answer selectedAnswer;
                        // Positions are zero-based and icons one-based here, so a selectedPosition
                        // of 2 picks the first answer whose icon is 3; only the first question of
                        // the poll is searched.
                        do {
                            if (!answerIterator.hasNext()) {
                                // The loop ends with this exception when no answer matches; the
                                // catch below turns it into the generic error toast, so nothing is
                                // sent.
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            selectedAnswer = answerIterator.next();
                        } while (selectedAnswer.getIcon() != pollFragment.selectedPosition + 1);
                        String idAnswer = selectedAnswer.getIdAnswer();
                        String idQuestion = ((Question) resultPollData.getPollDataItem().getQuestions().get(0)).getIdQuestion();
                        // Exactly one pair is submitted, linking the matched answer id to the
                        // first question's id.
                        questionAndAnswers[0] = new QuestionAndAnswer("", idAnswer, idQuestion);
                        ArrayList answerList = c2.s_2.s(questionAndAnswers);
                        onSendCustomPollListener.onSendCustomPoll(new ParamsAnswerPoll(idPoll, null, answerList, 2, null));
                    }
                    pollFragment.w1(false, false);
                } catch (Exception e) {
                    Toast.makeText(pollFragment.s1(), R.string.txt_generic_error_message, 0).show();
                    c2.e_2.p(e, null);
                }
                return;
            case 3:
                LanguageListener languageListener = (LanguageListener) this.owner;
                LanguageDataSettings languageDataSettings = (LanguageDataSettings) this.payload;
                // Only the language code taken from payload reaches the listener.
                languageListener.onLanguageSelected(languageDataSettings.getCodeLanguage());
                return;
            case 4:
                ProductFragment productFragment = (ProductFragment) this.owner;
                Product product = (Product) this.payload;
                // The fragment's productListener field is dereferenced without a check, so it has
                // to be set before the click.
                productFragment.productListener.onProductClick(product);
                return;
            default:
                ExerciseActionsListener exerciseActionsListener = (ExerciseActionsListener) this.owner;
                Exercise exercise = (Exercise) this.payload;
                exerciseActionsListener.onExerciseClick(exercise);
                return;
        }
    }
}
