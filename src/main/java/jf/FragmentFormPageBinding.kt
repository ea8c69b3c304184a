package jf

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The binding of fragment_form_page: one page of a questionnaire, its questions in one list (the root). */
class FragmentFormPageBinding(private val rootView: RecyclerView, val recyclerViewForm: RecyclerView) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView
}
