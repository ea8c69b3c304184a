/*
 * Follows a new member from the e-mail field on the launcher through every sign-up step to the
 * verification screen, then reads the member back from BackendStandIn's test endpoint. Each step
 * is a new view tree inside MainStepsSignUpActivity, so the test waits for a view only that step
 * has before touching its controls. Invalid inputs are tried before valid ones, to check that
 * errors appear and that the next button stays disabled. Finally the verification screen resends
 * the e-mail, and on returning to the foreground it starts home and finishes.
 */
package com.zalnerix.login.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.launchApp
import com.proyecto.gymbody.tgcustom.runUntil
import com.proyecto.gymbody.tgcustom.startedActivityClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.util.Calendar

/**
 * A free e-mail on the sign-up tab opens the sign-up steps: gender, birth date (5 or more), height (below 274 cm)
 * and weight (above 0 kg), the resume of the data, the terms and privacy boxes; the sign-up lands on the e-mail
 * verification and the stand-in holds the new member.
 */
@RunWith(AndroidJUnit4::class)
class MainStepsSignUpActivityTest {
    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * Sets the picker to today's month and day, yearsAgo years back, and presses OK. Idling the
     * main looper lets any callbacks queued by that click run, so the field and its error are up
     * to date when pick returns.
     */
    private fun DatePickerDialog.pick(yearsAgo: Int) {
        val today = Calendar.getInstance()
        updateDate(today[Calendar.YEAR] - yearsAgo, today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun theStepsSignUpTheMemberAndLandOnTheVerification() {
        val launcher = launchApp().get()
        // The e-mail field is on the launcher's first tab, so sign-up is reached without logging
        // in.
        runUntil { launcher.findViewById<Button>(R.id.btn_send) != null }
        launcher.findViewById<EditText>(R.id.et_email).setText("new.member@example.com")
        launcher.findViewById<Button>(R.id.btn_send).performClick()
        var started: android.content.Intent? = null
        // nextStartedActivity hands each intent out once, so it is kept in started as soon as it
        // appears.
        runUntil { shadowOf(launcher).nextStartedActivity?.also { started = it } != null }
        assertEquals(MainStepsSignUpActivity::class.java.name, started!!.component!!.className)

        val steps = Robolectric.buildActivity(MainStepsSignUpActivity::class.java, started).setup().get()
        runUntil { steps.findViewById<Button>(R.id.rb_man) != null }
        assertEquals("Step 1 of 3", steps.findViewById<TextView>(R.id.header_title).text.toString())
        val next = steps.findViewById<Button>(R.id.btn_next)
        // Next stays disabled until a gender is chosen.
        assertFalse(next.isEnabled)
        steps.findViewById<Button>(R.id.rb_women).performClick()
        assertTrue(next.isEnabled)
        next.performClick()

        runUntil { steps.findViewById<EditText>(R.id.date_field) != null }
        // Step 2 shows its counter in a subtitle view rather than in header_title.
        assertEquals("Step 2 of 3", steps.findViewById<TextView>(R.id.subtitle).text.toString())
        val dateLayout = steps.findViewById<TextInputLayout>(R.id.date_layout)
        val continueButton = steps.findViewById<Button>(R.id.continue_button)
        // a pick under 5 is refused and does not leave an earlier pick to be sent
        steps.findViewById<EditText>(R.id.date_field).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).pick(yearsAgo = 30)
        // The first pick, 30 years back, was valid; this one, 3 years back, falls under the
        // minimum of 5.
        steps.findViewById<EditText>(R.id.date_field).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).pick(yearsAgo = 3)
        assertEquals("Enter a valid date of birth.", dateLayout.error.toString())
        assertFalse(continueButton.isEnabled)
        steps.findViewById<EditText>(R.id.date_field).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).pick(yearsAgo = 30)
        // A valid pick clears the error again.
        assertNull(dateLayout.error)
        continueButton.performClick()

        runUntil { steps.findViewById<EditText>(R.id.tie_height) != null }
        assertEquals("Step 3 of 3", steps.findViewById<TextView>(R.id.header_title).text.toString())
        // 274 is the first refused height, because the limit is strictly below it.
        steps.findViewById<EditText>(R.id.tie_height).setText("274")
        steps.findViewById<Button>(R.id.btn_next).performClick()
        assertEquals("Are you sure? Enter a height below 274 cm.", steps.findViewById<TextInputLayout>(R.id.til_height).error.toString())
        steps.findViewById<EditText>(R.id.tie_height).setText("170")
        steps.findViewById<Button>(R.id.btn_next).performClick()

        runUntil { steps.findViewById<EditText>(R.id.tie_weight) != null }
        val weight = steps.findViewById<EditText>(R.id.tie_weight)
        // Zero is refused without a message: the button simply stays disabled.
        weight.setText("0")
        assertFalse(steps.findViewById<Button>(R.id.btn_next).isEnabled)
        weight.setText("64.5")
        steps.findViewById<Button>(R.id.btn_next).performClick()

        runUntil { steps.findViewById<TextView>(R.id.tv_resume_data) != null }
        val resume = steps.findViewById<TextView>(R.id.tv_resume_data).text.toString()
        // The resume lists one field per line in this order, with the women choice shown as
        // Female.
        assertTrue(resume, resume.contains("E-mail: new.member@example.com\nGender: Female"))
        assertTrue(resume, resume.contains("Height: 170 cm\nWeight: 64.5 kg"))
        steps.findViewById<Button>(R.id.btn_next).performClick()

        runUntil { steps.findViewById<CheckBox>(R.id.terms_check) != null }
        val accept = steps.findViewById<Button>(R.id.continue_button)
        steps.findViewById<CheckBox>(R.id.terms_check).performClick()
        // One box alone leaves Continue disabled.
        assertFalse(accept.isEnabled)
        steps.findViewById<CheckBox>(R.id.privacy_check).performClick()
        assertTrue("either box recomputes Continue", accept.isEnabled)
        accept.performClick()

        var verify: android.content.Intent? = null
        runUntil { shadowOf(steps).nextStartedActivity?.also { verify = it } != null }
        assertEquals(VerifyEmailActivity::class.java.name, verify!!.component!!.className)
        val verifyController = Robolectric.buildActivity(VerifyEmailActivity::class.java, verify).setup()
        val verification = verifyController.get()
        runUntil { verification.findViewById<TextView>(R.id.tv_info) != null }
        // The greeting is asserted exactly as rendered, with the center name served by
        // BackendStandIn.
        assertEquals("Thank you for signing up, , at Gym Body Centro.", verification.findViewById<TextView>(R.id.tv_info).text.toString())
        // The member record comes back as JSON text and is matched by substring.
        val member = URL("http://127.0.0.1:8089/test/login/member?email=new.member@example.com").readText()
        // The women choice is stored as gender 1, and height and weight appear both at top level
        // and under measurements.
        listOf("\"weight\": 64.5", "\"privacyAccepted\": true", "\"gender\": 1", "\"height\": 170.0", "\"centers\": [3001]",
            "\"measurements\": {\"height\": 170.0, \"weight\": 64.5}").forEach {
            assertTrue(member, member.contains(it))
        }

        // The verification screen resends the e-mail to the new member and checks again on coming back.
        val newMember = Regex("\"idUser\": (\\d+)").find(member)!!.groupValues[1]
        verification.findViewById<Button>(R.id.btn_resend_email).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(verification.getString(R.string.txt_email_sent), ShadowToast.getTextOfLatestToast())
        // The backend lists resent verification e-mails by user id.
        assertTrue(URL("http://127.0.0.1:8089/test/login/sent-emails").readText().contains("\"verify\": [$newMember]"))
        // Cycling the lifecycle back to resumed makes the screen check again. Here that check
        // passes, so it starts home and finishes.
        verifyController.pause().stop().start().resume()
        runUntil { shadowOf(verification).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", verification.startedActivityClass())
        assertTrue(verification.isFinishing)
    }
}
