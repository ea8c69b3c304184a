/*
 * Hosts WeightDetailScreen in a ComposeView and turns its callbacks into navigation on the
 * fragment's NavController. A classic weighing travels to its detail as a bundle built from
 * WeightDetailsViewModel, and a pro weighing only by its id.
 */
package com.zalnerix.healthtest.ui.fragments.weiginghistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.healthtest.toWeightData
import org.koin.androidx.compose.koinViewModel
import weightui.WeightDetailScreen
import zk.WeightDetailsProViewModel
import zk.WeightDetailsViewModel

/**
 * The health-test host's weighing history (nav_to_weiging_history): the member's weighing history
 * screen; a weighing opens its classic or pro detail, closing the history closes the host.
 */
class WeigingHistoryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                WeightDetailScreen(
                    viewModel = koinViewModel(),
                    goToSettings = { findNavController().navigate(R.id.nav_to_settings) },
                    onBackPressed = { activity?.finish() },
                    onItemClicked = { item, canDelete ->
                        findNavController().navigate(
                            R.id.nav_to_weight_details,
                            WeightDetailsViewModel(item.toWeightData(), canDelete, item.id).toBundle()
                        )
                    },
                    onProItemClicked = { id ->
                        findNavController().navigate(R.id.nav_to_weight_details_pro, WeightDetailsProViewModel(id).toBundle())
                    }
                )
            }
        }
}
