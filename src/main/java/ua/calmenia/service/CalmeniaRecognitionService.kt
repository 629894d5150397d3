/*
 * Extends the recognition SDK's service to turn recognized payload ids into user notifications.
 * payloadRecognized drops any id already accepted within the last 60 seconds, records the time,
 * and resolves the id through the SDK's echotags API. When that API reports an error or returns no
 * list, it falls back to resolving the id offline. showNotification posts each resolved offer as a
 * notification that opens DiscountWebViewActivity with the offer. The offer id serves as both the
 * pending intent request code and the notification id. The foreground notification has a custom
 * view whose end image broadcasts to DismissNotificationReceiver.
 */
package ua.calmenia.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.widget.RemoteViews
import net.galravia.sdk.GalraviaAPI
import net.galravia.sdk.models.Galravia
import net.galravia.sdk.recognition.RecognitionService
import net.galravia.sdk.requests.echotags.EchotagsRequests
import timber.log.Timber
import ua.calmenia.R
import ua.calmenia.ui.splash.SplashActivity
import ua.calmenia.ui.webads.DiscountWebViewActivity
import ua.calmenia.utils.GalraViaOfflineOffers
import java.util.concurrent.TimeUnit

class CalmeniaRecognitionService : RecognitionService() {

    /**
     * Maps a payload id to the System.currentTimeMillis value at which it was last accepted;
     * checkFresh reads it.
     */
    private val mRecentPayloads = HashMap<String, Long>()

    /**
     * Tapping the body of this notification launches SplashActivity. The image_end view in the
     * custom layout sends the dismiss broadcast instead.
     */
    override fun generateForegroundNotification(): Notification {
        val intent = Intent(this, SplashActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)

        // Request code 104 distinguishes this broadcast PendingIntent from other ones built for
        // the same receiver.
        val intentDismiss =
            PendingIntent.getBroadcast(
                applicationContext, 104,
                Intent(applicationContext, DismissNotificationReceiver::class.java), 0
            )
        val view = RemoteViews(packageName, R.layout.notif_echo_tag_view)
        view.setOnClickPendingIntent(R.id.image_end, intentDismiss)
        return NotificationCompat.Builder(this, "GalraViaServiceChannel")
            .setSmallIcon(R.drawable.tele_two)
            .setCustomContentView(view)
            .setCustomBigContentView(view)
            .setContentIntent(pendingIntent)
            .build()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            val isFromActivity = it.getBooleanExtra(ECHO_TAG_PERMISION_AGREE, false)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Synchronized so that the freshness check and the timestamp write act as one step when
     * recognitions arrive on several threads.
     */
    @Synchronized
    override fun payloadRecognized(id: String) {
        if (!checkFresh(id)) return
        // The id is stamped before resolving, so repeats of it within 60 seconds are skipped even
        // if the resolution then fails.
        mRecentPayloads[id] = System.currentTimeMillis()
        // mLatestLocation is inherited from RecognitionService.
        GalraviaAPI.ECHOTAGS.resolve(this, id, mLatestLocation, false, true, object : EchotagsRequests.ResolveCallback {
            override fun onCompleted(
                echotags: MutableList<Galravia>?,
                error: GalraviaAPI.Error?,
                apiError: net.galravia.sdk.models.Error?
            ) {
                // A null list is handled like an error. The offline manager gets a chance to
                // resolve the same id, and at most one offline notification is shown.
                if (error != null || echotags == null) {
                    val onlineOffer: Galravia? = GalraViaOfflineOffers.MANAGER.resolve(this@CalmeniaRecognitionService, id)
                    Timber.d("CalmeniaRecognitionService failed  : $id")
                    onlineOffer?.let {
                        showNotification(onlineOffer)
                    }
                    return
                }
                Timber.d("CalmeniaRecognitionService Successful  : $id")
                // An empty list shows nothing.
                for (galravia in echotags) {
                    showNotification(galravia)
                }
            }
        })
    }

    private fun showNotification(offer: Galravia) {
        val item = offer.item
        val intent = Intent(this, DiscountWebViewActivity::class.java)
        intent.putExtra("galravia", offer)
        intent.putExtra("from_notification", true)
        // The offer id doubles as the request code. With FLAG_UPDATE_CURRENT, a second recognition
        // of the same offer updates the extras of the existing pending intent rather than adding
        // another.
        val pendingIntent = PendingIntent.getActivity(
            this,
            offer.id.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // When the offer has no item, generic strings stand in for the title and the text.
        val title = if (item != null) item.title else getString(R.string.new_offer_has_been_recognized)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. The localized offers string is the channel id, the
        // one the builder below posts to, and "CalmeNia" is the channel's display name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.offers)
            val description = "CalmeNia"
            // The channel is created once; later calls find it and skip the creation.
            if (notificationManager.getNotificationChannel(name) == null) {
                val mChannel = NotificationChannel(name, description, NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(mChannel)
            }
        }

        // The vibration pattern starts with no delay, then vibrates for 500 ms.
        val builder = NotificationCompat.Builder(this, getString(R.string.offers))
            .setSmallIcon(R.drawable.tele_two)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setTicker(title)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(title)
            .setContentText(if (item != null) item.company else getString(R.string.tap_to_open))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(0, 500))
        val notification: Notification = builder.build()
        // Reusing the offer id means that a re-recognized offer replaces its earlier notification
        // instead of stacking a new one.
        notificationManager.notify(offer.id.toInt(), notification)
    }

    /**
     * Returns true when the id was never seen or was last accepted more than 60 seconds ago. For
     * example, a stamp at 10000 ms makes the id fresh again only once the clock passes 70000 ms;
     * exactly 70000 still counts as stale.
     */
    private fun checkFresh(id: String): Boolean {
        val then = mRecentPayloads[id]
        return (
                then == null ||
                        System.currentTimeMillis() - then > TimeUnit.SECONDS.toMillis(60)
                )
    }
}
