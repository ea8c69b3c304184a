/*
 * Publishes the view model's professionals as a SUCCESS state: all of them when the query is null
 * or empty, otherwise those whose name or category contains it, ignoring case.
 */
package app.chat.videocall

import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat

class ProfessionalSearchFilter(
    private val query: String?,
    private val viewModel: ProfessionalForNewChatViewModel
) {
    fun searchProfessionals() {
        viewModel.professionalsState.value = WSState.SUCCESS(if (query.isNullOrEmpty()) {
            viewModel.professionals.toList()
        } else {
            viewModel.professionals.filter {
                it.name.contains(query, true) || it.category.contains(query, true)
            }
        })
    }
}
