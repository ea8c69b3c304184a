/*
 * Pages product pairs below a single header that holds search, category tabs, highlights, filter
 * labels and sort controls. Position 0 is the header, bound by CategoryViewHolder from the shared
 * filterState and the highlights field; every later position shows getItem(position - 1) through
 * ProductViewHolder. The adapter is also the listener for the filter and sort dialogs: it writes
 * their results into filterState and reports them to delegate. The header holder keeps the same
 * filterState object, so its next bind shows the new values. mode.first picks how much of the
 * header is laid out: search mode only refreshes the filters, while category mode lays out
 * highlights, labels and sort text.
 */
package shop.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import common.databinding.ItemSelfTrainingTemplateBinding
import shop.databinding.HeaderCategoryShopBinding
import shop.model.SortOrder
import shop.ui.dialogs.ShopFilterDialog
import shop.ui.dialogs.ShopSortDialog
import shop.ui.viewholders.ProductViewHolder

/**
 * filterState goes to the header holder when the holder is created and is changed in place by the
 * dialog callbacks, so the adapter and the holder read the same values.
 */
class ShopCategoriesAdapter(
    private val delegate: ShopCategoriesListener,
    private val fragmentManager: FragmentManager,
    private var filterState: ShopFilterState,
    private val categories: ShopCategoriesDto,
    private val currency: Currency,
    private val horizontalPadding: Int,
    private val verticalPadding: Int,

    ) :
    PagingDataAdapter<Pair<Product, Product?>, RecyclerView.ViewHolder>(DiffCallback),
    ShopFilterDialog.ShopFilterListener,
    ShopSortDialog.ShopSortListener {

    /**
     * Read only when the header binds, so new highlights appear once the header is bound again.
     */
    var highlights: ShopHighlightsProducts? = null
    /**
     * Replaces both the filter map and its display labels before telling delegate that the filters
     * changed.
     */
    override fun onFilterApplied(
        filter: LinkedHashMap<String, ArrayList<String>>,
        filterLabelsTvList: ArrayList<String>,
    ) {
        filterState.filters = filter
        filterState.labels = filterLabelsTvList
        delegate.onFiltersChanged()
    }

    /**
     * Stores the chosen order and reports it to delegate through onSortOpened.
     */
    override fun onSortChanged(sortSelected: SortOrder) {
        filterState.sort = sortSelected
        delegate.onSortOpened()
    }

    /**
     * The paged count plus one for the header; an empty page still gives 1, so the header is
     * always present.
     */
    override fun getItemCount() = super.getItemCount() + 1

    /**
     * Code 0 marks the header and 1 a product row, matching onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> {
                with(holder) {
                    // The this@ labels select the adapter's fields. Inside with(holder), the bare
                    // names would resolve to the holder's own members, which this method reads
                    // elsewhere as holder.filterState.
                    val filterState = this@ShopCategoriesAdapter.filterState
                    val highlights = this@ShopCategoriesAdapter.highlights
                    binding.apply {
                        searchComponent.setHint(root.context.getString(R.string.txt_search))
                        searchComponent.apply {
                            // Remueve y depues agrega el text watcher para evitar que se llame el listener
                            (this.binding.etSearch as TextInputEditText)
                                .removeTextChangedListener(
                                    textWatcher
                                )
                            // mode.second is the text placed in the search field; mode.first
                            // chooses the layout branch further down.
                            this.setText(filterState.mode.second)
                            (this.binding.etSearch as TextInputEditText).addTextChangedListener(
                                textWatcher
                            )
                            this.setActionSearch(actionSearch)
                        }
                        filterTabsCategories.apply {
                            val tabListener = tabListener
                            // The tab listener stays detached while tabs are added and selected in
                            // code, and is attached again only after selectTab, so these
                            // programmatic changes do not reach it.
                            this.removeOnTabSelectedListener(tabListener)
                            // Tabs are added only while reloadTabs is set, and the flag is cleared
                            // right after, so binding the same holder again does not add them a
                            // second time.
                            if (reloadTabs) {
                                for (category in shopCategories.categories) {
                                    val tab = this.newTab()
                                    tab.setText(category.name)
                                    this.addTab(tab)
                                }
                            }
                            reloadTabs = false

                            // -1 when the selected category is not among the tabs
                            var selectedPosition = -1
                            var count = 0
                            // Finds the index of the category whose id matches the selected one;
                            // the index lines up with a tab because the tabs were added from this
                            // same list in the same order. Example: ids 5, 8 and 9 with a selected
                            // id of 8 give 1, while a null selection never matches and leaves -1.
                            for (cat in shopCategories.categories) {
                                if (filterState.selectedCategory != null && cat.id == filterState.selectedCategory?.id) {
                                    selectedPosition = count
                                    break
                                }
                                count++

                            }
                            this.selectTab(this.getTabAt(selectedPosition), true)
                            btnBottomBackContainer.apply {
                                flTrash.visibility = View.VISIBLE
                                addOnTabSelectedListener(
                                    tabListener
                                )
                                // The bottom container's trash slot is reused as a filter button
                                // that opens the filter dialog.
                                ivTrash.setImageResource(R.drawable.ic_filter)
                                tvTrashLabel.text =
                                    binding.root.context.getString(R.string.btn_txt_filter_by)
                                flTrash.setOnClickListener { showFilterDialog() }
                            }
                        }

                        ivSort.setOnClickListener { showSortDialog() }
                        tvSort.setOnClickListener { onSortLabelClicked() }
                        // Search mode only refreshes the filters, category mode builds the full
                        // header, and any other mode leaves the views as they are.
                        when (filterState.mode.first) {
                            ModeShopAdapterTypeEnum.SEARCH_PRODUCT -> {
                                refreshFilters()
                            }
                            ModeShopAdapterTypeEnum.CATEGORY_PRODUCTS -> {
                                binding.tvSearchProduct.requestFocus()
                                filterTabsCategories.visibility = View.VISIBLE
                                tvNameTypeProductsHighlights.apply {
                                    val recyclerView = rvProductsHighlights
                                    val context = this@with.itemView
                                    // Highlights show only when the field is set and has products;
                                    // a new horizontal HighlightsProductsAdapter is attached on
                                    // each such bind, and the heading takes the selected
                                    // category's name. Otherwise the heading and the list are both
                                    // hidden.
                                    if (highlights != null && highlights.productsHighlights.isNotEmpty()) {
                                        recyclerView.setHasFixedSize(true)
                                        recyclerView.layoutManager =
                                            LinearLayoutManager(
                                                context.context,
                                                LinearLayoutManager.HORIZONTAL,
                                                false
                                            )
                                        text = holder.filterState.selectedCategory?.name
                                        recyclerView.adapter = HighlightsProductsAdapter(
                                            highlights,
                                            categoryCallback,
                                            currency
                                        )
                                        this.visibility = View.VISIBLE
                                        recyclerView.visibility = View.VISIBLE
                                    } else {
                                        this.visibility = View.GONE
                                        recyclerView.visibility = View.GONE
                                    }
                                }

                                // sort may be null, as the null branch below handles; filter
                                // labels are only laid out when the selected category has
                                // children.
                                filterState.sort.let { sort ->
                                    val labels = filterState.labels
                                    val subCategories = holder.filterState.selectedCategory?.children
                                    if (!subCategories.isNullOrEmpty()) {
                                        if (!labels.isNullOrEmpty()) {
                                            // More than two labels: the labels are joined one per
                                            // line, the bottom filter button gives way to llTrash,
                                            // and ibReset toggles expansion. Example: Red, M and
                                            // Cotton give three lines and a visible ibReset.
                                            if (labels.size > 2) {
                                                // This runs after the highlights block, so a label
                                                // display overrides the highlight visibility set
                                                // above.
                                                binding.rvProductsHighlights.visibility = View.GONE
                                                binding.tvNameTypeProductsHighlights.visibility =
                                                    View.GONE
                                                // isExpanded is a local captured by the click
                                                // lambda, so every bind starts it collapsed again.
                                                var isExpanded = false
                                                val filters = labels.joinToString("\n") { it }
                                                binding.llFilterLabels.visibility = View.VISIBLE
                                                btnBottomBackContainer.flTrash.visibility = View.GONE
                                                binding.llTrash.visibility = View.VISIBLE
                                                binding.tvFiltersChosen.text = filters

                                                binding.ibReset.visibility = View.VISIBLE
                                                binding.ibReset.setOnClickListener {
                                                    isExpanded = !isExpanded
                                                    toggleFilterLabels(labels, isExpanded)
                                                }
                                            } else if (labels.size <= 2) {
                                                // One or two labels give the same layout without the
                                                // toggle, because ibReset is hidden.
                                                binding.rvProductsHighlights.visibility = View.GONE
                                                binding.tvNameTypeProductsHighlights.visibility =
                                                    View.GONE
                                                binding.llFilterLabels.visibility = View.VISIBLE
                                                btnBottomBackContainer.flTrash.visibility = View.GONE
                                                binding.llTrash.visibility = View.VISIBLE
                                                val filters = labels.joinToString("\n") { it }
                                                binding.tvFiltersChosen.text = filters
                                                binding.ibReset.visibility = View.GONE
                                            }
                                        } else {
                                            // With no labels chosen, the label row stays visible,
                                            // the filter button is shown and llTrash is hidden.
                                            binding.llFilterLabels.visibility = View.VISIBLE
                                            btnBottomBackContainer.flTrash.visibility = View.VISIBLE
                                            binding.llTrash.visibility = View.GONE
                                        }
                                    } else {
                                        // Without subcategories the whole label row is hidden.
                                        binding.llFilterLabels.visibility = View.GONE
                                    }

                                    // A null sort shows the same label as ASCENDING_PRICE.
                                    tvSortLabel.text = root.context.getString(
                                        when (sort) {
                                            SortOrder.ASCENDING_PRICE -> R.string.txt_ascending_price
                                            SortOrder.DESCENDING_PRICE -> R.string.txt_descending_price
                                            SortOrder.NAME_ASCENDING -> R.string.txt_order_az
                                            SortOrder.NAME_DESCENDING -> R.string.txt_order_za
                                            null -> R.string.txt_ascending_price
                                        }
                                    )
                                    tvSortLabel.visibility = View.VISIBLE
                                    ivSortArrow.visibility = View.VISIBLE
                                    // Reads as the products string, a space, then the selected
                                    // category's name.
                                    tvCategoryContentItems.text = String.format(
                                        "%s %s",
                                        root.context.getString(R.string.txt_products),
                                        holder.filterState.selectedCategory?.name
                                    )
                                    // tvSort offers sorting while no order is chosen and offers
                                    // reset once one is; its click goes to onSortLabelClicked.
                                    tvSort.text = root.context.getString(
                                        if (sort == null) R.string.txt_sort_for
                                        else R.string.btn_txt_reset
                                    )
                                    tvSort.visibility = View.VISIBLE
                                }
                            }
                            else -> Unit
                        }
                    }
                }
            }
            is ProductViewHolder -> {
                // Skips past the header. PagingDataAdapter.getItem returns null for a placeholder
                // that has not loaded yet, and such a row is left unbound.
                val product = getItem(position - 1)
                if (product != null) {
                    holder.bind(product)
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = HeaderCategoryShopBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // Padding for both the header and its bottom container comes from the constructor
                // values.
                binding.setHorizontalPadding(horizontalPadding)
                binding.setVerticalPadding(verticalPadding)
                binding.btnBottomBackContainer.setHorizontalPadding(horizontalPadding)
                binding.btnBottomBackContainer.setVerticalPadding(verticalPadding)
                // The adapter passes itself as both dialog listeners, so dialog results come back
                // to onFilterApplied and onSortChanged; it also passes its own filterState object.
                CategoryViewHolder(
                    binding = binding,
                    listener = delegate,
                    filterState = filterState,
                    shopCategories = categories,
                    fragmentShopSortListener = this,
                    fragmentShopFilterListener = this,
                    fragmentManager = fragmentManager,
                    currency = currency
                )
            }
            else -> {
                // Product rows use delegate as their listener and share the currency.
                ProductViewHolder(
                    ItemSelfTrainingTemplateBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), delegate, currency
                )
            }
        }
    }

    /**
     * Tells the paging diff whether two product pairs are the same row and whether that row's
     * content changed.
     */
    object DiffCallback : DiffUtil.ItemCallback<Pair<Product, Product?>>() {
        override fun areItemsTheSame(
            oldItem: Pair<Product, Product?>,
            newItem: Pair<Product, Product?>,
        ): Boolean {
            // Two pairs are the same item only when both products are equal by equals; a null
            // second matches only another null.
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }

        override fun areContentsTheSame(
            oldItem: Pair<Product, Product?>,
            newItem: Pair<Product, Product?>,
        ): Boolean {
            // The content counts as unchanged when the first ids match and the second ids match.
            // Two null seconds give null == null, which is true, so pairs with one product compare
            // by the first id alone.
            return oldItem.first.id == newItem.first.id && oldItem.second?.id == newItem.second?.id
        }
    }
}
