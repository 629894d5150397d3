/*
 * Shows a checkable list of filter labels followed by one submit row, and turns the checked rows
 * into a comma-joined string of their Int values for a filter listener. The rows live in a
 * companion list that each constructor rebuilds, and the checked positions live in a companion set
 * on ViewHolder, so both are shared by every adapter and holder. Tapping a label or its check box
 * edits that set and redraws all rows. The submit button snapshots the set and passes
 * filterPredicate's result to filterlistener, which must be assigned before the first bind.
 */
package ua.calmenia.ui.content.promoShop.dialog

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView

import ua.calmenia.R

class FilterAdapter(sorttypes: List<Pair<String?, Int?>>) : RecyclerView.Adapter<FilterAdapter.ViewHolder>() {
    lateinit var
            filterlistener : FilterDialog.onFilterTypeListener

    sealed class ListItem {

        class FilterItem(var produkt:Pair<String?, Int?>) : ListItem()
        class SubmitFilterItem : ListItem()
    }


    /**
     * Clears the shared list first so a new adapter replaces the old rows rather than adding to
     * them; e.g. three sort types give four rows, positions 0 to 2 as filters and 3 as the submit
     * row.
     */
    init {
        data.clear()
        sorttypes.forEach {
            data.add(ListItem.FilterItem(it))
        }
        data.add(ListItem.SubmitFilterItem())
    }


    override fun onBindViewHolder(holder: FilterAdapter.ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, filterlistener)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * Any view type other than ITEM_TYPE gets the submit layout; both kinds use the same
     * ViewHolder, and bind tells them apart by item class.
     */
    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int): FilterAdapter.ViewHolder {
        val view = if (viewType != ITEM_TYPE) LayoutInflater.from(parent.context).inflate(R.layout.item_filter_submit, parent, false)
        else LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
        return ViewHolder(view,this)

    }
    /**
     * Only the last row is the footer, matching the SubmitFilterItem that init appends at the end.
     */
    override fun getItemViewType(position:Int) : Int {
        return if (position == data.size -1) ITEM_FOOTER_TYPE
        else ITEM_TYPE
    }




    class ViewHolder(itemView: View, var filterAdapter: FilterAdapter) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /**
             * Starts as {0}, the no-filter row, and keeps insertion order; being in a companion,
             * it carries over to any adapter created later.
             */
            var checkPosutions : MutableSet<Int> = mutableSetOf(0)
            /**
             * Copy of checkPosutions taken when the submit button is pressed.
             */
            var oldcheckPosutions: MutableSet<Int> = mutableSetOf(0)
                fun filterPredicate():String? {
                    return try {
                        // Maps each checked position to its FilterItem's Int, drops null values
                        // and joins the rest with commas; e.g. checked {1, 3} holding 5 and 9
                        // gives "5,9". Returns null when no values remain, or when any lookup
                        // throws, such as a checked position landing on the submit row and failing
                        // the cast.
                        var list:MutableList<Int?> = ArrayList()
                        checkPosutions.forEach {
                            val i = data[it] as ListItem.FilterItem
                            val elem:Int? = i.produkt.second
                            elem?.let {
                                list.add(it)
                            }

                        }
                        list.remove(null)
                        if (!list.isEmpty()) {
                            Log.d("TAG", "${list.joinToString(",")} ${list.size}")
                        list.joinToString(",")
                        }
                        else null
                    }catch (e:Exception) {
                        null
                    }
                }
        }

        // Position 0 stands for "no filter": choosing it drops all others, choosing another drops it.
        fun onClick(view:View?,item:ListItem) {
            // The find yields this row's position if it is already checked, otherwise null.
            val pos : Int? = checkPosutions.find {
                layoutPosition ==  it
            }
            if (pos != null && pos == layoutPosition) {
                    checkPosutions.remove(layoutPosition)
                    // Unchecking the last checked row falls back to {0}, so the set is never
                    // empty.
                    if (checkPosutions.size == 0) checkPosutions.add(0)
                }
            else {
                    if (layoutPosition == 0) checkPosutions.clear() else checkPosutions.remove(0)
                    checkPosutions.add(layoutPosition)
                }

            // Redraws every row, because one tap can uncheck position 0 or all the other rows.
            filterAdapter.notifyDataSetChanged()




        }
        /**
         * Listeners are set again on each bind because holders are recycled; onClick reads
         * layoutPosition when tapped, so it acts on the row shown at that moment.
         */
        fun bind(item: ListItem,filterlistener: FilterDialog.onFilterTypeListener ) {
            when (item) {
                is ListItem.FilterItem -> {

                    val produkt = item
                    (itemView.findViewById<TextView>(R.id.childTitleTextView)).setText(produkt.produkt.first)
                    itemView.findViewById<TextView>(R.id.childTitleTextView).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                           onClick(view,item)
                        }
                    })
                    itemView.findViewById<CheckedTextView>(R.id.childCheckedTextView).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            onClick(view,item)
                        }
                    })
                    val pos : Int? = checkPosutions.find {
                        layoutPosition ==  it
                    }
                    (itemView.findViewById<CheckedTextView>(R.id.childCheckedTextView)).setChecked(pos != null)
                    val i = if (pos != null) R.color.pink_text_shop else R.color.black
                    (itemView.findViewById<TextView>(R.id.childTitleTextView)).setTextColor(
                            ContextCompat.getColor(itemView.context,i))


                }
                is ListItem.SubmitFilterItem -> {
                    val submit = item
                    // With ?. a submit layout lacking btnOkTypes just gets no listener.
                    itemView.findViewById<View>(R.id.btnOkTypes)?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view:View?) {
                            // Saves the current selection before reporting it, then sends the
                            // joined values, or null when no checked row carries a value.
                            filterlistener.let {it ->
                                oldcheckPosutions.clear()
                                oldcheckPosutions.addAll(checkPosutions)
                                it.onFilter(filterPredicate())
                            }

                        }
                    })


                }

            }
        }
    }

    companion object {
        private const val ITEM_TYPE = 1
        private const val ITEM_FOOTER_TYPE = 2
        /**
         * Lives in the outer companion so filterPredicate, which has no adapter reference, can
         * look up rows by position.
         */
        private val data = ArrayList<ListItem>()

    }


}
