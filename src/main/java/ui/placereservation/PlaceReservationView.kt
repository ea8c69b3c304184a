/*
 * Draws one numbered place in a reservation layout as a circle whose look follows the place's
 * reservation state. The constructor inflates the item layout by hand, builds the view binding
 * from the root ConstraintLayout and its text view, and adds the root as this frame's child.
 * Callers set placePosition to change the number shown and call setReservationState to choose the
 * drawable, tint and text colour.
 */
package ui.placereservation

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.ItemUnitPlaceBinding
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import androidx.viewbinding.ViewBindings

class PlaceReservationView(
    context: Context,
    private val tintColor: Int,
    private val textColor: Int
) : FrameLayout(context) {

    /**
     * Starts at -1, which is the label shown until a caller assigns a position; each later
     * assignment rewrites the label.
     */
    var placePosition = -1
        set(value) {
            field = value
            binding.textView.text = value.toString()
        }

    private val binding: ItemUnitPlaceBinding

    init {
        // With a null parent, the XML root's layout attributes are not turned into layout params;
        // addView later attaches the root with this FrameLayout's default params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_unit_place, null, false)
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_unit_place_reservation)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_unit_place_reservation)
            )
        val layout = view as ConstraintLayout
        binding = ItemUnitPlaceBinding(layout, textView, 1)
        // The initializer of placePosition does not run its setter, which would touch binding
        // before it exists, so the initial text is set here directly.
        textView.text = placePosition.toString()
        addView(layout)
    }

    /**
     * Free places use the caller's tint for both the circle and the text. Occupied places use a
     * fixed disabled colour with white text. The member's own place pairs the tint with the
     * separate text colour.
     */
    fun setReservationState(state: PlaceReservationState) {
        when (state) {
            PlaceReservationState.FREE_PLACE -> {
                binding.textView.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_circle_place_reservation)
                binding.textView.backgroundTintList = ColorStateList.valueOf(tintColor)
                binding.textView.setTextColor(tintColor)
            }
            PlaceReservationState.OCCUPIED_PLACE -> {
                binding.textView.background =
                    ContextCompat.getDrawable(context, R.drawable.circle_black)
                binding.textView.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.place_color_disable))
                binding.textView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            PlaceReservationState.YOUR_PLACE -> {
                binding.textView.background =
                    ContextCompat.getDrawable(context, R.drawable.circle_corporate)
                binding.textView.backgroundTintList = ColorStateList.valueOf(tintColor)
                binding.textView.setTextColor(textColor)
            }
        }
    }
}
