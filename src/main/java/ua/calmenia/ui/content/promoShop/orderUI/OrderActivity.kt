/*
 * Shows one shop product (image, name, price in points and its attributes) and a delivery form,
 * checks the form, and sends the order through ShopApi. onCreate injects dependencies, then
 * initData reads the product, the program and the store item from the launching Intent, and then
 * initView binds them to views and wires the listeners. The phone mask listener keeps phoneFilled
 * and phone up to date, and both the order button and order() read them. The order request runs on
 * the IO scheduler and reports back on the main thread, either with a thanks dialog or with a
 * toast. compositeSubscription holds the request so that onDestroy can drop it.
 */
package ua.calmenia.ui.content.promoShop.orderUI

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.PolyMaskTextChangedListener

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_order_produkt.*

import org.json.JSONException
import org.json.JSONObject

import retrofit2.adapter.rxjava.HttpException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import ua.calmenia.App
import ua.calmenia.R
import ua.calmenia.api.ShopApi
import ua.calmenia.api.models.show.FullProgram
import ua.calmenia.db.SharedPreferencesHelper
import ua.calmenia.ui.content.promoShop.PromoShop2Fragment
import ua.calmenia.ui.content.promoShop.data.order.UUID
import ua.calmenia.ui.content.promoShop.data.product.Attribute
import ua.calmenia.ui.content.promoShop.data.product.ProductsInStoreItem
import ua.calmenia.ui.content.promoShop.data.product.Produkt
import ua.calmenia.ui.login.LoginActivity

class OrderActivity : AppCompatActivity() {

    /**
     * Both injected fields are filled by App.getComponent().inject(this) in onCreate, which runs
     * before any listener can fire, so order() can rely on them being set.
     */
    @Inject lateinit var sharedPreferencesHelper: SharedPreferencesHelper
    @Inject lateinit var shopApi: ShopApi

    private lateinit var produkt: Produkt
    /**
     * Supplies the id sent with the order, the image URL and the attribute list; produkt only
     * supplies the name and the price.
     */
    private lateinit var produktInStore: ProductsInStoreItem
    private lateinit var glide: RequestManager
    private lateinit var program:FullProgram

    /**
     * Set by the mask listener: true only once every bracketed digit of the phone mask is typed.
     * The order button checks this flag rather than the raw phone text.
     */
    private var phoneFilled: Boolean = false
    /**
     * Only the digits typed inside the mask brackets, without the +380 prefix. order() adds the
     * prefix again when it builds the request.
     */
    private var phone = ""
    private val compositeSubscription = CompositeSubscription()

    /**
     * The same inline message is used by every field, both from the live TextWatchers and from the
     * submit check.
     */
    val ERROR_MESSAGE = "Заповніть це поле"

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Only the hard keyboard state is handled. When newConfig is null or the state is
        // undefined, no toast is shown.
        if (newConfig != null && newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show()
        } else if (newConfig != null && newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is added to the window before super.onCreate and setContentView.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState)
        App.getComponent().inject(this)
        setContentView(R.layout.activity_order_produkt)
        // initData must run before initView, because initView reads produkt, program,
        // produktInStore and glide, which are lateinit and would throw if still unset.
        initData()
        initView()
    }

    private fun initData() {
        val intent = this.intent
        produkt = intent.getParcelableExtra(PromoShop2Fragment.BUNDLE_PRODUKT)
        program = intent.getParcelableExtra(PromoShop2Fragment.BUNDLE_PROGRAM)
        produktInStore = intent.getParcelableExtra(PromoShop2Fragment.BUNDLE_FILTER_PRODUKT_IN_STORE)
        glide = Glide.with(applicationContext)
    }

    fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false);
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayUseLogoEnabled(true)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // Each field's watcher clears its error as soon as the text has a character above a space,
        // and shows the error again when the text becomes blank. This gives live feedback between
        // submits.
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim { it <= ' ' } == "") {
                    nameInputLayout.isErrorEnabled = true
                    nameInputLayout.error = ERROR_MESSAGE
                } else {
                    nameInputLayout.isErrorEnabled = false
                    nameInputLayout.error = null
                }
            }
        })
        lastNameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim { it <= ' ' } == "") {
                    lastNameInputLayout.isErrorEnabled = true
                    lastNameInputLayout.error = ERROR_MESSAGE
                } else {
                    lastNameInputLayout.isErrorEnabled = false
                    lastNameInputLayout.error = null
                }
            }
        })
        phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim { it <= ' ' } == "") {
                    phoneInputLayout.isErrorEnabled = true
                    phoneInputLayout.error = ERROR_MESSAGE
                } else {
                    phoneInputLayout.isErrorEnabled = false
                    phoneInputLayout.error = null
                }
            }
        })
        // Both the primary format and the single affine format are the same mask. Only the
        // bracketed characters go into extractedValue. For example, typing 501234567 shows
        // +380-50-123-45-67, leaves phone as "501234567" and sets phoneFilled to true.
        val affineFormats = listOf<String>("+380-[00]-[000]-[00]-[00]")
        val listener = PolyMaskTextChangedListener(
                "+380-[00]-[000]-[00]-[00]",
                affineFormats,
                true,
                phoneEditText,
                null,
                object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
                        phoneFilled = maskFilled
                        phone = extractedValue
                    }
                }
        )
        // The mask listener is added after the blank-check watcher, so both run on each change. It
        // is also set as the focus listener, which the inputmask library uses to fill in the mask
        // when the field gains focus.
        phoneEditText.addTextChangedListener(listener)
        phoneEditText.onFocusChangeListener = listener

        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // This watcher only checks that the email is not blank. The address format is checked
            // only when the order button is pressed.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim { it <= ' ' } == "") {
                    emailInputLayout.isErrorEnabled = true
                    emailInputLayout.error = ERROR_MESSAGE
                } else {
                    emailInputLayout.isErrorEnabled = false
                    emailInputLayout.error = null
                }
            }
        })
        cityEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim { it <= ' ' } == "") {
                    cityInputLayout.isErrorEnabled = true
                    cityInputLayout.error = ERROR_MESSAGE
                } else {
                    cityInputLayout.isErrorEnabled = false
                    cityInputLayout.error = null
                }
            }
        })
        newPostEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim { it <= ' ' } == "") {
                    newPostInputLayout.isErrorEnabled = true
                    newPostInputLayout.error = ERROR_MESSAGE
                } else {
                    newPostInputLayout.isErrorEnabled = false
                    newPostInputLayout.error = null
                }
            }
        })

        // Tapping the label flips the checkbox. The flip is posted through a Handler to the main
        // thread's queue, so it runs after the current click has been handled.
        agreeOrderTextView.setOnClickListener {
            Handler().post { agreeOrderCheckBox.isChecked = !agreeOrderCheckBox.isChecked }
        }

        glide.load(produktInStore.image).into(mobile1_iv)
        name_tv.text = produkt.name
        price_tv.setPrice(produkt.price, program.pointsName)
        addAttibuteView()
        // Every field is checked, without stopping at the first failure, so all empty or invalid
        // fields show their errors at once. The order is sent only when there are no errors and
        // the agreement box is ticked.
        orderButton.setOnClickListener {
            var error = false
            val firstName = nameEditText.text.toString().trim { it <= ' ' }
            if (firstName == "") {
                nameInputLayout.isErrorEnabled = true
                nameInputLayout.error = ERROR_MESSAGE
                error = true
            }
            val lastName = lastNameEditText.text.toString().trim { it <= ' ' }
            if (lastName == "") {
                lastNameInputLayout.isErrorEnabled = true
                lastNameInputLayout.error = ERROR_MESSAGE
                error = true
            }
            // The phone is judged by the mask-filled flag, so a partly typed number fails here
            // even though its text is not blank.
            if (!phoneFilled) {
                phoneInputLayout.isErrorEnabled = true
                phoneInputLayout.error = ERROR_MESSAGE
                error = true
            }
            val city = cityEditText.text.toString().trim { it <= ' ' }
            if (city == "") {
                cityInputLayout.isErrorEnabled = true
                cityInputLayout.error = ERROR_MESSAGE
                error = true
            }
            val email  = emailEditText.text.toString().trim { it <= ' ' }
            // A non-blank email must also match Android's EMAIL_ADDRESS pattern, or it gets the
            // same error message.
            if (email == ""  || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInputLayout.isErrorEnabled = true
                emailInputLayout.error = ERROR_MESSAGE
                error = true
            }
            val newPost = newPostEditText.text.toString().trim { it <= ' ' }
            if (newPost == "") {
                newPostInputLayout.isErrorEnabled = true
                newPostInputLayout.error = ERROR_MESSAGE
                error = true
            }

            if (agreeOrderCheckBox.isChecked && !error) {
                order()
            } else {
                // If the box is unticked, a toast is shown whether or not there are field errors.
                // If the box is ticked but fields are wrong, only the inline errors appear.
                if (!agreeOrderCheckBox.isChecked)
                    Toast.makeText(this, getText(R.string.agrea_order), Toast.LENGTH_LONG).show()
            }

        }
    }


    /**
     * Adds one row for each store-item attribute to attibuteProduktLayout, except the three listed
     * titles. Each row shows "title :" and the value's toString().
     */
    private fun addAttibuteView() {
        val inflater: LayoutInflater = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (attibute:Attribute in produktInStore.attributes.attributes) {
            if (attibute.title != "new_first" && attibute.title != "action_first" && attibute.title != "popular_first") {
                // The row is inflated with no parent, so any layout params on its root in the XML
                // are not applied. addView then gives it the container's default params.
                val view = inflater.inflate(R.layout.item_order_produkt_attribute, null)
                val nameAttributeTextView = view.findViewById(R.id.nameAttributeTextView) as TextView
                nameAttributeTextView.setText(attibute.title + " :")
                val valueAttributeTextView = view.findViewById(R.id.valueAttributeTextView) as TextView
                valueAttributeTextView.setText(attibute.value.toString())
                attibuteProduktLayout.addView(view)
            }
        }

    }

    /**
     * Any dialog already shown under the same tag is removed in the same transaction, so only one
     * thanks dialog is visible at a time. Adding to the back stack lets Back undo the transaction.
     */
    private fun showThanksToOrderDialog() {
        val transaction = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag(ThanksToOrderDialog::class.java.name)
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.addToBackStack(null)

        val dialogFragment = ThanksToOrderDialog.newInstance()
        dialogFragment.show(transaction, ThanksToOrderDialog::class.java.name)
    }

    /**
     * Writes the price followed by a space at normal size, then appends the points name at 85%
     * size. For example, price 250 with pointsName "pts" shows "250 pts" with the smaller "pts"; a
     * null pointsName leaves just "250 ".
     */
    private fun TextView.setPrice(price:Int, pointsName:String?) {
        var spannable = SpannableString(price.toString() + " ".toUpperCase())
        spannable.setSpan(RelativeSizeSpan(1f), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannable
        pointsName?.let {
            spannable = SpannableString(it)
            spannable.setSpan(RelativeSizeSpan(0.85f), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(spannable)
        }

    }


    /**
     * Sends the order only when a token is stored; without one it opens LoginActivity and sends
     * nothing. The request body is built from the current field texts, the store item's id and the
     * masked phone.
     */
    private fun order() {
        val token = sharedPreferencesHelper.token
        if (token != null) {
            val produkt_id = produktInStore.id
            val firstName = nameEditText.text.trim().toString()
            val lastName = lastNameEditText.text.trim().toString()
            val city = cityEditText.text.trim().toString()
            // this.phone holds only the nine mask digits, so the country prefix is added back
            // here. For example, "501234567" is sent as "+380501234567".
            val phone = "+380" + this.phone
            val email = emailEditText.text.trim().toString()
            val newPost = newPostEditText.text.trim().toString()
            val uuid = UUID(
                    token,
                    produkt_id,
                    firstName,
                    lastName,
                    city,
                    phone,
                    email,
                    newPost
            )

            // subscribeOn moves the network call onto the IO scheduler, and observeOn brings the
            // callbacks back to the main thread so they can show dialogs and toasts. The
            // subscription is added to the composite so that onDestroy can drop it.
            compositeSubscription.add(
                    shopApi.postOrders("1", uuid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        showThanksToOrderDialog()
                                    },
                                    {
                                        Log.getStackTraceString(it)
                                        Log.e("TAG", "${it.message}")
                                        // errors without an HTTP response fall through to the generic message
                                        when ((it as? HttpException)?.code()) {
                                            // A 400 response has its error body read and parsed
                                            // into a specific message. If the body cannot be
                                            // parsed as the expected JSON, the generic retry
                                            // message is shown instead.
                                            400 -> {
                                                val errorBody = (it as HttpException).response().errorBody()?.string()
                                                Log.e("TAG", "{" + errorBody + "}")
                                                try {
                                                    parseError(errorBody)
                                                } catch (e: JSONException) {
                                                    Toast.makeText(this, "Сталася помилка, спробуйте пізніше", Toast.LENGTH_LONG).show()
                                                }
                                            }
                                            // A 500 and any other HTTP code get the same generic
                                            // message.
                                            500 -> Toast.makeText(this, "Сталася помилка, спробуйте пізніше", Toast.LENGTH_LONG).show()
                                            else -> Toast.makeText(this, "Сталася помилка, спробуйте пізніше", Toast.LENGTH_LONG).show()
                                        }
                                    },
                                    {
                                        Log.d("TAG", "completed")
                                    }
                            )
            )
        } else {
            val i = Intent(this, LoginActivity::class.java)
            startActivity(i)
        }
    }

    /**
     * Expects a JSON object whose "error" field is a string holding the JSON of the Error model. A
     * missing "error" field or a body that is not JSON throws JSONException, which order()
     * catches.
     */
    @Throws(JSONException::class)
    private fun parseError(errorBody: String?) {
        val jObjErrorResponse = JSONObject(errorBody)
        val error = Gson().fromJson<ua.calmenia.ui.content.promoShop.data.order.Error>(jObjErrorResponse.getString("error"), ua.calmenia.ui.content.promoShop.data.order.Error::class.java)
        // The message is lower-cased and matched by substring, and the first match wins. If the
        // message is null or matches none of the three phrases, no toast is shown.
        if (error.message?.toLowerCase()?.contains("validation error") == true) {
            Toast.makeText(this, "Не усі поля заповнені", Toast.LENGTH_LONG).show()
            return
        }
        if (error.message?.toLowerCase()?.contains("requested product is not") == true) {
            Toast.makeText(this, "Такого продукту вже немає у продажу", Toast.LENGTH_LONG).show()
            return
        }
        if (error.message?.toLowerCase()?.contains("does not have enough") == true) {
            Toast.makeText(this, "У вас недостатньо lave", Toast.LENGTH_LONG).show()
            return
        }
    }

    /**
     * Clearing the composite unsubscribes any request still running, so its callbacks do not touch
     * the views of a destroyed activity.
     */
    override fun onDestroy() {
        compositeSubscription.clear()
        super.onDestroy()
    }
}
