/*
 * Shows the FitQuest screen. After inflating the binding, the fragment attaches two observers
 * built around itself, one to fitQuestData and one to chartData, under the view lifecycle. It then
 * starts loadFitQuest in the view model's scope on the main dispatcher, and removes both observers
 * in onDestroyView.
 */
package com.zalnerix.healthtest.ui.fragments.fitquest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import bindings.FragmentFitQuestBinding
import callbacks.ParQStateObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import callbacks.FitQuestChartObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.FitQuestViewModel

class FitQuestFragment : Fragment() {

    lateinit var binding: FragmentFitQuestBinding

    private val viewModel: FitQuestViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFitQuestBinding.inflate(inflater)
        return binding.root
    }

    /**
     * These observers belong to the fragment, not the view, so the same instances are observed
     * again whenever the view is recreated.
     */
    private val dataObserver = ParQStateObserver(this)
    private val valueObserver = FitQuestChartObserver(this)

    /**
     * LiveData rejects one observer object registered with two different lifecycle owners.
     * Removing both observers here lets the next view lifecycle register them again.
     */
    override fun onDestroyView() {
        viewModel.chartData.removeObserver(valueObserver)
        viewModel.fitQuestData.removeObserver(dataObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fitQuestData.observe(viewLifecycleOwner, dataObserver)
        viewModel.chartData.observe(viewLifecycleOwner, valueObserver)

        val model = viewModel
        // The member's assessments load from the platform; the table and the chart follow them.
        model.viewModelScope.launch(Dispatchers.Main) {
            model.loadFitQuest()
        }
    }

}
