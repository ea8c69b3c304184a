/*
 * Runs the video call screen by hosting the video call navigation graph with the launching
 * Intent's extras as start arguments and asking for camera and microphone access. The permission
 * launcher is registered as a field and launched at the end of onCreate. Its callback and onResume
 * share the permissionRequested flag, so a refusal the system can still prompt for is asked again
 * on a later resume. Back presses are ignored.
 */
package com.zalnerix.chat.ui.activities

import android.Manifest
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.proyecto.gymbody.tgcustom.R
import navargs.VideoCallActivityArgs
import org.koin.android.ext.android.get
import api.ApiService
import java.util.concurrent.atomic.AtomicBoolean

class VideoCallActivity : BaseActivity() {

    private lateinit var navController: NavHostController

    /**
     * Resolved from Koin on first access. The synchronized lazy runs that lookup only once even
     * under concurrent first reads.
     */
    private val service by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<ApiService>() }

    /**
     * Both permissions go out in one request, and the callback checks each one by name.
     */
    private val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

    // Set when permissions were refused, so they are requested again on resume
    private val permissionRequested = AtomicBoolean(false)

    /**
     * Registered during construction, because the activity result API requires registration before
     * the activity reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { permissions ->
            val audioGranted = permissions[Manifest.permission.RECORD_AUDIO] ?: false
            val cameraGranted = permissions[Manifest.permission.CAMERA] ?: false
            // Either refusal arms a repeat request on the next resume while the system can still
            // show the dialog, so the request repeats until both are granted or one is refused permanently.
            if (!audioGranted || !cameraGranted) {
                // Example: with camera granted and audio refused while a rationale can still be
                // shown, this is true, so the flag is set and the hint appears. After a permanent
                // refusal this is false and only the hint is shown.
                if (requiredPermissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
                    permissionRequested.set(true)
                }
                Toast.makeText(this, R.string.camera_permission_hint, Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Parsed from the Intent extras on first read and cached. It throws IllegalStateException if
     * the Intent or its extras are null.
     */
    private val viewModelLazy = NavArgsLazy(VideoCallActivityArgs::class) {
        val activity = this@VideoCallActivity
        val intent = activity.intent
        val extras = if (intent != null) {
            intent.extras ?: throw IllegalStateException(
                "Activity $activity has null extras in $intent")
        } else {
            null
        }
        extras ?: throw IllegalStateException("Activity $activity has a null Intent")
    }

    /**
     * The empty body skips super, so the back button does not leave the call screen.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = layoutInflater
        val viewRoot = layoutInflater.inflate(R.layout.activity_video_call, null, false)

        val id = R.id.fragment_navHost
        val viewById = ViewBindings.findChildViewById<FragmentContainerView>(viewRoot, id)
        if (viewById != null) {
            setContentView(viewRoot as ConstraintLayout)

            val fragmentById = supportFragmentManager.findFragmentById(R.id.fragment_navHost)

            // The controller is cast to NavHostController so it can be stored in the lateinit
            // field. The cast throws if the fragment is not a NavHostFragment.
            navController = (fragmentById as NavHostFragment).navController as NavHostController
            // Passes the Intent's extras bundle unchanged, possibly null, as the start
            // destination's arguments.
            navController.setGraph(R.navigation.video_call_graph, intent.extras)
            // Launched on every onCreate, including after recreation, once the graph is set.
            permissionLauncher.launch(requiredPermissions)
        } else {
            val name = viewRoot.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }

    override fun onResume() {
        super.onResume()
        if (permissionRequested.get()) {
            // Cleared before launching so each refusal triggers one repeat request. The callback
            // sets it again only on another refusal the system can still prompt for.
            permissionRequested.set(false)
            permissionLauncher.launch(requiredPermissions)
        }
    }
}
