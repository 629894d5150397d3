/*
 * Shows one shop product and lets the user pick one of its in-store variants through attribute
 * spinners before ordering. The product and program arrive as intent extras; initData picks the
 * default in-store item and gathers every attribute title with its distinct values, and initView
 * then fills the header, price and one spinner per title. Each spinner choice goes into myFilters;
 * once every title has a choice, findBestProduktInStore narrows the in-store items and
 * reloadAttibute2 switches the shown item and realigns the spinners. The buy button sends the
 * chosen item to the order screen, or to login when no token is stored, and a successful order
 * closes this screen too.
 */
package ua.calmenia.ui.content.promoShop.oneprodukt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import fr.ganfra.materialspinner.MaterialSpinner
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_one_produkt.*
import ua.calmenia.App
import ua.calmenia.R
import ua.calmenia.api.models.show.FullProgram
import ua.calmenia.db.SharedPreferencesHelper
import ua.calmenia.ui.content.promoShop.PromoShop2Fragment.Companion.BUNDLE_FILTER_PRODUKT_IN_STORE
import ua.calmenia.ui.content.promoShop.PromoShop2Fragment.Companion.BUNDLE_PRODUKT
import ua.calmenia.ui.content.promoShop.PromoShop2Fragment.Companion.BUNDLE_PROGRAM
import ua.calmenia.ui.content.promoShop.data.product.Attribute
import ua.calmenia.ui.content.promoShop.data.product.Produkt
import ua.calmenia.ui.content.promoShop.data.product.ProductsInStoreItem
import ua.calmenia.ui.content.promoShop.orderUI.OrderActivity
import ua.calmenia.ui.login.LoginActivity
import android.support.v7.app.AppCompatActivity

class OneProduktActivity : AppCompatActivity() {


    @Inject
    lateinit var sharedPreferencesHelper: SharedPreferencesHelper

    private lateinit var glide: RequestManager
    private lateinit var produkt: Produkt
    private lateinit var mProductsInStoreItem: ProductsInStoreItem
    private lateinit var program: FullProgram
    /**
     * Lazy, so findViewById runs only on first use, after setContentView; list position N holds
     * the spinner for the Nth filter title in the order the filters map iterates.
     */
    private val spinners: List<MaterialSpinner> by lazy {
        listOf<MaterialSpinner>(
                findViewById(R.id.attibuteSpinner1),
                findViewById(R.id.attibuteSpinner2),
                findViewById(R.id.attibuteSpinner3),
                findViewById(R.id.attibuteSpinner4),
                findViewById(R.id.attibuteSpinner5),
                findViewById(R.id.attibuteSpinner6),
                findViewById(R.id.attibuteSpinner7),
                findViewById(R.id.attibuteSpinner8),
                findViewById(R.id.attibuteSpinner9)
        )
    }

    /**
     * Request code pairing startActivityForResult in showOrderActivity with the check in
     * onActivityResult.
     */
    private val BAY_ACTIVITY = 875

    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        // Injection runs before initData and initView, which need sharedPreferencesHelper only
        // later, on a buy click.
        App.getComponent().inject(this)
        setContentView(R.layout.activity_one_produkt)
        // initData must run first: initView reads mProductsInStoreItem and filters, which initData
        // sets.
        initData()
        initView()

    }

    /**
     * filters maps each attribute title to its distinct values across all in-store items;
     * myFilters maps a title to the value currently chosen. Both are insertion-ordered, so spinner
     * order and item order follow the first appearance in the data.
     */
    private var filters = mutableMapOf<String, MutableSet<String>>()
    private var myFilters = mutableMapOf<String, String>()
    private fun initData() {
        glide = Glide.with(applicationContext)
        produkt = intent.getParcelableExtra(BUNDLE_PRODUKT)
        program = intent.getParcelableExtra(BUNDLE_PROGRAM)


        // When several items are flagged default, the last one in the list wins.
        for (item in produkt.productsInStore) {
            if (item.isDefault)
                mProductsInStoreItem = item
        }

        // Example: items with color=red and color=blue plus size=S on both give {color=[red,
        // blue], size=[S]}.
        produkt.productsInStore.forEach { productsInStore: ProductsInStoreItem ->
            productsInStore.attributes.attributes.forEach { attribute: Attribute ->
                if (filters[attribute.title] != null) {
                    filters[attribute.title]?.add(attribute.value)
                    filters.put(attribute.title, filters[attribute.title]!!)
                } else {
                    filters.put(attribute.title, mutableSetOf(attribute.value))
                }
            }
        }
        // These three titles are dropped so they get no spinner; reloadAttibute2 drops the same
        // titles from myFilters, keeping both maps comparable by size.
        filters.remove("new_first")
        filters.remove("action_first")
        filters.remove("popular_first")
    }

    fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayUseLogoEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        glide.load(mProductsInStoreItem.image).into(mobile1_iv)
        name_tv.text = produkt.name

        // setPrice appends the program's points name after the number.
        setPrice(price_tv, produkt.price, program.pointsName)
        bayButton.setOnClickListener { showOrderActivity() }
        showAttibute()
    }

    fun showAttibute() {
        var index = 0


        filters.forEach { entry: Map.Entry<String, MutableSet<String>> ->

            val adapter = AttibuteSpinnerAdapter(this, entry.value.toMutableList())
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Detached while the adapter and initial selection are set. The spinner still reports
            // the initial selection once after layout, to the listener set below, so myFilters
            // starts from the item shown.
            spinners[index].onItemSelectedListener = null
            spinners[index].adapter = adapter
            spinners[index].setPaddingSafe(0, 0, 0, 0)
            spinners[index].setHint(entry.key)
            spinners[index].setFloatingLabelText(entry.key)


            val mutableList = entry.value.toMutableList()
            val findAttributePosution = findAttributePosution(mutableList, mProductsInStoreItem, entry.key)
            if (findAttributePosution != 0)
                spinners[index].setSelection(findAttributePosution, false)


            spinners[index].onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Guard against a negative position before reading the adapter.
                    if (position < 0) return

                    myFilters[entry.key] = parent?.adapter?.getItem(position).toString()

                    // Matching starts only when every title has a chosen value, including the
                    // initial report from each spinner.
                    if (myFilters.size == filters.size) {
                        val findProduktInStore = findBestProduktInStore(entry.key)
                        reloadAttibute2(findProduktInStore)
                    }

                }
            }


            index++
        }

        // Hides spinners with no title left; e.g. 3 filter titles leave spinners 3 through 8 gone.
        while (index <= 8) {
            spinners[index].visibility = View.GONE
            index++
        }
    }

    /**
     * Keeps the in-store items whose attributes agree with every chosen value, falling back to
     * fewer filters when none agree. key is the title the user just changed and is never the one
     * dropped.
     */
    fun findBestProduktInStore(key: String): MutableList<ProductsInStoreItem>{
        var productsInStore = produkt.productsInStore.toMutableList()

        val filterProduktInStore = mutableListOf<ProductsInStoreItem>()
        // An item is collected once per mismatching attribute, so it can appear several times;
        // removing each entry is harmless since remove just returns false once the item is gone.
        productsInStore.forEach { productsInStore: ProductsInStoreItem ->
            productsInStore.attributes.attributes.forEach { attribute ->
                myFilters.forEach { entry: Map.Entry<String, String> ->
                    if (entry.key == attribute.title && entry.value != attribute.value) {
                        filterProduktInStore.add(productsInStore)
                    }
                }
            }
        }

        filterProduktInStore.forEach { productsInStore.remove(it) }

        // Nothing matches: drop the first filter other than the current one and retry
        if (productsInStore.isEmpty()) {
            for (entry in myFilters) {
               if (key != entry.key){
                   myFilters.remove(entry.key)
                   productsInStore = findBestProduktInStore(key).toMutableList()
                   // The break stops iteration right after the map was changed, so the loop never
                   // continues over the modified map.
                   break
               }

            }
        }
        return productsInStore
    }


    /**
     * Same attribute filtering as findBestProduktInStore, but with no fallback: an empty result is
     * returned as is and myFilters is left unchanged.
     */
    fun filterProduktInStore2(): MutableList<ProductsInStoreItem> {
        var productsInStore = produkt.productsInStore.toMutableList()

        val filterProduktInStore = mutableListOf<ProductsInStoreItem>()
        productsInStore.forEach { productsInStore: ProductsInStoreItem ->
            productsInStore.attributes.attributes.forEach { attribute: Attribute ->
                myFilters.forEach { entry: Map.Entry<String, String> ->
                    if (entry.key == attribute.title) {
                        if (entry.value != attribute.value) {
                            filterProduktInStore.add(productsInStore)
                        }
                    }
                }
            }
        }

        filterProduktInStore.forEach { productsInStore.remove(it) }

        return productsInStore
    }


    /**
     * Looks only at the item's attribute with the given title. Example: t=[red, blue], title color
     * and color=blue gives 2; 0 when the title is missing or its value is not in t.
     */
    private fun findAttributePosution(t: MutableList<String>, productsInStoreItem: ProductsInStoreItem, title: String): Int {
        val attribute = productsInStoreItem.attributes.attributes.firstOrNull { it.title == title } ?: return 0
        return t.indexOf(attribute.value) + 1
    }

    private fun reloadAttibute2(filterProduktInStore: MutableList<ProductsInStoreItem>) {
        // A default item among the candidates is preferred, the last one if several; otherwise the
        // first candidate.
        var filterProdukt = filterProduktInStore.findLast { t -> t.isDefault } ?: filterProduktInStore[0]


        if (filterProdukt != mProductsInStoreItem) {

            mProductsInStoreItem = filterProdukt
            glide.load(mProductsInStoreItem.image).into(mobile1_iv)
            // myFilters is rebuilt from the chosen item, so every spinner's value now describes
            // that single item, including titles dropped by the fallback search.
            myFilters.clear()
            filterProdukt.attributes.attributes.forEach {
                myFilters[it.title] = it.value
            }
            myFilters.remove("new_first")
            myFilters.remove("action_first")
            myFilters.remove("popular_first")

            var index = 0
            // filters is not modified after initData, so this iteration visits titles in the same
            // order as showAttibute and index hits the same spinner.
            filters.entries.forEach { entry ->

                val mutableList = entry.value.toMutableList()
                val findAttributePosution = findAttributePosution(mutableList, mProductsInStoreItem, entry.key)
                // A 0 position means the item lacks that title or value, so the spinner keeps its
                // current selection.
                if (findAttributePosution != 0)
                    spinners[index].setSelection(findAttributePosution, false)

                index++
            }
        }
    }


    fun showOrderActivity() {
        // Without a stored token the user is sent to login first, and the order screen is not
        // opened.
        if (sharedPreferencesHelper.token == null) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            val intent = Intent(this, OrderActivity::class.java)
            intent.putExtra(BUNDLE_PROGRAM, program)
            intent.putExtra(BUNDLE_PRODUKT, produkt)
            // The order screen receives the in-store item chosen through the spinners, not only
            // the product.
            intent.putExtra(BUNDLE_FILTER_PRODUKT_IN_STORE, mProductsInStoreItem)
            startActivityForResult(intent, BAY_ACTIVITY)
        }
    }


    private fun setPrice(price_tv: TextView, price: Int, pointsName: String?) {
        // Example: price 120 yields the text 120 followed by a space, at normal size.
        val pointsString = price.toString() + " ".toUpperCase()
        val spanTxt = SpannableString(pointsString)
        spanTxt.setSpan(RelativeSizeSpan(1f), 0, spanTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        price_tv.text = spanTxt


        if (pointsName == null) {
            return
        }
        val namePointsSpanTxt = SpannableString(pointsName)
        // The points name is drawn at 85 percent of the price's size and appended after it; when
        // pointsName is null only the number is shown.
        namePointsSpanTxt.setSpan(RelativeSizeSpan(0.85f), 0, namePointsSpanTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        price_tv.append(namePointsSpanTxt)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful order also closes this product screen, returning the user past it.
        if (requestCode == BAY_ACTIVITY && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }


}
