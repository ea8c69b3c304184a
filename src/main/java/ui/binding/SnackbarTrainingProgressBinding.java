package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/**
 * Binding of snackbar_training_progress, the training progress snack bar that
 * TrainingSessionsBinding includes. It has no variables.
 */
public final class SnackbarTrainingProgressBinding extends NoVariablesBinding {

    public SnackbarTrainingProgressBinding(DataBindingComponent component, View view) {
        super(component, view);
    }
}
