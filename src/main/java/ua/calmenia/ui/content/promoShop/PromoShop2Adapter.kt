/*
 * Feeds a RecyclerView with shop products. Assigning produkts pairs each one with the current
 * program as a ListItem, and the observable data property diffs the old list against the new one
 * and dispatches the changes to the adapter. Each ViewHolder binds one item: the default in-store
 * variant's image via Glide, a label from that variant's attributes, the name, and a price shown
 * in two sizes. The listener must be set with addOnShopItemClickListener before the first view
 * holder is created.
 */
package ua.calmenia.ui.content.promoShop

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.item_shop_2.view.*

import ua.calmenia.R
import ua.calmenia.api.models.show.FullProgram
import ua.calmenia.ui.content.promoShop.data.product.ProductsInStoreItem
import ua.calmenia.ui.content.promoShop.data.product.Produkt
import ua.calmenia.ui.content.promoShop.util.calculateDiff

class PromoShop2Adapter(context: Context, produkts:List<Produkt>,program:FullProgram) : RecyclerView.Adapter<PromoShop2Adapter.ViewHolder>() {


    /**
     * Each assignment rebuilds data from the new list, pairing every product with the program held
     * at that moment. Changing program alone leaves existing items untouched until produkts is set
     * again.
     */
    var produkts: List<Produkt> = produkts
        set(value) {
            field=value

            data=value.map { ListItem.ProduktItem(it,program) }
        }

    var program = program

    lateinit var onShopItemClickListener: PromoShop2Fragment.OnShopItemClickListener

    fun addOnShopItemClickListener(listner: PromoShop2Fragment.OnShopItemClickListener) {
        onShopItemClickListener = listner
    }


    sealed class ListItem {
        data class ProduktItem(var produkt: Produkt,var program: FullProgram) : ListItem()
    }


    private val glide = Glide.with(context)


    /**
     * Each replacement diffs the previous list against the new one and dispatches the result to
     * this adapter, so only changed rows are notified.
     */
    private var data by Delegates.observable<List<ListItem>>(arrayListOf()) { _, old, new ->
        calculateDiff(old, new).dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], glide)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_shop_2, parent, false)
        // This reads the lateinit listener, so it throws if no listener has been set yet.
        return ViewHolder(itemView, onShopItemClickListener)
    }


    class ViewHolder(itemView: View,var onShopItemClickListener: PromoShop2Fragment.OnShopItemClickListener) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ListItem, glide: RequestManager) {

            when (item) {
                is ListItem.ProduktItem -> {
                    val produktItem = item
                    // Only the first variant flagged isDefault is used. With none, the image is
                    // cleared and the label hidden, so a recycled view keeps nothing from its
                    // earlier row.
                    val item = produktItem.produkt.productsInStore.firstOrNull{it.isDefault}
                    if (item !=null){

                        glide.load(item.image)
                            .into(itemView.mobile1_iv)
                        val title = itemView.title
                        updateTitle(title,item)
                    }  else{
                        Glide.clear(itemView.mobile1_iv)
                        val title = itemView.title
                        title.visibility = View.GONE
                    }

                    itemView.name_tv.text = produktItem.produkt.name
                    setPrice(itemView.price_tv, produktItem.produkt.price,produktItem.program.pointsName)

                    itemView.setOnClickListener {
                        onShopItemClickListener.onShopItemClick(produktItem.produkt)

                    }

                }
            }
        }

        /**
         * Shows the value of the first attribute titled popular_first, new_first or action_first,
         * then stops. If none matches, the label is hidden.
         */
        fun updateTitle(itemView: TextView, prduktsInStoreItem: ProductsInStoreItem?) {
            for (atr in prduktsInStoreItem?.attributes?.attributes!!) {
                when (atr.title){
                    "popular_first","new_first","action_first"-> {
                        itemView.visibility = View.VISIBLE
                        itemView.text = atr.value
                        return
                    }
                }
            }
            itemView.visibility = View.GONE
        }


        /**
         * For price 120 and pointsName "pts", the text is "120 " at normal size followed by "pts"
         * at 0.85 size. With a null pointsName, only "120 " is shown.
         */
        private fun setPrice(price_tv: TextView,price:Int,pointsName:String?) {

            val spannne = SpannableString("$price ".toUpperCase())
            spannne.setSpan(RelativeSizeSpan(1.0f), 0, spannne.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val dspan = SpannableString("${pointsName}")
            dspan.setSpan(RelativeSizeSpan(0.85f),0,dspan.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            price_tv.text=spannne
            if (pointsName!=null) price_tv.append(dspan)

        }

    }
}
