/*
 * Checks the staff search of ProfessionalForNewChatViewModel, which Koin builds with the full
 * staff list. Each searchFilter call updates professionalsState before it returns, so every result
 * is asserted right away.
 */
package app.chat.videocall

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf

@RunWith(AndroidJUnit4::class)
class ProfessionalForNewChatViewModelTest {
    @After fun tearDown() { stopKoin() }

    @Test fun theSearchMatchesNameOrCategoryIgnoringCaseAndAnEmptyOneShowsAll() {
        val staff = listOf(ProfessionalForNewChat(11, "Laura Pérez", "Nutrition"), ProfessionalForNewChat(21, "Jorge Ruiz", "Personal training"))
        val viewModel = GlobalContext.get().get<ProfessionalForNewChatViewModel> { parametersOf(staff) }
        // "NUTRI" matches only the Nutrition category, whatever the case.
        viewModel.searchFilter("NUTRI")
        assertEquals(listOf("Laura Pérez"), (viewModel.professionalsState.value as WSState.SUCCESS).response.map { it.name })
        // "ruiz" matches only one member's name.
        viewModel.searchFilter("ruiz")
        assertEquals(listOf("Jorge Ruiz"), (viewModel.professionalsState.value as WSState.SUCCESS).response.map { it.name })
        // An empty search gives back the whole list.
        viewModel.searchFilter("")
        assertEquals(2, (viewModel.professionalsState.value as WSState.SUCCESS).response.size)
    }
}
