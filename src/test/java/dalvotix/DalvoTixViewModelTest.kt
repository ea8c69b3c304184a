package dalvotix

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.proyecto.gymbody.tgcustom.BackendStandIn
import com.proyecto.gymbody.tgcustom.runUntil
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import repository.SettingsRepository
import storage.AuthStore
import storage.CenterPreferences

/** The virtual classes' catalogue of the member's center and its title search. */
@RunWith(AndroidJUnit4::class)
class DalvoTixViewModelTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val koin get() = GlobalContext.get()

    @Before fun setUp() {
        BackendStandIn.start()
        AuthStore(context).token = "session-ana"
        CenterPreferences(context).saveCenterId("3001") // the member's center, kept at sign-in
        runBlocking { koin.get<SettingsRepository>().fetchSettings() }
    }

    @After fun tearDown() = BackendStandIn.stopWithKoin()

    @Test fun theCatalogueComesFromTheCenterAndTheSearchMatchesTitles() {
        val vm = koin.get<DalvoTixViewModel>()
        vm.requestDalvoTix()
        runUntil { vm.categories != null }
        assertEquals(listOf("Yoga"), vm.categories!!.map { it.name })
        vm.filterDalvoTix("PRINCIPIANTE")
        runUntil { vm.filteredVideosFlow.value.isNotEmpty() }
        assertEquals(listOf(11), vm.filteredVideosFlow.value.map { it.idVideo })
        vm.filterDalvoTix("pilates")
        runUntil { vm.filteredVideosFlow.value.isEmpty() }
    }

    @Test fun theSearchIgnoresAccentsOfTitles() {
        val vm = koin.get<DalvoTixViewModel>()
        vm.categories = arrayListOf(Category("Cuerpo", arrayListOf(Video(1, "Pilates Básico"), Video(2, "Cardio"))))
        vm.filterDalvoTix("basico")
        runUntil { vm.filteredVideosFlow.value.isNotEmpty() }
        assertEquals(listOf(1), vm.filteredVideosFlow.value.map { it.idVideo })
    }

    @Test fun withoutASessionTheErrorIsShown() {
        AuthStore(context).token = null
        val vm = koin.get<DalvoTixViewModel>()
        vm.requestDalvoTix()
        runUntil { vm.errorMessage.value != null }
        assertTrue(vm.categories == null)
    }
}
