/*
 * Shows each Session of a fixed list as a row with a numbered title and a week-and-day subtitle.
 * Taps are reported to the ShopCategoryCallback as the tapped row's position. The list and the
 * type flag never change after construction. A type of 1 shows the icon on every row, and any
 * other value hides it.
 */
package app.workout.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.training.Session
import nr.ShopCategoryCallback

/** The sessions of the member's training plan; type 1 rows show the session icon. */
class MemberSessionsAdapter(
    private val memberWorkoutSessionsList: List<Session>,
    private val type: Int,
    private val listener: ShopCategoryCallback
) : RecyclerView.Adapter<MemberSessionsAdapter.Holder>() {

    /**
     * Looks up its three views once when the row is created, so each bind only sets their
     * contents.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.img_member_session)
        val title: TextView = view.findViewById(R.id.txt_member_session_title)
        val subtitle: TextView = view.findViewById(R.id.txt_member_session_subtitle)
    }

    override fun getItemCount() = memberWorkoutSessionsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_member_session, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val session = memberWorkoutSessionsList[position]
        val context = holder.itemView.context
        // Both branches are set because holders are recycled, so a row never keeps an earlier
        // bind's visibility.
        holder.icon.visibility = if (type == 1) View.VISIBLE else View.GONE
        holder.title.text = context.getString(R.string.txt_sessions_enumerator, session.numberSession)
        holder.subtitle.text = context.getString(R.string.txt_session_week_day, session.numberSessionWeek, session.numberSessionDay)
        // Reads bindingAdapterPosition when the tap happens rather than capturing position, so the
        // callback gets the row's current place; during a removal this can be
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { listener.onCategoryClick(holder.bindingAdapterPosition) }
    }
}
