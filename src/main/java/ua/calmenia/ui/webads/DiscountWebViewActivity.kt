/*
 * Loads an offer's site URL into a WebView with JavaScript enabled, hides the progress bar once a
 * page finishes, and offers a share action for the same URL. onCreate stores the URL that the
 * share menu item reads later, so sharing does nothing when no offer arrived. When the activity
 * was opened from a notification, going back also starts ShowActivity in a fresh task with the
 * discounts extra set.
 */
package ua.calmenia.ui.webads

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.trello.rxlifecycle.components.support.RxAppCompatActivity

import kotlinx.android.synthetic.main.web_layout.*

import net.galravia.sdk.models.Galravia

import ua.calmenia.R
import ua.calmenia.ui.show_new.ShowActivity
import ua.calmenia.utils.GalraviaUtils
import ua.calmenia.utils.Utils

/**
 * Shows an Galravia offer's site in a WebView. The offer arrives as the serializable "galravia"
 * extra.
 */
class DiscountWebViewActivity : RxAppCompatActivity() {

    /**
     * Set once in onCreate from the offer's siteUrl; while null, neither the page load nor sharing
     * happens.
     */
    var url: String? = null
    /**
     * Read in onBackPressed; stays false when the extras or the from_notification key are absent.
     */
    var isFromNotification: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        val intentExtras = intent?.extras
        // If the extra is missing or is not an Galravia, this is null, and the title, page load and
        // share URL are all skipped.
        val galravia = intentExtras?.getSerializable("galravia") as? Galravia
        // Runs before any null check, so it is also called with a null offer.
        GalraviaUtils.reportOfferClick(this, galravia)
        isFromNotification = intentExtras?.getBoolean("from_notification") ?: false
        galravia?.let { title = it.item?.title }
        url = galravia?.siteUrl
        with(webView.settings) {
            javaScriptEnabled = true
        }
        url?.let {
            webView.loadUrl(it)
        }
        with(webView) {
            // The client is attached after loadUrl has been called, and onPageFinished hides the
            // progress bar for every page that finishes.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // SHARE_ID links this item to its branch in onOptionsItemSelected.
        val menuItem = menu?.add(0, SHARE_ID, 0, R.string.share_discount)
        menuItem?.setIcon(R.drawable.ic_share_white_24dp)
        menuItem?.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Goes through onBackPressed, so the notification case also relaunches ShowActivity
            // here.
            android.R.id.home -> onBackPressed()
            SHARE_ID -> {
                url?.let {
                    Utils.shareWithChooser(this, it)
                }

            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (isFromNotification) {
            val intent = Intent(this, ShowActivity::class.java)
            intent.putExtra("extra:show_discounts", true)
            // Together with FLAG_ACTIVITY_NEW_TASK, this makes ShowActivity the root of a new task
            // and clears the activities that were in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    companion object {
        private const val SHARE_ID = 333
    }
}
