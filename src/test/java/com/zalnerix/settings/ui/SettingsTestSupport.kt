package com.zalnerix.settings.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.proyecto.gymbody.tgcustom.R
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import repository.SettingsRepository
import result.Result
import java.net.HttpURLConnection
import java.net.URL

/** The member's settings as the home screen loads them at start, before settings can be opened. */
fun loadSettings(): SettingsRepository = GlobalContext.get().get<SettingsRepository>().also {
    check(runBlocking { it.fetchSettings() } is Result.Success) { "settings did not load" }
}

/** Opens the settings screen as home and the tabs do: SettingsActivity, no extras. */
fun openSettings(): SettingsActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

val SettingsActivity.navHost: NavHostFragment
    get() = supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment

val SettingsActivity.currentFragment: Fragment?
    get() = navHost.childFragmentManager.primaryNavigationFragment

fun <T : View> SettingsActivity.view(id: Int): T = currentFragment!!.requireView().findViewById<T>(id)!!

/** A call to the stand-in on the member's behalf; answers the HTTP status and body. */
fun standIn(method: String, path: String, token: String?, body: String? = null): Pair<Int, String> {
    val connection = URL("http://127.0.0.1:8089/members/$path").openConnection() as HttpURLConnection
    connection.requestMethod = method
    token?.let { connection.setRequestProperty("Authorization", it) }
    if (body != null) {
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
    }
    val code = connection.responseCode
    val text = (if (code < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
    return code to text
}
