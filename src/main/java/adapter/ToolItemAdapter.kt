/*
 * Shows category, secondary and tertiary items as one flat list of text rows, and passes a tapped
 * row's id and name to the listener. The constructor copies the three lists into (id, name) pairs
 * once. onCreateViewHolder inflates item_tool, whose root must be a TextView. onBindViewHolder
 * fills that TextView and wires its click.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsania.aichat.R
import listener.ItemClickListener
import model.CategoryItem
import model.SecondaryItem
import model.TertiaryItem

class ToolItemAdapter(
    context: Context,
    categoryItems: List<CategoryItem>,
    secondaryItems: List<SecondaryItem>?,
    tertiaryItems: List<TertiaryItem>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<ToolItemAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Pairs are ordered category, then secondary, then tertiary, and a null secondary list counts
     * as empty. For example, one category item and one tertiary item give positions 0 and 1. map
     * builds new lists, so later changes to the passed lists are not shown.
     */
    private val items = categoryItems.map { it.id to it.name } +
        secondaryItems.orEmpty().map { it.id to it.name } + tertiaryItems.map { it.id to it.name }

    class ViewHolder(val txtName: TextView) : RecyclerView.ViewHolder(txtName)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.item_tool, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (id, name) = items[position]
        holder.txtName.text = name
        // Each bind replaces the click listener, so a recycled row reports the item now bound to
        // it, not its earlier one.
        holder.txtName.setOnClickListener { listener.onItemClick(id, name) }
    }
}
