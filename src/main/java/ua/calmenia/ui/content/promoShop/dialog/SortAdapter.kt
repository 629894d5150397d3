/*
 * Adapts a list of sort options into a single-choice RecyclerView list that ends with a submit
 * button row. The selection is held in checkPosution on the nested companion object, so it is
 * shared by every adapter instance and survives the dialog being recreated. Tapping an option
 * moves that shared position and rebinds the old and new rows; pressing submit stores the chosen
 * option's second value in checkType, saves the position into oldCheckPosution and passes the
 * value to sortlistener.onSort.
 */
package ua.calmenia.ui.content.promoShop.dialog

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.TextView
import ua.calmenia.R

class SortAdapter(sorttypes:List<Pair<String,String?>>) : RecyclerView.Adapter<SortAdapter.ViewHolder>() {
    /**
     * Must be set before the first bind, since onBindViewHolder passes it to every holder and a
     * lateinit read before assignment throws.
     */
    lateinit var sortlistener: SortDialog.onSortTypeListener

    sealed class ListItem{
        class SortItem(var produkt:Pair<String,String?>) : ListItem()
        class SubmitSortItem : ListItem()
    }

    private val data : MutableList<ListItem> = ArrayList()

    /**
     * Each sort option becomes one row and a single footer is appended, so three options give a
     * data size of four.
     */
    init {
        for (item in  sorttypes){
            data.add(ListItem.SortItem(item))
        }
        data.add(ListItem.SubmitSortItem())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item,sortlistener)
    }

    override fun getItemCount(): Int = data.size

    companion object {
        private val ITEM_TYPE = 1
        private val ITEM_FOOTER_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = when (viewType) {
            ITEM_TYPE -> LayoutInflater.from(parent.context).inflate(R.layout.item_sort, parent, false)
             else -> LayoutInflater.from(parent.context).inflate(R.layout.item_sort_submit, parent, false)

        }
        return ViewHolder(view,this)
    }

    /**
     * The last position is always the footer; with four rows, position 3 gets ITEM_FOOTER_TYPE and
     * positions 0 to 2 get ITEM_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == data.size-1) {
            ITEM_FOOTER_TYPE
        } else {
            ITEM_TYPE
        }
    }

    class ViewHolder(itemView: View, var sortAdapter: SortAdapter) : RecyclerView.ViewHolder(itemView){

       /**
        * Notifying both the previous and the new position rebinds the two rows, so the old one is
        * unchecked and turns black while the new one is checked and turns pink.
        */
       fun onClick(view: View?,item:ListItem){
           sortAdapter.notifyItemChanged(checkPosution)
           checkPosution = layoutPosition
           sortAdapter.notifyItemChanged(checkPosution)

       }

        fun bind(item:ListItem,sortlistener: SortDialog.onSortTypeListener) {
           when(item){
              is ListItem.SortItem -> {
                  itemView.findViewById<TextView>(R.id.childTitleTextView).text = item.produkt.first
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
                  itemView.findViewById<CheckedTextView>(R.id.childCheckedTextView).isChecked = layoutPosition == checkPosution
                  val colorRes = if (layoutPosition == checkPosution) R.color.pink_text_shop else R.color.black
                  itemView.findViewById<TextView>(R.id.childTitleTextView).setTextColor(ContextCompat.getColor(itemView.context, colorRes))
              }
              is ListItem.SubmitSortItem -> {
                  itemView.findViewById<Button>(R.id.sortButton).setOnClickListener(object : View.OnClickListener {
                      override fun onClick(view: View?) {
                          // The cast requires checkPosution to index an option row; with the
                          // default position 0 and an empty option list, data[0] is the footer and
                          // the cast throws ClassCastException.
                          checkType = (sortAdapter.data[checkPosution] as ListItem.SortItem).produkt.second
                          oldCheckPosution = checkPosution
                          sortlistener.onSort((sortAdapter.data[checkPosution] as ListItem.SortItem).produkt.second)
                      }
                  })
              }
          }
        }

        companion object {
            /**
             * checkPosution copies this initial value of 0, so the first option is selected before
             * any tap.
             */
            var oldCheckPosution = 0
           var checkPosution = oldCheckPosution
           var checkType : String? = null
        }

    }
}
