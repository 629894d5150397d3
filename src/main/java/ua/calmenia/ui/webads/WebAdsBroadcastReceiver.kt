package ua.calmenia.ui.webads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.customtabs.CustomTabsIntent

import net.galravia.sdk.models.Galravia

/**
 * Opens an Galravia offer's site URL in a Custom Tab, not a WebView.
 */
class WebAdsBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents are ignored.
        if (intent == null) {
            return
        }
        val extras = intent.extras
        // Expects the "galravia" extra to hold an Galravia.
        val galravia = extras.get("galravia") as Galravia
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val url = galravia.siteUrl
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }
}
