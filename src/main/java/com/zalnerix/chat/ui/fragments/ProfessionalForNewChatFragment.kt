/*
 * Lists professionals and opens a new chat with the one the member picks. Koin builds the view
 * model from the category staff in the navigation arguments, and AdapterFactory shows the results.
 * Picking a professional stores both ids, shows progress and starts a search. SUCCESS fills the
 * list, while ERROR opens a retry dialog that replays the stored ids, as retryState emissions also
 * do. conversationActiveLiveData then either opens the conversation activity and finishes this
 * one, or shows the retry dialog.
 */
package com.zalnerix.chat.ui.fragments

import adapters.AdapterFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import args.StaffStateObserver
import bindings.ProfessionalForNewChatBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.ui.listeners.ResultDialogFragment
import listeners.ProfessionalChatListener
import app.chat.videocall.ProfessionalForNewChatViewModel
import app.chat.videocall.WSState
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import conversation.ActionToConversationActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProfessionalForNewChatFragment : Fragment(), ProfessionalChatListener {

    /**
     * The binding is set in onCreateView and cleared in onDestroyView, so it exists only while the
     * view does.
     */
    private var binding: ProfessionalForNewChatBinding? = null
    private lateinit var navController: NavController
    private var adapter: AdapterFactory? = null
    private val navArgs: StaffStateObserver by navArgs()

    private val viewModel: ProfessionalForNewChatViewModel by viewModel {
        // If either the category or its staff is null, the view model receives an empty ArrayList.
        parametersOf(navArgs.category?.staff ?: ArrayList<ProfessionalForNewChat>())
    }

    /**
     * These hold the ids from the last onPendingSelected call and stay null until the first
     * selection.
     */
    private var pendingFirst: Int? = null
    private var pendingSecond: Int? = null

    /**
     * A retry always shows the progress bar, but it repeats the search only when both stored ids
     * are non-null. Before any selection, a retry therefore only shows progress.
     */
    private val retryListener = Observer<Any?> {
        binding?.progressBar?.visibility = View.VISIBLE
        pendingFirst?.let { first ->
            pendingSecond?.let { second ->
                onPendingSelected(first, second)
            }
        }
    }

    /**
     * The chat picked is made: its conversation opens in its own activity and the picker closes.
     */
    private val launchChatObserver = Observer<Any?> { value ->
                val x = this
                // The value must be a Pair of a Boolean and a nullable ConversationActive, or
                // these casts throw ClassCastException.
                val pair = value as Pair<*, *>
                val booleanValue = pair.first as Boolean
                val conversation = pair.second as ConversationActive?
                if (booleanValue) {
                    // finished becomes non-null only once the activity is finished. So (true,
                    // null), (false, anything) and a missing activity all end in
                    // onLaunchChatFailed.
                    var finished: Unit? = null
                    if (conversation != null) {
                        val navController = x.navController
                        conversation.connectToChat = false
                        val directions = ActionToConversationActivity(conversation)
                        // Navigation happens only when the current destination owns the action,
                        // and the activity is finished either way.
                        if (navController.currentDestination?.getAction(R.id.action_to_conversation_activity) != null) {
                            navController.navigate(directions)
                        }
                        val activity = x.activity
                        if (activity != null) {
                            activity.finish()
                            finished = Unit
                        }
                    }
                    if (finished == null) {
                        x.onLaunchChatFailed()
                    }
                } else {
                    x.onLaunchChatFailed()
                }
    }

    /** The chat could not be opened: the member may try the same professional again. */
    fun onLaunchChatFailed() {
        showRetryDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfessionalForNewChatBinding.inflate(inflater, container, false)
        binding?.let {
            // The same listStaffFilter from the session preferences also goes to the adapter in
            // onViewCreated.
            it.setListStaffFilter(viewModel.session.preferences.listStaffFilter)
        }
        // binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Observers on viewLifecycleOwner are also dropped when the view is destroyed.
        viewModel.retryState.removeObserver(retryListener)
        super.onDestroyView()
        // The binding is cleared after super.onDestroyView, so later code must use safe calls.
        binding = null
    }

    override fun onCloseClicked() {
        (activity as? ComponentActivity)?.let {
            it.onBackPressed()
        }
    }

    /*
        ProfessionalChatListener Zone
    */

    override fun onSearchChanged(query: String) {
        viewModel.searchFilter(query)
    }

    override fun onPendingSelected(id: Int, idMB: Int) {
        // The progress bar stays visible until SUCCESS, errorMessage or showRetryDialog hides it.
        binding!!.progressBar.visibility = View.VISIBLE
        pendingFirst = id
        pendingSecond = idMB
        // Only id goes to the search, while idMB is kept only so a retry can replay the pair.
        viewModel.searchProfessionals(idProfessionalStaff = id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        adapter = AdapterFactory(navArgs.category, this, viewModel.session.preferences.listStaffFilter)
        binding!!.run {
            recyclerView.adapter = adapter
        }
        // Each observer is tied to viewLifecycleOwner, so a recreated view registers a fresh set.
        viewModel.retryState.observe(viewLifecycleOwner, retryListener)
        viewModel.professionalsState.observe(
            viewLifecycleOwner,
            Observer<Any?> {
                // Any other state type falls through the when and changes nothing.
                when (it) {
                    is WSState.SUCCESS -> {
                        binding?.progressBar?.visibility = View.GONE
                        adapter?.submitList(it.response)
                    }
                    is WSState.ERROR -> showRetryDialog()
                    is WSState.TRY_CONDITION -> {
                        // TRY_CONDITION asks for the chat user info and leaves the progress bar as
                        // it is.
                        viewModel.getUserInfoChat(true)
                    }
                }
            })
        viewModel.conversationActiveLiveData.observe(viewLifecycleOwner, launchChatObserver)
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            Observer<Any?> {
            binding?.progressBar?.visibility = View.GONE
            Toast.makeText(requireContext(), "Hay mensaje de error", Toast.LENGTH_LONG).show()
        })
    }

    fun showRetryDialog() {
        // The progress bar is hidden before the dialog appears, so both never show together.
        binding!!.progressBar.visibility = View.GONE
        ResultData(
            title = getString(R.string.txt_ops),
            subtitle = getString(R.string.txt_something_didnt_go_well),
            text1 =  getString(R.string.txt_msg_modal_error_try_again),
            textButton1 = getString(R.string.btn_txt_try_again),
            isCancelable = false,
            type = TypeResultScreen.DOUBLE_TEXT,
            level = LevelResultScreen.ERROR
        ).apply {
            // The button repeats the last selection, exactly as the retryState observer does.
            listener1 = object : ResultDialogFragment.ResultListener {
                override fun onAction() {
                    pendingFirst?.let { first ->
                        pendingSecond?.let { second ->
                            onPendingSelected(first, second)
                        }
                    }
                }
            }
            // Because isCancelable is false, closing is the only other way out, and it leaves the
            // screen through a back press.
            closeAction = object : ResultDialogFragment.ResultListener {
                override fun onAction() {
                    (activity as? ComponentActivity)?.let {
                        it.onBackPressed()
                    }
                }
            }
            // Every call shows a new dialog instance on parentFragmentManager under the tag
            // TRY_AGAIN_DIALOG.
            ResultDialogFragment().also {
                it.resultData = this
            }.show(parentFragmentManager, "TRY_AGAIN_DIALOG")
        }
    }
}
