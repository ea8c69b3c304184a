package app.lanroza

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.options.SyncPhase
import ble.BleListenerRegistry
import ble.BleServer
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import com.zalnerix.settings.ui.loadSettings
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import scalesim.BodyFatScale
import storage.AuthStore

/** The smart scale: the member's paired scale (stubs' BodyFatScale) plays its frames to the app's GATT link. */
@RunWith(AndroidJUnit4::class)
class BasculeViewModelTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val scale = BodyFatScale()
    private val events = mutableListOf<Pair<SyncPhase, WeightDataPro>>()
    private var bound: BasculeViewModel? = null

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(app).token = "session-ana"
    }

    @After fun tearDown() {
        bound?.unbindBleService(app)   // stops the manager's send thread
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * Runs the main looper holding its queue's lock, as a phone's Looper reads its queue. The scale's
     * send thread removes and re-posts its heartbeat request (message 99) from its own thread;
     * Robolectric's idle() reads the head message after letting go of the lock, so a request
     * recycled at that moment reads as no message and idle() returned with the readings still queued.
     */
    private fun idle() = synchronized(Looper.getMainLooper().queue) { shadowOf(Looper.getMainLooper()).idle() }

    /** The phone as the scale screen finds it: Bluetooth on, the scale paired, the SDK's service bound. */
    private fun connectedViewModel(): BasculeViewModel {
        loadSettings()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("C8:47:8C:00:12:34")
        shadowOf(device).setName("Body Fat-B2")
        shadowOf(adapter).setBondedDevices(setOf(device))
        val binder = Robolectric.buildService(BleServer::class.java).create().get().onBind(null)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BleServer::class.java), binder)

        val viewModel = GlobalContext.get().get<BasculeViewModel>()
        viewModel.events.observeForever { events += it }
        viewModel.bindBleService(app)
        bound = viewModel
        idle()
        // the radio links the scale; Robolectric's radio answers a discovery at once, a phone's
        // later: the scale's services are discovered once the link is up
        val gatt = viewModel.bleManager.gattManager!!.gatt
        gatt.connect()
        shadowOf(gatt).addDiscoverableService(scale.service)
        gatt.discoverServices()
        idle()
        return viewModel
    }

    private fun BasculeViewModel.play(frame: ByteArray) {
        val manager = bleManager.gattManager!!
        scale.play(manager.gatt, manager.gattCallback, frame)
        idle()
    }

    @Test fun aWeighingGivesTheMembersBodyComposition() {
        val viewModel = connectedViewModel()
        assertEquals(SyncPhase.CONNECTED, events.single().first)

        viewModel.play(BodyFatScale.measurement(61.8f, 0f, 0, null, 0))
        assertEquals(SyncPhase.DATA to 61.8, events.last().let { it.first to it.second.weight })

        val now = Calendar.getInstance()
        viewModel.play(BodyFatScale.measurement(62.4f, 27.9f, 560, now, 0))
        val (phase, reading) = events.last()
        assertEquals(SyncPhase.FINISH, phase)
        // Ana: 165 cm, woman, 36 years; BMI 62.4 / 1.65²
        assertEquals(22.9, reading.imc, 0.001)
        assertEquals(27.9, reading.bodyFatPercentage, 0.001)
        assertTrue(reading.percentageWater in 40.0..65.0 && reading.muscleMass in 15.0..35.0)
        assertTrue(reading.basalMetabolism > 1000)

        viewModel.unbindBleService(app)
        assertNull(viewModel.bleManager.connectedDevice)
        assertNull(viewModel.bleManager.gattManager)
    }

    /** Leaving before any scale links lets go of the SDK's service and of the manager's listener. */
    @Test fun leavingBeforeAScaleLinksReleasesTheService() {
        loadSettings()
        val binder = Robolectric.buildService(BleServer::class.java).create().get().onBind(null)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BleServer::class.java), binder)
        val viewModel = GlobalContext.get().get<BasculeViewModel>()
        viewModel.bindBleService(app)
        idle()
        viewModel.unbindBleService(app)
        assertTrue(viewModel.bleManager.serviceConnection in shadowOf(app).unboundServiceConnections)
        assertFalse(viewModel.bleManager in BleListenerRegistry.Holder.INSTANCE.listeners)
    }

    @Test fun framesTheParserRefusesGiveNoReading() {
        val viewModel = connectedViewModel()
        val now = Calendar.getInstance()
        val reading = BodyFatScale.measurement(62.4f, 27.9f, 560, now, 0)
        viewModel.play(reading)
        val count = events.size
        viewModel.play(reading)                                               // the same frame again
        now.add(Calendar.SECOND, 3)
        viewModel.play(BodyFatScale.measurement(62.5f, 27.8f, 561, now, 0))   // 3 s after the last
        viewModel.play(reading.copyOf().also { it[0] = 0x7D })                // not a 0x8D frame
        viewModel.play(reading.copyOf(reading.size - 1))                      // shorter than its length says
        viewModel.play(BodyFatScale.lowBattery())
        assertEquals(count, events.size)
    }
}
