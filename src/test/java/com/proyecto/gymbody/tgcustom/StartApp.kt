/*
 * Runs the app once in Robolectric and records what the first settled screen shows. It seeds an
 * optional stored session, builds a launch or deep-link intent, and waits until the launcher
 * fragment is left or the activity finishes. If the launcher started another activity, that
 * activity is built from the captured intent and given three seconds of wall-clock time. The
 * shared `describe` overloads then walk the view tree into a text outline, stepping into Compose
 * semantics where a view hosts Compose. Koin and BackendStandIn are stopped in `finally`, so a
 * failed run does not leave them running for the next one.
 */
package com.proyecto.gymbody.tgcustom

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import storage.AuthStore
import java.io.File

/**
 * README's start command (not part of the test suite): starts the backend stand-in, launches the
 * launcher activity, lets it run to rest, and writes the screen to target/start/screen.png and
 * its text to target/start/screen.txt. -Dstart.session=TOKEN starts with that stored session,
 * -Dstart.link=URI opens the app with a deep link.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test fun start() {
        val out = File("target/start").apply { mkdirs() }
        BackendStandIn.start()
        try {
            // The token is stored before launch so that the launcher reads it; an empty property
            // counts as absent.
            System.getProperty("start.session")?.takeIf { it.isNotEmpty() }?.let {
                AuthStore(ApplicationProvider.getApplicationContext()).token = it
            }
            val link = System.getProperty("start.link")?.takeIf { it.isNotEmpty() }
            val intent = if (link == null) Intent(Intent.ACTION_MAIN) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // The callback captures splash.png from the decor view at the moment launchApp hands
            // over the activity, before any waiting.
            val activity = launchApp(intent) { shoot(it.window.decorView, File(out, "splash.png")) }.get()
            val navController = activity.navController
            // Keep waiting while the activity is still running and still on launchFragment;
            // finishing covers a launcher that hands over without navigating.
            runUntil { activity.isFinishing || navController.currentDestination?.id != R.id.launchFragment }
            // Drains work still queued on the main looper, so the outline below sees the settled
            // UI.
            ShadowLooper.idleMainLooper()
            val text = StringBuilder()
            text.append("destination: ${navController.currentDestination?.displayName}\n")
            var screen: android.app.Activity = activity
            if (activity.isFinishing) {
                // the launcher handed over to another activity: start it as the system would
                val next = shadowOf(activity).nextStartedActivity
                text.append("started: ${next.component?.className}\n")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<android.app.Activity>
                screen = Robolectric.buildActivity(type, next).setup().get()
                // The second activity has no known ready signal, so the wait is a fixed wall-clock
                // deadline three seconds from now.
                val settle = System.currentTimeMillis() + 3_000
                runUntil { System.currentTimeMillis() > settle }
            }
            describe(screen.window.decorView, "", text)
            File(out, "screen.txt").writeText(text.toString())
            shoot(screen.window.decorView, File(out, "screen.png"))
            print(text)
        } finally {
            stopKoin()
            BackendStandIn.stop()
        }
    }

    private fun shoot(root: View, file: File) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid out
        // still yields a 1×1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument has no effect here.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun describe(node: SemanticsNode, indent: String, out: StringBuilder) {
        // Nodes without a Text property give null; a node with several text parts has them joined
        // with single spaces.
        val texts = node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString(" ") { it.text }
        if (!texts.isNullOrEmpty()) out.append(indent).append('"').append(texts).append("\"\n")
        // Children keep the same indent, so the Compose texts come out as a flat list under their
        // host view.
        node.children.forEach { describe(it, indent, out) }
    }

    private fun describe(view: View, indent: String, out: StringBuilder) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Generated ids have no resource entry, and getResourceEntryName throws for those;
        // runCatching turns that into no id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        out.append(indent).append(view.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        // A Compose host shows no child views of its own, so its semantics tree is listed one
        // level deeper instead.
        if (view is ViewRootForTest) describe(view.semanticsOwner.rootSemanticsNode, "$indent  ", out)
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), "$indent  ", out)
    }
}
