/*
 * Tests the personal information screen. It shows the member's data in the units the center's
 * regional configuration names, and converts height and weight when those units are in, ft and lb.
 * A member with no address is asked for one in AddressTypeSelectorFragment. The address test
 * checks that the dialog refuses an empty address, that a saved address is shown and stored on the
 * platform with its type, and that after reopening with the cached address removed it is fetched
 * again and no dialog appears.
 */
package com.zalnerix.settings.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class PersonalInformationSettingsFragmentTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = BackendStandIn.startSignedIn()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun showsTheMembersPersonalDataInTheCentersUnits() {
        loadSettings()
        val activity = openSettings()
        activity.view<View>(R.id.btn_settings_personal_information).performClick()
        // frame_loading turning GONE marks that the data has arrived and been bound; fields read
        // earlier would still be empty.
        runUntil { activity.currentFragment is PersonalInformationSettingsFragment &&
            activity.currentFragment?.view?.findViewById<View>(R.id.frame_loading)?.visibility == View.GONE }
        fun text(id: Int) = activity.view<TextView>(id).text.toString()
        assertEquals("Ana", text(R.id.personal_name))
        assertEquals("García", text(R.id.personal_surname))
        assertEquals("ana@example.com", text(R.id.personal_email))
        // The birthdate is shown as day/month/year with zero-padded day and month.
        assertEquals("birthdate in the center's dd/MM/yyyy", "14/05/1990", text(R.id.personal_birthdate))
        assertEquals("165.0cm", text(R.id.personal_height))
        assertEquals("61.5kg", text(R.id.personal_weight))
        assertEquals(context.getString(R.string.txt_female_gender), text(R.id.personal_gender))
    }

    @Test fun anImperialCenterShowsFeetAndPounds() {
        val settings = loadSettings()
        val data = settings.getSettingsData()
        // Only the unit labels change; the member's values stay as before, and the screen switches
        // units according to these labels.
        settings.saveSettings(data.copy(regionalConfiguration = data.regionalConfiguration.copy(
            centimetersText = "in", metersText = "ft", kilogramsText = "lb")))
        val activity = openSettings()
        activity.view<View>(R.id.btn_settings_personal_information).performClick()
        runUntil { activity.currentFragment is PersonalInformationSettingsFragment &&
            activity.currentFragment?.view?.findViewById<View>(R.id.frame_loading)?.visibility == View.GONE }
        // The first argument is the assertion message: 165 cm is shown as about 5.41 feet and 61.5
        // kg as about 135.58 pounds, both to two decimals.
        assertEquals("165 cm", "5.41ft", activity.view<TextView>(R.id.personal_height).text.toString())
        assertEquals("61.5 kg", "135.58lb", activity.view<TextView>(R.id.personal_weight).text.toString())
    }

    private fun openPersonalInformation(): SettingsActivity = openSettings().also { activity ->
        activity.view<View>(R.id.btn_settings_personal_information).performClick()
        // Unlike the other tests, this waits only for the fragment, because the address dialog can
        // appear before loading ends.
        runUntil { activity.currentFragment is PersonalInformationSettingsFragment }
    }

    /**
     * The dialog is found by its tag in the activity's fragment manager rather than the nav
     * host's, and the lookup returns null once the dialog is dismissed.
     */
    private val SettingsActivity.addressDialog
        get() = supportFragmentManager.findFragmentByTag(AddressTypeSelectorFragment.ADDRESS_TYPE_SELECTOR_FRAGMENT_TAG)

    @Test fun aMemberWithoutAddressAddsOneInTheDialogAndSeesItAgainOnReopening() {
        loadSettings()
        val activity = openPersonalInformation()
        // The dialog opens by itself because the member has no address yet.
        runUntil { activity.addressDialog?.view != null }
        val dialog = activity.addressDialog!!.requireView()
        val error = dialog.findViewById<TextView>(R.id.address_error)
        dialog.findViewById<Button>(R.id.btn_save_address).performClick()
        // Saving with every field empty keeps the dialog open and shows the error text.
        assertEquals("an empty address is refused", View.VISIBLE, error.visibility)
        assertEquals(context.getString(R.string.txt_address_empty), error.text.toString())
        dialog.findViewById<EditText>(R.id.address_street).setText("Calle Luna 5")
        dialog.findViewById<EditText>(R.id.address_postal_code).setText("28004")
        dialog.findViewById<EditText>(R.id.address_city).setText("Madrid")
        // The work type is stored on the platform as type 2, as checked below.
        dialog.findViewById<View>(R.id.radio_address_work).performClick()
        dialog.findViewById<Button>(R.id.btn_save_address).performClick()
        // The dialog is dismissed only after the save has gone through.
        runUntil { activity.addressDialog == null }
        assertEquals("Calle Luna 5, 28004 Madrid", activity.view<TextView>(R.id.personal_address).text.toString())
        // standIn returns the status and the body; only the body is used here.
        val (_, saved) = standIn("GET", "address", "session-ana")
        val stored = org.json.JSONObject(saved).getJSONObject("address")
        assertEquals("Calle Luna 5", stored.getString("address"))
        assertEquals("work", 2, stored.getInt("type"))

        // Finishing the first activity means the reopened screen starts with a new view model.
        activity.finish()
        // a new view model and an empty current user: the address comes back from the stand-in
        GlobalContext.get().get<repository.UserRepository>().getUserData().address = null
        val reopened = openPersonalInformation()
        // The fetch is asynchronous, so the test waits for the address text to be filled.
        runUntil { reopened.view<TextView>(R.id.personal_address).text.isNotEmpty() }
        assertEquals("Calle Luna 5, 28004 Madrid", reopened.view<TextView>(R.id.personal_address).text.toString())
        assertNull("no dialog once the member has an address", reopened.addressDialog)
    }
}
