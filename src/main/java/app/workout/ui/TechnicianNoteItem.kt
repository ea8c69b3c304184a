/*
 * Lazy-list item that renders a technician note as a column with a gray caption heading above the
 * note's text. The column is padded 16dp at the start and end and 24dp at the top, with no bottom
 * padding.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.AppUtils
import com.proyecto.gymbody.tgcustom.R
import model.TechnicianNote

class TechnicianNoteItem(
    val note: TechnicianNote,
) : Function3<LazyItemScope, Composer?, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        // Skip only when the changed flags report no change and the composer allows skipping
        if ((p3 and 0x00000051) != 0x00000010 || !p2!!.skipping) {
            Column(
                modifier = Modifier
                    .padding(start = 16.0.dp, top = 24.0.dp, end = 16.0.dp),
                composer = p2
            ) {
                // The heading is always the txt_technician_note string resource; it does not
                // depend on the note.
                Text(
                    text = stringResource(R.string.txt_technician_note, p2),
                    style = AppUtils.captionGrayStyleAlt(p2),
                    composer = p2
                )

                // A null note text becomes an empty string, so the heading still shows, followed
                // by a blank Text 16dp below it.
                Text(
                    text = note.text.orEmpty(),
                    modifier = Modifier.padding(top = 16.0.dp),
                    style = AppUtils.bodyGrayStyleSmall(p2),
                    composer = p2
                )
            }
        } else p2.skipToGroupEnd()
    }
}
