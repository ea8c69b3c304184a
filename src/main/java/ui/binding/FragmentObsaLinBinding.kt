package ui.binding

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.gymbody.tgcustom.R

/**
 * The self-training templates screen: one list, header included. isUnitMetric tells whether the
 * member's units are metric.
 */
class FragmentObsaLinBinding(val recyclerView: RecyclerView) : ViewBinding {
    var isUnitMetric: Boolean = true

    override fun getRoot(): RecyclerView = recyclerView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentObsaLinBinding =
            FragmentObsaLinBinding(inflater.inflate(R.layout.fragment_obsa_lin, null, false) as RecyclerView)
    }
}
