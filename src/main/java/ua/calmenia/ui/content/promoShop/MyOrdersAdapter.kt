/*
 * Shows shop orders in a RecyclerView, one row per order with product name, creation date, status
 * label and first store image. Assigning orders wraps each order with the current program into a
 * row item. The observable data property then pushes the difference between the old and new rows
 * to the adapter. ViewHolder.bind fills a recycled row from one item using the shared Glide
 * request manager.
 */
package ua.calmenia.ui.content.promoShop

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlin.properties.Delegates

import ua.calmenia.R
import ua.calmenia.api.models.show.FullProgram
import ua.calmenia.ui.content.promoShop.data.order.Order
import ua.calmenia.ui.content.promoShop.util.calculateOrdersDiff
import ua.calmenia.ui.views.GoldenAspectRatioImageView

class MyOrdersAdapter(context: Context, orders: List<Order>, program: FullProgram) : RecyclerView.Adapter<MyOrdersAdapter.ViewHolder>() {

    /**
     * Created once from the constructor context and handed to every bind call, so all image loads
     * share one request manager.
     */
    private var glide: RequestManager = Glide.with(context)

    /**
     * The constructor value goes straight into the backing field without running this setter, so
     * rows only appear after a later assignment; each assignment replaces data and triggers a
     * diff.
     */
    var orders: List<Order> = orders
        set(value) {
            field = value
            data = value.map {
                ListItem.ProduktItem(it,program)
            }
        }

    var program: FullProgram = program


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ListItem, glide: RequestManager) {

            when (item) {
                is ListItem.ProduktItem -> {
                    itemView.findViewById<TextView>(R.id.nameTextView).text = item.order.product?.name
                    // The timestamp is in seconds and is converted to milliseconds
                    item.order.createdDate?.toLong()?.let {
                        // For example, a createdDate of 1,000,000 seconds becomes 1,000,000,000
                        // ms. When createdDate is null, the date view keeps whatever text it had.
                        val date = Date(item.order.createdDate!!.toLong() * 1000)
                        val format = SimpleDateFormat("dd/MM/yyyy")
                        itemView.findViewById<TextView>(R.id.dateTextView).text = format.format(date)
                    }

                    showStatus(item)

                    glide.load(item.order.product?.productsInStore?.firstOrNull()?.image).into(itemView.findViewById<GoldenAspectRatioImageView>(R.id.orderImageView))
                }

                }
        }
        private fun showStatus(item: ListItem.ProduktItem) {
            // Statuses other than the three listed leave the text and color from the row's
            // previous use.
            when (item.order.status) {
                "IN_PROGRESS" -> {
                    itemView.findViewById<TextView>(R.id.statusTextView).text = "В ОБРОБЦІ"
                    itemView.findViewById<TextView>(R.id.statusTextView).setTextColor(Color.GRAY)
                }
                "COMPLETE" -> {
                    itemView.findViewById<TextView>(R.id.statusTextView).text =  "ОБРОБЛЕНО"
                    itemView.findViewById<TextView>(R.id.statusTextView).setTextColor(Color.GREEN)
                }
                "CANCELED" -> {
                    itemView.findViewById<TextView>(R.id.statusTextView).text = "СКАСОВАНО"
                    itemView.findViewById<TextView>(R.id.statusTextView).setTextColor(Color.RED)
                }

            }
        }
    }

    /**
     * Starts empty. Each reassignment passes the old and new lists to calculateOrdersDiff and
     * dispatches the result to this adapter, so rows change by that diff instead of a full
     * refresh.
     */
    private var data: List<ListItem> by Delegates.observable(ArrayList()) { _, old, new ->
        calculateOrdersDiff(old, new).dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], glide)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_order, parent, false)
        return ViewHolder(view)
    }

    sealed class ListItem{
        data class ProduktItem(val order: Order,var program: FullProgram) : ListItem()
    }

}
