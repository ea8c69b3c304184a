/*
 * Handles a picked center by storing it on the view model, then publishing a new state that keeps
 * the current full and filtered lists and marks that center.
 */
package app.center.search

import app.centers.CentersViewModel
import com.zalnerix.common.entities.api.CentersData
import kotlin.jvm.functions.Function1

internal class CenterDataCallback(private val viewModel: CentersViewModel) :
    Function1<CentersData, Unit> {
    override fun invoke(t: CentersData) {
        viewModel.selectedCenter = t
        viewModel.state.value = CentersViewModel.State(
            listCenters = viewModel.centersList,
            filterCenters = viewModel.filteredCentersList,
            cencterSelected = t,
        )
    }
}
