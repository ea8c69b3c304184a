/*
 * Handles a tap on one option of a single-choice list. It checks that option's radio button at
 * once, then reports the option's position to the item listener 400 ms later on the main thread.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import callbacks.ClickWrapper;

public final class SingleSelectClickListener implements View.OnClickListener {
    public final SingleSelectDialog.SingleSelectItem listener;
    public final int position;
    public final RadioButton radioButton;

    public SingleSelectClickListener(RadioButton radioButton, SingleSelectDialog.SingleSelectItem singleSelectItem, int position) {
        this.radioButton = radioButton;
        this.listener = singleSelectItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CompoundButton compoundButton = this.radioButton;
        // Each tap posts its own delayed report and nothing cancels earlier ones, so two quick
        // taps deliver two reports.
        compoundButton.setChecked(true);
        // Report the selection after a short delay so the checked state is visible first
        new Handler(Looper.getMainLooper()).postDelayed(new ClickWrapper(this.position, 1, this.listener), 400L);
    }
}
