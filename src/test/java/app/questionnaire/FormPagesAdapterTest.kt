package app.questionnaire

import android.content.IntentFilter
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.R
import com.proyecto.gymbody.tgcustom.runUntil
import cyvobex.CyvoBexViewModel
import cyvobex.getCyvoBexData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import storage.AuthStore
import yn.ACTION_FORM_CHANGED

/** The induction questionnaire's pages, answered through their views; each answer re-checks the form. */
@RunWith(AndroidJUnit4::class)
class FormPagesAdapterTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    private fun View.views(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).views() } else emptyList()

    private inline fun <reified T : View> View.all(): List<T> = views().filterIsInstance<T>().filter { it.isShown }

    @Test fun answeringThePagesFillsTheFormUntilItIsValid() {
        val vm = GlobalContext.get().get<CyvoBexViewModel>()
        vm.getCyvoBexData()
        runUntil { vm.formResult.value != null }
        val form = vm.formResult.value!!
        ContextCompat.registerReceiver(context, vm.formReceiver, IntentFilter(ACTION_FORM_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_TgCustom)
        val activity = controller.setup().get()
        val pager = ViewPager2(activity).apply { adapter = FormPagesAdapter(form, false, 0, Color.BLUE) }
        activity.setContentView(pager)
        fun page(index: Int): View {
            pager.setCurrentItem(index, false)
            repeat(3) {
                shadowOf(Looper.getMainLooper()).idle()
                pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                pager.layout(0, 0, 1080, 4000)
            }
            return pager
        }
        fun settle() = shadowOf(Looper.getMainLooper()).idle()

        var shown = page(0)
        assertTrue(shown.all<TextView>().any { it.text == "How many days a week can you train?" })
        shown.all<TextInputEditText>().single().setText("Run a 10k")
        settle()
        assertEquals(false, vm.formValidity.value)
        val days = shown.all<RadioButton>()
        assertEquals(listOf("1 or 2", "3 or 4", "5 or more"), days.map { it.text.toString() })
        days[1].performClick()
        days[2].performClick()
        settle()
        assertEquals(listOf(false, false, true), days.map { it.isChecked })
        assertEquals(7023, form.pages[0].questions[1].result!!.single().idOption)

        shown = page(1)
        val boxes = shown.all<CheckBox>()
        assertEquals(listOf("An injury", "A chronic illness", "Classes", "Weights", "Swimming"), boxes.map { it.text.toString() })
        boxes[2].isChecked = true
        settle()
        assertEquals(true, vm.formValidity.value)
        // a checked injury needs its text
        boxes[0].isChecked = true
        settle()
        assertEquals(false, vm.formValidity.value)
        val injury = shown.all<TextInputEditText>()[0]
        assertTrue(injury.isEnabled)
        injury.setText("Left knee")
        settle()
        assertEquals(true, vm.formValidity.value)
        assertEquals("Left knee", form.pages[1].questions[0].result!!.single().comment!!.text)
        context.unregisterReceiver(vm.formReceiver)
    }
}
