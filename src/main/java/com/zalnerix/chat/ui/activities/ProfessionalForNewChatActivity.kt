/*
 * Hosts the navigation graph for choosing a professional for a new chat. It hands the start
 * destination one "category" argument read lazily from the launching Intent's extras. onCreate
 * first installs the layout root as the content view, then locates the NavHostFragment inside it
 * and sets the graph.
 */
package com.zalnerix.chat.ui.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R
import navargs.ProfessionalForNewChatActivityArgs

class ProfessionalForNewChatActivity : BaseActivity() {

    /**
     * Holds the parsed arguments, built on the first read of value and cached afterwards.
     */
    private val viewModelLazy: NavArgsLazy<ProfessionalForNewChatActivityArgs>

    init {
        viewModelLazy = NavArgsLazy(ProfessionalForNewChatActivityArgs::class) {
            val activity = this@ProfessionalForNewChatActivity
            val intent = activity.intent
            val extras = if (intent != null) {
                intent.extras ?: throw IllegalStateException(
                    "Activity $activity has null extras in $intent")
            } else {
                null
            }
            // Reached with null only when the Intent itself is null, because a non-null Intent
            // lacking extras already threw above.
            extras ?: throw IllegalStateException("Activity $activity has a null Intent")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val layoutInflater = layoutInflater
        val viewRoot = layoutInflater.inflate(R.layout.activity_professional_for_new_chat, null, false)

        val id = R.id.fragment_navHost
        val viewById = ViewBindings.findChildViewById<FragmentContainerView>(viewRoot, id)
        if (viewById != null) {
            // This cast throws unless the layout root is a CoordinatorLayout.
            setContentView(viewRoot as CoordinatorLayout)

            // If no NavHostFragment is found under this ID, the following cast throws.
            val fragmentById = supportFragmentManager.findFragmentById(R.id.fragment_navHost)

            (fragmentById as NavHostFragment).navController
                .setGraph(
                    graphResId = R.navigation.professional_for_new_chat_graph,
                    startDestinationArgs = bundleOf("category" to viewModelLazy.value.category)
                )
        } else {
            // Error path for a layout without the nav host container; it reports the resource name
            // rather than the number.
            val name = viewRoot.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
