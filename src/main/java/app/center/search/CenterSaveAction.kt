/*
 * Saves the view model's selected center through its repository if one is set, then calls dismiss
 * either way.
 */
package app.center.search

import app.centers.CentersViewModel
import kotlin.jvm.functions.Function0

internal class CenterSaveAction(private val viewModel: CentersViewModel, private val dismiss: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.selectedCenter?.let {
            viewModel.centersRepository.saveCenter(it)
        }
        dismiss()
    }
}
