package com.proyecto.gymbody.tgcustom

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import storage.AuthStore
import java.io.File
import java.net.Socket

/** Runs stubs/backend/server.py on the port that url_base_members names, seeded afresh. */
object BackendStandIn {
    private var process: Process? = null

    /** [seed]: another data file than stubs/backend/seed.json. */
    fun start(seed: File? = null) {
        stop()
        // FileProvider keeps the file roots of the app it first served; each test's app has its own data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Other checkouts' tests may hold the port for a while: the stand-in is ours only once our
        // own process listens, so a process that could not bind is started again.
        val deadline = System.currentTimeMillis() + 60_000
        fun launch() = ProcessBuilder(listOf("python3", "stubs/backend/server.py", "--port", "8089") + (seed?.let { listOf("--seed", it.path) } ?: emptyList()))
            .redirectErrorStream(true).redirectOutput(File("target/backend.log")).start()
        var started = launch()
        while (true) {
            check(System.currentTimeMillis() < deadline) { "the backend stand-in did not start" }
            if (!started.isAlive) {
                Thread.sleep(200)
                started = launch()
                continue
            }
            try {
                Socket("127.0.0.1", 8089).close()
                if (File("target/backend.log").readText().contains("backend stand-in on")) break
            } catch (e: Exception) {
            }
            Thread.sleep(50)
        }
        process = started
    }

    fun stop() {
        process?.let { it.destroy(); it.waitFor() }
        process = null
    }

    /** Starts the stand-in with Ana signed in. */
    fun startSignedIn() {
        start()
        AuthStore(ApplicationProvider.getApplicationContext()).token = "session-ana"
    }

    /** After a test of the app: Koin stops, then the stand-in. */
    fun stopWithKoin() {
        stopKoin()
        stop()
    }
}

/** Lets the main looper run until [done] holds (the app's calls to the stand-in are asynchronous). */
fun runUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Starts the launcher as the system does, with the notification permission answered. Screens of
 * areas that are not in the build yet are shown as empty fragments, so that the navigation to them
 * can be seen.
 */
fun launchApp(
    intent: Intent = Intent(Intent.ACTION_MAIN),
    beforeResume: (MainActivity) -> Unit = {}
): ActivityController<MainActivity> {
    shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
    controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
    }
    controller.create().start().postCreate(null).visible()
    beforeResume(controller.get())
    return controller.resume().visible().topActivityResumed(true)
}

val FragmentActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment).navController

fun Activity.startedActivityClass(): String? = shadowOf(this).nextStartedActivity?.component?.className
