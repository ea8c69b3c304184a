/*
 * Hosts the scheduled video call navigation graph. Its start destination receives the
 * "bookingAction" value from the launching Intent's extras. The extras are parsed lazily on first
 * read, which happens in onCreate after the content view is set and the NavHostFragment is found.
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
import navargs.ScheduledVideoCallActivityArgs

class ScheduledVideoCallActivity : BaseActivity() {

    /**
     * Parsed from the extras on the first read of value and cached, so later reads reuse the same
     * object.
     */
    private val viewModelLazy: NavArgsLazy<ScheduledVideoCallActivityArgs>

    init {
        viewModelLazy = NavArgsLazy(ScheduledVideoCallActivityArgs::class) {
            val activity = this@ScheduledVideoCallActivity
            val intent = activity.intent
            val extras = if (intent != null) {
                intent.extras ?: throw IllegalStateException(
                    "Activity $activity has null extras in $intent")
            } else {
                null
            }
            // This second check covers a null Intent, while a non-null Intent with null extras has
            // already thrown.
            extras ?: throw IllegalStateException("Activity $activity has a null Intent")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val layoutInflater = layoutInflater
        val viewRoot = layoutInflater.inflate(R.layout.activity_scheduled_video_call, null, false)

        val id = R.id.fragment_navHost
        val viewById = ViewBindings.findChildViewById<FragmentContainerView>(viewRoot, id)
        if (viewById != null) {
            // The root has to be a CoordinatorLayout, otherwise this cast fails.
            setContentView(viewRoot as CoordinatorLayout)

            // A null result or a fragment that is not a NavHostFragment makes the next cast throw.
            val fragmentById = supportFragmentManager.findFragmentById(R.id.fragment_navHost)

            (fragmentById as NavHostFragment).navController
                .setGraph(
                    graphResId = R.navigation.scheduled_video_call_graph,
                    startDestinationArgs = bundleOf("bookingAction" to viewModelLazy.value.bookingAction)
                )
        } else {
            // Builds the error message from the resource name of the missing container ID.
            val name = viewRoot.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
