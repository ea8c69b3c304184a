/*
 * Offers two cards, sport and sport-center classes, and opens the register-logs calendar fragment
 * with sub-filter 13 or 0 depending on the card tapped. The binding is inflated in onCreateView,
 * and the card titles, colours and click listeners are wired in onViewCreated. Back pops the whole
 * register_log_activity entry, and close finishes the host activity.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.proyecto.gymbody.tgcustom.R
import databinding.FragmentTypeRegisterSportActivityBinding
import navargs.TypeRegisterSportActivityFragmentArgs
import navargs.TypeRegisterSportActivityFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.TypeRegisterSportActivityFragmentViewModel

class TypeRegisterSportActivityFragment : Fragment() {

    private val typeViewModel: TypeRegisterSportActivityFragmentViewModel by viewModel()
    private val arguments: TypeRegisterSportActivityFragmentArgs by navArgs()
    private var selectedIndex = -1
    /**
     * Assigned in onViewCreated; the listeners use safe calls, so a click while it is null does
     * nothing.
     */
    private var navController: NavController? = null

    // Binding
    private lateinit var binding: FragmentTypeRegisterSportActivityBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTypeRegisterSportActivityBinding.inflate(layoutInflater)
        return binding.apply {
            layoutInfo = typeViewModel.settings.layoutConfig.layoutInfo
            layoutState = typeViewModel.settings.layoutConfig.layoutState
            // The same mainColor binding variable is copied into both card bindings so the two
            // cards share one colour.
            cardIOS.mainColor = mainColor
            cardCenterClasses.mainColor = mainColor
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        binding.apply {
            headerLayout.toolbarBinding.btnBack.setOnClickListener {
                // With inclusive set to true, register_log_activity itself is popped too, not just
                // the destinations above it.
                navController?.popBackStack(R.id.register_log_activity, true)
            }
            cardCenterClasses.tvTitle.text =
                getString(R.string.txt_sport_center_classes)
            cardIOS.tvTitle.text = getString(R.string.txt_sport)
            cardCenterClasses.buttonGoTo.setOnClickListener {
                // Argument 0 is the value RegisterActivityLogsInCalendarFragment treats as the
                // center-activities list.
                navController?.navigate(
                    TypeRegisterSportActivityFragmentDirections
                        .actionToRegisterLogsCalendarFragment(0)
                )
            }
            cardIOS.buttonGoTo.setOnClickListener {
                // Argument 13 is the value RegisterActivityLogsInCalendarFragment treats as the
                // sports list.
                navController?.navigate(
                    TypeRegisterSportActivityFragmentDirections
                        .actionToRegisterLogsCalendarFragment(13)
                )
            }
            btnClose.setOnClickListener {
                // Finishes the host activity; when the fragment is detached, activity is null and
                // the click is ignored.
                activity?.finish()
            }
        }
    }
}
