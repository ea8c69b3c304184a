package com.zalnerix.healthtest.ui.fragments.fitquest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import bindings.FragmentFitQuestBinding
import callbacks.ParQStateObserver
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestValue
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callback.ActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.FitQuestViewModel

class FitQuestFragment : Fragment() {

    private lateinit var binding: FragmentFitQuestBinding

    private val viewModel: FitQuestViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFitQuestBinding.inflate(inflater)
        return binding.root
    }

    /**
     * These observers belong to the fragment, not the view, so the same instances are
     * re-registered each time the view is created.
     */
    private val dataObserver = ParQStateObserver(this)
    private val valueObserver = ActionListener(this)

    override fun onDestroyView() {
        // Remove both observers so the next view's viewLifecycleOwner can register them again.
        // LiveData throws if one observer is bound to two owners.
        viewModel.chartData.removeObserver(valueObserver)
        viewModel.fitQuestData.removeObserver(dataObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fitQuestData.observe(viewLifecycleOwner, dataObserver)
        viewModel.chartData.observe(viewLifecycleOwner, valueObserver)

        val model = viewModel
        // The table and the chart series are built here rather than loaded. Scores are strings,
        // and each series entry carries its label text.
        val data = FitQuestData(
            PairTableData(
                "",
                listOf(
                    Pair("Overall", "100"),
                    Pair("Lower body strength", "95"),
                    Pair("Lower body endurance", "90"),
                    Pair("Upper body strength", "105"),
                    Pair("Upper body endirance", "103"),
                    Pair("Explosive leg power", "155"),
                    Pair("Motor sensory control", "69"),
                    Pair("Speed Ability", "90"),
                    Pair("Cardio", "166")
                )
            ),
            listOf(
                FitQuestValue(100.9f, 65, 19, 52, "01 de julio 2020"),
                FitQuestValue(95.9f, 66, 18, 54, "10 de julio 2020"),
                FitQuestValue(90.9f, 65, 19, 55, "21 de julio 2020"),
                FitQuestValue(85.9f, 67, 20, 56, "24 de julio 2020"),
            )
        )
        model.viewModelScope.launch(Dispatchers.Main) {
            model.buildChartData(data)
        }
        model.fitQuestData.value = data
    }

}
