/*
 * Turns a category of professionals from the API into the UI model, copying the category's name
 * onto each of its staff.
 */
package com.zalnerix.common.entities.api.chat

import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat

data class ProfessionalDto(val id: Int, val name: String, val urlImage: String? = null)

data class ProfessionalCategoryDto(val id: Int, val name: String, val staff: List<ProfessionalDto>? = null)

/**
 * A null staff list becomes an empty ArrayList.
 */
fun ProfessionalCategoryDto.toProfessionalCategory() = ProfessionalCategory(
    id = id,
    name = name,
    staff = ArrayList(staff.orEmpty().map { ProfessionalForNewChat(it.id, it.name, name, it.urlImage) })
)
