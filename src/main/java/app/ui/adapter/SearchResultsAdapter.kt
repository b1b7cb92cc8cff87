/*
 * Shows a mixed list of language rows and string headers in a RecyclerView and narrows it by a
 * search text through its Filter. The row layout and binding come from each item's type code: 0
 * and 1 carry an AvailableLanguageModel, 2 carries a header String. submitList sets both allItems
 * and items, the filter always reads allItems, and publishResults replaces only items, so a blank
 * search brings the full list back. Row clicks go to itemClickListener and action-button clicks to
 * actionClickListener; both are lateinit, so they must be assigned before the first click.
 */
package app.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderItemBinding
import app.binding.FlipperCardBinding
import app.util.getColorResource
import app.util.setOnSingleClickListener
import com.evdavik.translator.data.model.AvailableLanguageModel
import com.evdavik.translator.data.model.CombinedResults
import com.sldroid.sinhalatranslator_v1.R
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern

class SearchResultsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    /**
     * Rows currently displayed; replaced by each filter result.
     */
    var items: List<CombinedResults> = emptyList()
    /**
     * Unfiltered source list that every search runs against.
     */
    var allItems: List<CombinedResults> = emptyList()
    lateinit var itemClickListener: OnItemClickListener
    lateinit var actionClickListener: OnActionClickListener


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 2 gets the header layout; every other type, including 0 and 1, uses the flipper
            // card layout.
            2 -> {
                val binding = HeaderItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.header_row, parent, false)
                )
                HeaderViewHolder(binding.root)
            }
            else -> {
                val binding = FlipperCardBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.single_item_row_end_img, parent, false)
                )
                SingleItemViewHolder(binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type read here matches getItemViewType, so the holder's layout fits the binding
        // class cast below.
        val item = items[position]

        when (item.type) {
            0 -> {
                val data = item.result as AvailableLanguageModel
                val currentItem = FlipperCardBinding.bind(holder.itemView)
                // Recycled cards may still show child 1 from an earlier action click, so each bind
                // resets the flipper to its first child.
                currentItem.viewFlipper.setActiveChild(0)


                currentItem.textView.text = data.name

                currentItem.textView.setTextColor(getColorResource(currentItem.textView.context, R.color.colorPrimary))

                currentItem.imageView.setImageResource(R.drawable.ic_baseline_bubble_chart_24)

                currentItem.imageView.imageTintList =
                    ColorStateList.valueOf(getColorResource(currentItem.imageView.context, R.color.colorPrimary))

                // Type 0 rows show the divider and never the action button.
                currentItem.dividerView.visibility = View.VISIBLE
                currentItem.buttonAction.visibility = View.GONE

                currentItem.root.setOnSingleClickListener {
                    itemClickListener.onItemClick(item.type, data)
                }
            }
            1 -> {
                val data = item.result as AvailableLanguageModel
                val currentItem = FlipperCardBinding.bind(holder.itemView)
                currentItem.viewFlipper.setActiveChild(0)

                currentItem.textView.text = data.name

                // INVISIBLE rather than GONE keeps the check image's space in the layout when
                // unchecked.
                currentItem.imageView.visibility =
                    if (data.isChecked) View.VISIBLE else View.INVISIBLE
                currentItem.buttonAction.visibility =
                    if (data.isOfflineSupported) View.VISIBLE else View.GONE
                // Available languages show the delete icon; others show the download arrow.
                currentItem.buttonAction.setImageResource(
                    if (data.isAvailable) R.drawable.ic_baseline_delete_forever_24 else R.drawable.ic_down_arrow
                )

                // Flips the card to its second child before notifying the listener; this is a
                // plain click listener, unlike the row's single-click one.
                currentItem.buttonAction.setOnClickListener {
                    currentItem.viewFlipper.setActiveChild(1)
                    actionClickListener.onActionClick(item.type, data)
                }

                currentItem.root.setOnSingleClickListener {
                    itemClickListener.onItemClick(item.type, data)
                }
            }
            2 -> {
                // Header rows hold their title text directly as the result.
                val data = item.result as String
                val currentItem = HeaderItemBinding.bind(holder.itemView)
                currentItem.titleText.text = data
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getFilter(): Filter {
        // Each call returns a new filter instance bound to this adapter's lists.
        return ResultsFilter()
    }

    fun submitList(list: List<CombinedResults>) {
        // Both lists point at the same list until a search replaces items.
        allItems = list
        items = list
        notifyDataSetChanged()
    }

    inner class ResultsFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {

            val constraintString = constraint.toString()

            // Only type 1 rows are searched, so headers and type 0 rows never appear in a
            // non-blank result.
            val newFilteredList: ArrayList<CombinedResults> = if (constraintString.isNotBlank()) {
                val languageRows: MutableList<CombinedResults> = ArrayList()
                val filteredList: ArrayList<CombinedResults> = ArrayList()
                for (languageRow in allItems.filter { it.type == 1 }) {
                    languageRows.add(languageRow)
                }
                for (row in languageRows) {
                    // The search text is matched literally, not as a regular expression
                    val pattern =
                        Pattern.compile("(?<=" + Pattern.quote(constraintString.toLowerCase(Locale.getDefault())) + ").*")
                    // The lookbehind finds a position right after the search text, so this
                    // succeeds whenever the text occurs anywhere in the name; lower-casing both
                    // sides makes it case-insensitive, e.g. "HAL" matches "Sinhala".
                    if (pattern.matcher((row.result as AvailableLanguageModel).name.toLowerCase(Locale.getDefault())).find()) {
                        filteredList.add(row)
                    }
                }
                // The HashSet drops rows that are equal as CombinedResults, but does not keep the
                // original row order.
                val setItems: Set<CombinedResults> = HashSet(filteredList)
                filteredList.clear()
                filteredList.addAll(setItems)
                filteredList
            } else {
                // A blank search returns the full list unchanged.
                allItems as ArrayList<CombinedResults>
            }
            return FilterResults().apply {
                values = newFilteredList
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null) {
                // Runs on the UI thread and replaces only items, leaving allItems intact for the
                // next search.
                items = results.values as List<CombinedResults>
                notifyDataSetChanged()
            }
        }
    }


    inner class SingleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(type: Int, model: AvailableLanguageModel)
    }

    interface OnActionClickListener {
        fun onActionClick(type: Int, model: AvailableLanguageModel)
    }
}
