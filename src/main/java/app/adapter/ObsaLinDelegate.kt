/*
 * Receives the template list's selection, item-action and add events.
 */
package app.adapter

import com.zalnerix.common.entities.api.obsalin.Template

interface ObsaLinDelegate {

    fun onTemplateSelected(template: Template)

    fun onItemAction(position: Int, value: String)

    fun onAddSelected()
}
