/*
 * Plain value holder for dialog visibility and the entry being edited.
 */
package app.workout.ui2

data class CreateAndEditBlockConfig(
    val showDialog: Boolean,
    val isEdition: Boolean,
    val orderToEdit: Int,
    val nameToEdit: String?
) {
    /**
     * Non-edit form: orderToEdit -1 and no name.
     */
    constructor(
        showDialog: Boolean
    ) : this(
        showDialog = showDialog,
        isEdition = false,
        orderToEdit = -1,
        nameToEdit = null
    )
}
