/*
 * Tests SyncDataFitRepository against BackendStandIn. It registers the device, whose id starts
 * with the saved user id, and then sends daily activity rows. After that, the server's last sync
 * date must be the latest day sent. With an invalid session the send must fail and leave the sync
 * date unset.
 */
package health

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.zalnerix.common.entities.api.LastSyncDate
import com.zalnerix.common.entities.api.SyncDayDataFit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import result.Result
import storage.AuthStore
import storage.PreferencesHolder

@RunWith(AndroidJUnit4::class)
class SyncDataFitRepositoryTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so each use resolves the repository from the Koin context started in setUp.
     */
    private val repository get() = GlobalContext.get().get<SyncDataFitRepository>()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        // The saved user id 1 becomes the "1_" prefix of the registered device id.
        PreferencesHolder(context).saveUserId(1)
    }

    @After fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    @Test fun theDeviceIsRegisteredAndItsDaysMoveTheLastSyncDate() = runBlocking {
        val repository = repository
        assertEquals(Result.Success(Unit), repository.registerDeviceId())
        assertTrue(repository.lastDeviceId!!.startsWith("1_"))

        // No days have been sent yet, so the server has no last sync date.
        assertEquals(Result.Success(LastSyncDate(null)), repository.getLastSyncDate("session-ana"))
        val days = arrayListOf(
            SyncDayDataFit("2026-03-01", 8200, 410.5, 6100.0),
            SyncDayDataFit("2026-03-02", 10400, 520.0, 7900.0),
        )
        assertEquals(Result.Success(Unit), repository.setDeviceDataDays("session-ana", days))
        // The last sync date becomes the later of the two days sent, not the first one.
        assertEquals(Result.Success(LastSyncDate("2026-03-02")), repository.getLastSyncDate("session-ana"))
    }

    @Test fun anExpiredSessionSendsNoDays() = runBlocking {
        val result = repository.setDeviceDataDays("no-longer-valid", arrayListOf(SyncDayDataFit("2026-03-01", 1, 1.0, 1.0)))
        // The bad token must fail the call; the check that follows shows nothing was stored for
        // the valid session either.
        assertTrue(result is Result.Failure)
        assertEquals(Result.Success(LastSyncDate(null)), repository.getLastSyncDate("session-ana"))
    }
}
