/*
 * Holds an inflated circuit-exercise row's root, its connecting line view and the binding of the
 * included exercise item. inflate is the only builder: it inflates the row without attaching it
 * and binds the nested exercise layout through ExerciseItemBinding.bind.
 */
package app.training.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R
import ui.binding.ExerciseItemBinding

/** The views of layout/item_unit_training_circuit.xml: an exercise row inside a circuit. */
class CircuitExerciseBinding(private val rootView: View, val circuitLine: View, val exerciseItem: ExerciseItemBinding) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CircuitExerciseBinding {
            // With attachToRoot false, the parent only supplies layout params, and whoever holds
            // the row adds it.
            val root = inflater.inflate(R.layout.item_unit_training_circuit, parent, false)
            // If an id is missing, the null reaches a non-null constructor parameter and
            // construction fails at once.
            return CircuitExerciseBinding(
                root,
                root.findViewById(R.id.view_circuit_line),
                ExerciseItemBinding.bind(root.findViewById(R.id.include_circuit_exercise))
            )
        }
    }
}
