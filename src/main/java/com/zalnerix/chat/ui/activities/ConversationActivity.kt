/*
 * Shows a conversation by hosting a navigation graph. The graph's start destination gets the
 * "conversation" and "staffcategory" values from the launching Intent's extras. onCreate sets the
 * inflated root as the content view, then finds the NavHostFragment and sets its graph, so the
 * arguments are first parsed there.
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
import navargs.ConversationActivityArgs

class ConversationActivity : BaseActivity() {

    /**
     * Parsed on the first read of value and then cached. Reading it throws IllegalStateException
     * when the Intent or its extras are null.
     */
    private val viewModelLazy: NavArgsLazy<ConversationActivityArgs>

    init {
        viewModelLazy = NavArgsLazy(ConversationActivityArgs::class) {
            val activity = this@ConversationActivity
            val intent = activity.intent
            // A non-null Intent without extras throws here, so the null branch is taken only for a
            // missing Intent.
            val extras = if (intent != null) {
                intent.extras ?: throw IllegalStateException(
                    "Activity $activity has null extras in $intent")
            } else {
                null
            }
            extras ?: throw IllegalStateException("Activity $activity has a null Intent")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val layoutInflater = layoutInflater
        val viewRoot = layoutInflater.inflate(R.layout.activity_conversation, null, false)

        val id = R.id.fragment_navHost
        val viewById = ViewBindings.findChildViewById<FragmentContainerView>(viewRoot, id)
        if (viewById != null) {
            // The layout root must be a CoordinatorLayout or this cast throws.
            setContentView(viewRoot as CoordinatorLayout)

            // This lookup follows setContentView. A null result or a fragment of another type
            // makes the cast below throw.
            val fragmentById = supportFragmentManager.findFragmentById(R.id.fragment_navHost)

            (fragmentById as NavHostFragment).navController
                .setGraph(
                    graphResId = R.navigation.conversation_graph,
                    startDestinationArgs = bundleOf(
                        "conversation" to viewModelLazy.value.conversation,
                        "staffcategory" to viewModelLazy.value.staffCategory
                    )
                )
        } else {
            // Turns the numeric ID into its resource name so the error names the missing view.
            val name = viewRoot.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
