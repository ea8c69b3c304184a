/*
 * Lets the user reorder the exercises of one super-serie by dragging rows in a RecyclerView, with
 * a Compose top bar above the list. The super-serie arrives as a serializable extra, and the
 * adapter works on a copy of its exercises, so drags change only adapter.items. After each move,
 * Confirm is enabled only while that order differs from viewModel.originalExercises. Confirm
 * returns a copy of the super-serie with the new order, under the same extra key it was read from.
 */
package com.zalnerix.workout.activities

import adapter.SuperSerieAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R
import databinding.ActivityReorderableSuperSerieBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import topbar.TopBarWithButtons
import viewmodel.ReorderSuperSerieViewModel
import java.util.ArrayList
import java.util.Collections

class ReorderableSuperSerieActivity: BaseActivity() {

    private val viewModel: ReorderSuperSerieViewModel by viewModel {
        parametersOf(
            intent.extras?.getSerializable(
                "SUPER_SERIE_ORDERED"
            )
        )
    }
    lateinit var adapter: SuperSerieAdapter
    private lateinit var binding: ActivityReorderableSuperSerieBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReorderableSuperSerieBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The top bar starts disabled before any drag. binding must already be assigned here
        // because setSaveEnabled draws into binding.composeView.
        setSaveEnabled(false)
        binding.recyclerView.setHasFixedSize(true)

        val title = getString(
            R.string.txt_info_reorder_superserie
        )

        // The list is copied, so swapping rows never touches viewModel.superSerie.exercises; the
        // trailing lambda closes the screen.
        adapter = SuperSerieAdapter(
            information = title,
            superSerie = ArrayList(viewModel.superSerie.exercises).toMutableList(),
            regionalConfig = viewModel.settings.getUnitSettings(),
            settingsState = viewModel.settings.colors.primaryColorInt(),
        ) { finish() }
        binding.recyclerView.adapter = adapter
        binding.viewHeader.visibility = View.GONE

        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // The header row stays in place; exercises can be dragged up and down
                return if (viewHolder is SuperSerieAdapter.HeaderViewHolder) {
                    0
                } else {
                    ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Row 0 is the header, so adapter position p maps to items index p - 1. For
                // example, dragging from position 2 onto 1 swaps items[1] and items[0]. Positions
                // outside 1..size, such as the header or -1 for a detached holder, are ignored and
                // the move is refused.
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                if (fromPosition in 1..adapter.items.size &&
                    toPosition in 1..adapter.items.size
                ) {
                    Collections.swap(adapter.items, fromPosition - 1, toPosition - 1)
                    adapter.notifyItemMoved(fromPosition, toPosition)
                }
                // The lists are compared by equality, so dragging the rows back into their first
                // order disables Confirm again.
                setSaveEnabled(viewModel.originalExercises != adapter.items)
                return fromPosition in 1..adapter.items.size && toPosition in 1..adapter.items.size
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(binding.recyclerView)

    }

    /**
     * Each call recomposes the whole top bar. isEnabled affects only the right button; both buttons
     * close the screen, and Confirm answers the super-serie in its new order.
     */
    fun setSaveEnabled(isEnabled: Boolean) {
        // adapter is read only inside the click lambda, which is why the call in onCreate before
        // adapter is assigned does not fail.
        binding.composeView.setContent {
            TopBarWithButtons(
                titleLeftButton = stringResource(id = R.string.btn_txt_cancel),
                onClickLeft = { finish() },
                titleRightButton = stringResource(id = R.string.btn_txt_confirm),
                rightButtonEnabled = isEnabled,
                primaryColor = viewModel.settings.colors.primaryColor(),
                secondaryColor = viewModel.settings.colors.secondaryColor(),
                onClickRight = {
                    setResult(RESULT_OK, Intent().putExtra("SUPER_SERIE_ORDERED", viewModel.superSerie.copy(exercises = adapter.items.toList())))
                    finish()
                }
            )
        }
    }
}
