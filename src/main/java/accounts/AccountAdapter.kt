/*
 * Binds each account's name and center name into one row. The row at the `selected` position is
 * tinted, and every other row gets a transparent background, which clears the tint a recycled view
 * may still carry. A tap records that row's adapter position and rebinds the old and new rows so
 * the tint moves. It then reports the account to the listener.
 */
package accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.login.Account

/** Lists the accounts of a sign-in; the tapped one is marked in the given colour and reported. */
class AccountAdapter(
    private val accounts: MutableList<Account>,
    private val listener: AccountSelectListener,
    @ColorInt private val selectedColor: Int
) : RecyclerView.Adapter<AccountAdapter.AccountHolder>() {

    /**
     * Stays `NO_POSITION` until the first tap, so no row is tinted at the start.
     */
    private var selected = RecyclerView.NO_POSITION

    class AccountHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_account_name)
        val center: TextView = view.findViewById(R.id.tv_account_center)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AccountHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_account, parent, false))

    override fun getItemCount() = accounts.size

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        val account = accounts[position]
        holder.name.text = account.name
        holder.center.text = account.centerName
        // ANDing with 0x33FFFFFF keeps the RGB bits and lowers the alpha: an opaque 0xFF2E7D32
        // becomes 0x332E7D32.
        holder.itemView.setBackgroundColor(if (position == selected) selectedColor and 0x33FFFFFF else 0)
        holder.itemView.setOnClickListener {
            val previous = selected
            // The position is read when the tap happens, because the row may have moved since it
            // was bound.
            selected = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selected)
            listener.onAccountSelected(accounts[selected])
        }
    }
}
