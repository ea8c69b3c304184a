/*
 * Drives the corporate sign-up, login and forgotten-password jobs with view models taken from the
 * global Koin container, against the backend BackendStandIn starts before each test and stops
 * after it. checkEmail runs the two e-mail jobs in order and returns the view model with the
 * center its callback received; sentCode reads the code the backend recorded for an address. The
 * first test chains the stages, passing the center and then the sign-up token into the next view
 * model as Koin parameters, so each stage depends on the one before it. The other tests each build
 * one view model and check its error or success fields.
 */
package app.acciona.signup

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import repository.LoginRepository
import repository.SettingsRepository
import signup.LoginFragmentTest.Companion.sessionUser
import storage.AuthStore
import java.net.URL

/**
 * The corporate ("3011") flow through its view models and jobs, as the Koin module builds them,
 * against the stand-in: check the corporate e-mail, verify its code, sign up, sign in.
 */
@RunWith(AndroidJUnit4::class)
class CorporateSignUpTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val koin get() = GlobalContext.get()
    private val corporateEmail = "lucia.perez@acciona.com"

    @Before fun setUp() = BackendStandIn.start()

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    /**
     * The e-mail is set with UpdateEmailJob before CheckEmailJob runs; center stays null unless
     * the callback hands one over.
     */
    private fun checkEmail(email: String): Pair<AccionaCheckEmailToSignUpViewModel, CenterRegisterInfo?> {
        val viewModel = koin.get<AccionaCheckEmailToSignUpViewModel>()
        UpdateEmailJob(viewModel, email)()
        var center: CenterRegisterInfo? = null
        // runBlocking waits for the check, so the callback has run by the time the pair is
        // returned.
        runBlocking { CheckEmailJob({ _, c -> center = c }, viewModel)() }
        return viewModel to center
    }

    /**
     * Matches an entry of the form "address": "digits" in the backend's test listing; the !! fails
     * the test when no code was recorded for the address.
     */
    private fun sentCode(email: String): String =
        Regex("\"$email\": \"(\\d+)\"").find(URL("http://127.0.0.1:8089/test/login/corporate-codes").readText())!!.groupValues[1]

    @Test fun aCorporateEmailGetsItsCodeAndTheCodeLeadsToTheSignUpForm() {
        val (checkViewModel, center) = checkEmail(corporateEmail)
        // A corporate address resolves to center 3011 and raises no generic error.
        assertEquals(3011, center!!.id)
        assertFalse(checkViewModel.uiState.value.errorGeneric)

        val verifyViewModel = koin.get<CorporateVerifyCodeToSignUpViewModel> { parametersOf(corporateEmail, center) }
        // The string is already six digits, so take(6) leaves it as is; this code is expected to
        // be refused.
        VerifyCodeUpdateAllValues(verifyViewModel, "000000".take(6)).run()
        runBlocking { CheckCodeJob({ _, _, _ -> }, verifyViewModel)() }
        assertTrue("a wrong code is refused", verifyViewModel.state.value.errorVerification)

        // The recorded code sets codeValid, and CheckCodeJob then passes the sign-up token as the
        // callback's third argument.
        VerifyCodeUpdateAllValues(verifyViewModel, sentCode(corporateEmail)).run()
        assertTrue(verifyViewModel.state.value.codeValid)
        var signUpToken: String? = null
        runBlocking { CheckCodeJob({ _, _, token -> signUpToken = token }, verifyViewModel)() }
        assertNotNull(signUpToken)

        val signUp = koin.get<AccionaSignUpViewModel> { parametersOf(corporateEmail, center, signUpToken) }
        updateNameCoroutine(signUp, "Lucía")
        updateLastNameCoroutine(signUp, "Pérez")
        updateEmailCoroutine(signUp, "lucia@example.com")
        updatePhoneCoroutine(signUp, "600111222")
        updateBirthDateCoroutine(signUp, 1991, 6, 3)
        // This password has no digit, so sign-up must stop with errorPassword and never call its
        // callback.
        updatePasswordCoroutine(signUp, "abcdefgh")
        UpdateRepeatPasswordJob(signUp, "abcdefgh")()
        var signedUp = false
        runBlocking { signUpCoroutine(signUp) { signedUp = true } }
        assertTrue("a password without a digit breaks the rule", signUp.uiState.value.errorPassword)
        assertFalse(signedUp)

        // The repeat is set again after the new password so both fields match.
        updatePasswordCoroutine(signUp, "abc12345")
        UpdateRepeatPasswordJob(signUp, "abc12345")()
        runBlocking { signUpCoroutine(signUp) { signedUp = true } }
        assertTrue(signedUp)
        // The user id that sessionUser derives from the stored token must equal the one
        // LoginRepository reports.
        assertEquals("the new member's session is kept", sessionUser(AuthStore(context).token!!), LoginRepository(koin.get()).getUserId())
        val own = koin.get<SettingsRepository>().getPersonalData()
        // A weight of 0.0 with the entered last name and e-mail shows the profile belongs to the
        // new member, not to one seeded on the backend.
        assertEquals("the member's own data, not the seeded member's", listOf("Pérez", "lucia@example.com", 0.0),
            listOf(own.lastName, own.email, own.measurements.weight))
    }

    @Test fun aPersonalEmailIsRefusedAndTooManyChecksAreToldApart() {
        val (personal, center) = checkEmail("lucia@example.com")
        assertNull(center)
        assertTrue(personal.uiState.value.errorGeneric)
        // After these two checks the third corporate check still passes and the fourth is refused
        // as too many requests, with errorGeneric left false, so the two errors stay apart.
        repeat(2) { checkEmail(corporateEmail) }
        val (third, _) = checkEmail(corporateEmail)
        assertFalse(third.uiState.value.errorTooManyRequest)
        val (fourth, _) = checkEmail(corporateEmail)
        assertTrue(fourth.uiState.value.errorTooManyRequest)
        assertFalse(fourth.uiState.value.errorGeneric)
    }

    @Test fun theSignUpFormRefusesTheCorporateEmailAsTheAccountsEmail() {
        // The sign-up view model is built directly, with a center and a token that no code check
        // produced.
        val center = CenterRegisterInfo(3011, "Acciona Wellness", "center-3011")
        val signUp = koin.get<AccionaSignUpViewModel> { parametersOf(corporateEmail, center, "no-token") }
        updateEmailCoroutine(signUp, corporateEmail)
        updatePasswordCoroutine(signUp, "abc12345")
        UpdateRepeatPasswordJob(signUp, "abc12345")()
        runBlocking { signUpCoroutine(signUp) {} }
        // Using the corporate address as the account's e-mail is refused, and no session token is
        // stored.
        assertTrue(signUp.uiState.value.errorCorporateEmail)
        assertNull(AuthStore(context).token)
    }

    @Test fun corporateLoginReturnsTheAccountsAndAWrongPasswordShowsTheMessage() {
        val viewModel = koin.get<CorporateLoginViewModel>()
        // A wrong password leaves the error pair set to true with the message shown to the member.
        runBlocking { CorporateLoginCoroutine({}, viewModel, "ana@example.com", "nope").run() }
        assertEquals(Pair(true, "The e-mail or the password is not right."), viewModel.uiState.value.error)
        var accounts = 0
        runBlocking { CorporateLoginCoroutine({ accounts = it.size }, viewModel, "family@example.com", "Family123").run() }
        // The accounts callback receives a list of two accounts for the second login.
        assertEquals(2, accounts)
    }

    @Test fun forgottenPasswordSendsTheMailOrSaysWhy() {
        val viewModel = koin.get<CorporateForgottenPasswordViewModel>()
        // An address lacking a top-level domain is marked invalid.
        ForgottenPasswordUpdateEmail(viewModel, "ana@example").run()
        assertFalse(viewModel.uiState.value.isValidEmail)
        ForgottenPasswordUpdateEmail(viewModel, "nobody@example.com").run()
        runBlocking { ForgottenPasswordSendEmail(viewModel).run() }
        // An unknown address gives the error pair with its message instead of success.
        assertEquals(Pair(true, "There is no member with that e-mail."), viewModel.uiState.value.error)
        ForgottenPasswordUpdateEmail(viewModel, "ana@example.com").run()
        runBlocking { ForgottenPasswordSendEmail(viewModel).run() }
        assertTrue(viewModel.uiState.value.success)
        // After a successful send, the backend's sent-mail listing must contain the address.
        assertTrue(URL("http://127.0.0.1:8089/test/login/sent-emails").readText().contains("ana@example.com"))
    }
}
