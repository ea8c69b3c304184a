/*
 * Shows one selected product above a list of highlighted product pairs in a RecyclerView. Position
 * 0 is always a header bound from productSelected, showing its name, an optional description and
 * its price. Each later position n shows highlightsProducts[n - 1] through ProductViewHolder.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all use the same codes, 0 for the
 * header and 1 for a row. The listener and currency given to the constructor go to every view
 * holder created here, and the header hides its expand button and highlights heading when the
 * highlight list is empty.
 */
package shop.ui.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import common.databinding.ItemSelfTrainingTemplateBinding
import common.extensions.format
import shop.databinding.HeaderShopProductBinding
import shop.ui.viewholders.ProductViewHolder

/**
 * The adapter keeps a reference to the highlight list and reads it on every count and bind, but
 * never changes it.
 */
class ProductDetailAdapter(
    private val productSelected: Product,
    private val highlightsProducts: ArrayList<Pair<Product, Product?>>,
    private val listener: ProductListener,
    private val currency: Currency,
    private val horizontalPadding: Int,
    private val verticalPadding: Int,

    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One extra slot for the header: three highlight pairs give a count of 4, covering positions 0
     * to 3.
     */
    override fun getItemCount(): Int {
        return highlightsProducts.size + 1
    }

    /**
     * Code 0 marks the header and 1 a product row; onCreateViewHolder switches on the same two
     * values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductHeaderViewHolder -> {
                with(holder) {
                    // True whenever at least one highlight pair exists; it drives the expand
                    // button and the highlights heading at the end of this block.
                    val lastPosition = highlightsProducts.isNotEmpty()
                    binding.tvNameProductSelected.text = product.name
                    val shortDescription = product.description
                    // A null or empty description hides the text together with shCenter and
                    // shBottom; otherwise all three are shown and the text is filled.
                    if (shortDescription.isNullOrEmpty()) {
                        binding.shCenter.visibility = View.GONE
                        binding.shBottom.visibility = View.GONE
                        binding.tvDescriptionProductSelected.visibility = View.GONE
                    } else {
                        binding.shCenter.visibility = View.VISIBLE
                        binding.shBottom.visibility = View.VISIBLE
                        binding.tvDescriptionProductSelected.visibility = View.VISIBLE
                        binding.tvDescriptionProductSelected.text = product.description
                    }
                    // The price views are only touched when priceProduct is present.
                    product.priceProduct?.let { price ->
                        val costBeforeDiscount = price.priceBeforeDiscount
                        binding.apply {
                            // A positive priceBeforeDiscount counts as a discount, so the old
                            // amount is shown struck through beside the current price; zero or a
                            // negative value hides it. Each price text is the result of format(2)
                            // followed directly by the currency symbol, with no space between
                            // them.
                            if (costBeforeDiscount > 0.0) {
                                // The strike-through bit is OR-ed into the existing paint flags,
                                // so any flags already set stay set.
                                tvPriceBeforeDiscount.paint.flags =
                                    tvPriceBeforeDiscount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                                tvPriceBeforeDiscount.text =
                                    String.format("%s%s", price.priceBeforeDiscount.format(2), currency.symbol)
                                tvPriceBeforeDiscount.visibility = View.VISIBLE
                                tvPriceProductSelected.text =
                                    String.format("%s%s", price.price.format(2), currency.symbol)
                            } else {
                                tvPriceProductSelected.text =
                                    String.format("%s%s", price.price.format(2), currency.symbol)
                                tvPriceBeforeDiscount.visibility = View.GONE
                            }
                        }
                    }
                    binding.ibShowDescriptionProductSelected.visibility =
                        if (lastPosition) View.VISIBLE else View.GONE
                    binding.shHighlights.visibility = if (lastPosition) View.VISIBLE else View.GONE
                }
            }
            is ProductViewHolder -> {
                // Shifts by one to skip the header: position 1 reads index 0, and position 3 reads
                // index 2.
                val product = highlightsProducts[position - 1]
                holder.bind(product)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // The header is inflated without attaching it, because the RecyclerView adds the
                // view itself; the padding values go both to the binding and to the holder.
                val binding = HeaderShopProductBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.setHorizontalPadding(horizontalPadding)
                binding.setVerticalPadding(verticalPadding)
                ProductHeaderViewHolder(
                    binding = binding,
                    product = productSelected,
                    listener = listener,
                    currency = currency,
                    horizontalPadding = horizontalPadding,
                    verticalPadding = verticalPadding
                )
            }
            else -> {
                // Product rows share the adapter's listener and currency.
                ProductViewHolder(
                    ItemSelfTrainingTemplateBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), listener, currency
                )
            }
        }
    }
}
