/*
 * Turns each incoming Firebase data message into one system notification and two sticky in-app
 * events. sendNotification maps the data onto a Show, works out the poll id, downloads optional
 * images and ensures the channel exists on Android O and later. getNotification then picks the tap
 * target, which is a deep-link Intent or ShowActivity with a back stack, chooses a layout by SDK
 * level and bitmaps, applies quiet-hours sound and posts the events. Every push uses the same
 * notification id, so each one replaces the one before.
 */
package ua.calmenia.api.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import ua.calmenia.R;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.events.NewPushEvent;
import ua.calmenia.events.NewPushVotingEvent;
import ua.calmenia.ui.settings_notification.SettingNotificationActivity;
import ua.calmenia.ui.show_new.ShowActivity;
import ua.calmenia.utils.NumberUtils;

public class SimpleFirechatMessagingService extends FirebaseMessagingService {

    /**
     * One id for every notification posted here, so each new push replaces the previous one; it is
     * also the request code of the ShowActivity PendingIntent.
     */
    public static final int CUSTOM_NOTIFICATION_ID = 101;

    /**
     * 24-hour pattern; together with the two bounds below it defines quiet hours as 23:00 up to
     * 09:59 in the device's default time zone.
     */
    private static final String HOURS_SCHEME = "HH";
    private static final int TEN_HOURS = 10;
    private static final int TWENTY_THREE_HOURS = 23;

    /**
     * Keys read from the push data map: the two image keys hold URLs to download, link holds a URL
     * parsed for its own link query parameter, and name and type give the title and the poll type.
     */
    public static final String DATA_SMALL_IMAGE = "small_image";
    public static final String DATA_LARGE_IMAGE = "large_image";
    public static final String DATA_LINK = "link";
    public static final String DATA_NAME = "name";
    public static final String TYPE = "type";

    public static final String PAYLAOD_BODY = "body";
    public static final String KEY_WORD_LINK = "link";

    /**
     * Screen density at or below which the off button gets the short settings label; 1.5
     * corresponds to hdpi.
     */
    public static final double HDPI = 1.5;

    /**
     * Extra keys put into the Intents built here; EXTRA_FROM_NOTIFICATION is set to 1 on every tap
     * Intent and on the settings Intent.
     */
    public static final String EXTRA_SHOW = "extra:show";
    public static final String EXTRA_POLL_ID = "extra:poll_id";
    public static final String EXTRA_POLL_TYPE = "extra:type";
    public static final String EXTRA_FROM_NOTIFICATION = "extra:from_notification";

    /**
     * These fields live as long as the service instance. The two bitmaps are set again for every
     * message, to null when it carries no image URL.
     */
    Intent openNotificationWithLink;
    PendingIntent resultPendingIntent;
    Intent openSimpleNotification;
    Bitmap bitmapSmall;
    Bitmap bitmapLarge;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        sendNotification(getApplicationContext(), remoteMessage.getData());
    }

    private void sendNotification(Context context, Map<String, String> notificationData) {
        String notificationText;
        String notificationTitle;
        long pollId;
        Gson gson = new Gson();

        // The string map becomes a JSON tree and then a Show, so keys that match Show's serialized
        // names, such as id, name or description, fill its fields and all other keys are ignored.
        JsonElement jsonElement = gson.toJsonTree(notificationData);
        Show show = gson.fromJson(jsonElement, Show.class);

        try {
            // A missing or non-numeric announcement_id throws NumberFormatException, since
            // Integer.parseInt also throws it for null, so pollId falls back to 0 and the id swap
            // below is skipped.
            pollId = Integer.parseInt(notificationData.get("announcement_id"));
        } catch (NumberFormatException ex) {
            Timber.e("NumberFormatException  in SimpleFirechatMessagingService " +
                    notificationData.get("announcement_id"));
            pollId = 0;
        }

        if (pollId != 0) {
            notificationTitle = notificationData.get(DATA_NAME);
            notificationText = notificationData.get(PAYLAOD_BODY);
        } else {
            notificationTitle = notificationData.get(DATA_NAME);
            notificationText = notificationData.get(PAYLAOD_BODY);
        }

        // The show takes the announcement id, the show's own id is passed on as the poll id
        if (pollId != 0) {
            // Example: announcement_id 7 and data id 42 leave show.getId() at 7 and pollId at 42.
            long announcementId = pollId;
            pollId = show.getId();
            show.setId(announcementId);
        }

        String pollType = notificationData.get(TYPE);

        String bannerSmall = notificationData.get(DATA_SMALL_IMAGE);
        String bannerLarge = notificationData.get(DATA_LARGE_IMAGE);

        String link = notificationData.get(DATA_LINK);
        // Without this reset, a message that has no image URL would show the bitmap kept from the
        // previous message.
        bitmapSmall = null;
        bitmapLarge = null;
        if (bannerSmall != null) {
            // Downloads run synchronously, so the notification is posted only after both images
            // have loaded or failed; a failed download leaves the bitmap null.
            bitmapSmall = getBitmapfromUrl(bannerSmall);
        }
        if (bannerLarge != null) {
            bitmapLarge = getBitmapfromUrl(bannerLarge);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = getString(R.string.default_notification_channel_id);

            // The channel is created once with high importance and reused afterwards; it must
            // exist before notify, because builders on Android O and later post to this channel
            // id.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                        "CalmeNia", NotificationManager.IMPORTANCE_HIGH));
            }

        }

        notificationManager.notify(CUSTOM_NOTIFICATION_ID,
                getNotification(context, notificationTitle, notificationText, show,
                        CUSTOM_NOTIFICATION_ID, pollId, pollType, link, bitmapSmall, bitmapLarge));

        sendAnalitickEvent(notificationTitle);

    }

    private void sendAnalitickEvent(String notificationTitle) {
        int lenght;
        // A null title becomes an empty string, so that length and substring below cannot fail.
        if (notificationTitle == null) {
            notificationTitle = "";
        }
        // Titles under 100 characters go to Answers whole, and longer ones are cut to their first
        // 95. For example, a 120-character title is sent as characters 0 to 94, while Firebase
        // Analytics still receives the full title.
        if (notificationTitle.length() < 100) {
            lenght = notificationTitle.length();
        } else {
            lenght = 95;
        }

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, notificationTitle);
        params.putString("customAttribute", notificationTitle);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        mFirebaseAnalytics.logEvent("ReceivePush", params);

        Answers.getInstance().logCustom(new CustomEvent("ReceivePush")
                .putCustomAttribute("ReceivePush", notificationTitle.substring(0, lenght)));
    }

    private boolean isPeopleSleep() {
        // Formats the current hour with HH and parses it back: 09 gives true, 22 gives false and
        // 23 gives true. Any failure counts as daytime.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(HOURS_SCHEME, Locale.UK);
        try {
            int currentHour = Integer.parseInt(dateFormat.format(date));
            Timber.d(String.valueOf(currentHour));
            if ((currentHour < TEN_HOURS) || (currentHour >= TWENTY_THREE_HOURS)) {
                return true;
            } else return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.image_calmenia : R.drawable.icon_tele_three;
    }

    private Notification getNotification(Context context, String notificationTitle,
                                         String notificationText, Show show, int id, long pollId,
                                         String pollType, String link, Bitmap bitmapSmall,
                                         Bitmap bitmapLarge) {

        Intent intentFromNotification;
        // The assignment inside the condition runs only for a non-empty link. If
        // getLinkFromNotification returns null, as it does when the link has no link query
        // parameter, control falls through to the ShowActivity branch.
        if ((link != null) && (!link.equals(""))
                && (intentFromNotification = getLinkFromNotification(link)) != null) {
            openNotificationWithLink = intentFromNotification;
            resultPendingIntent =
                    PendingIntent.getActivity(
                            this,
                            0,
                            openNotificationWithLink,
                            0
                    );
        } else {

            openSimpleNotification = new Intent(this, ShowActivity.class);
            openSimpleNotification.putExtra(EXTRA_FROM_NOTIFICATION, 1);
            openSimpleNotification.putExtra(EXTRA_SHOW, show);
            openSimpleNotification.putExtra(EXTRA_POLL_ID, pollId);
            openSimpleNotification.putExtra(EXTRA_POLL_TYPE, pollType);

            // addParentStack adds ShowActivity's declared parents, so pressing back after the tap
            // leads to the parent screen. FLAG_UPDATE_CURRENT with request code
            // CUSTOM_NOTIFICATION_ID makes each new push replace the extras of the previous
            // pending intent.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(ShowActivity.class);
            stackBuilder.addNextIntent(openSimpleNotification);

            resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            id,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
        }

        Intent openSetting = new Intent(this, SettingNotificationActivity.class);
        openSetting.putExtra(EXTRA_FROM_NOTIFICATION, 1);
        PendingIntent openSettingPending = PendingIntent.getActivity(
                this,
                0,
                openSetting,
                0
        );

        NotificationCompat.Builder notificationBuilder;
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(notificationTitle);
        style.bigText(notificationText);
        // Below Lollipop, a plain expandable text notification is used. From Lollipop on, a custom
        // big content view is used, starting from the simple layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(getNotificationIcon())
                            .setContentTitle(notificationTitle)
                            .setContentText(notificationText)
                            .setColor(Color.argb(0, 214, 0, 36))
                            .setAutoCancel(true)
                            .setStyle(style);
        } else {
            RemoteViews remoteSimpleCustom =
                    createRemoteViews(context, R.layout.simple_notification_content,
                            getNotificationIcon(), notificationTitle, notificationText,
                            bitmapSmall, openSettingPending, resultPendingIntent);
            notificationBuilder = createCustomNotificationBuilder(context);
            notificationBuilder.setCustomBigContentView(remoteSimpleCustom);
            notificationBuilder.setContentTitle(notificationTitle);
            notificationBuilder.setContentText(notificationText);

            // A small image wins over a large one, so when both URLs are present only the small
            // bitmap is shown; when neither is present, the simple layout built above stays.
            if (bitmapSmall != null) {
                RemoteViews remoteViews =
                        createRemoteViews(context, R.layout.notification_custom_content,
                                getNotificationIcon(), notificationTitle, notificationText,
                                bitmapSmall, openSettingPending, resultPendingIntent);
                notificationBuilder = createCustomNotificationBuilder(context);
                notificationBuilder.setCustomBigContentView(remoteViews);
                notificationBuilder.setContentTitle(notificationTitle);
                notificationBuilder.setContentText(notificationText);
            } else if (bitmapLarge != null) {
                RemoteViews remoteViewsBig =
                        createRemoteViews(context, R.layout.notification_custom_big_content,
                                getNotificationIcon(), notificationTitle, notificationText,
                                bitmapLarge, openSettingPending, resultPendingIntent);
                notificationBuilder = createCustomNotificationBuilder(context);
                notificationBuilder.setCustomBigContentView(remoteViewsBig);
                notificationBuilder.setContentTitle(notificationTitle);
                notificationBuilder.setContentText(notificationText);
            }
        }

        // During quiet hours the raw resource no_sound is set as the sound, while priority stays
        // high; otherwise the default sound, vibration and lights apply. On Android O and later,
        // the channel's settings take precedence over these builder values.
        if (isPeopleSleep()) {
            notificationBuilder
                    .setSound(Uri.parse("android.resource://"
                            + getPackageName()
                            + "/raw/no_sound"))
                    .setPriority(NotificationCompat.PRIORITY_HIGH);
        } else {
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        }

        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP)) {
            notificationBuilder.setColor(Color.argb(0, 214, 0, 36));
        }

        // Set on every path, so a tap on the notification body opens the same target as the
        // buttons bound to resultPendingIntent.
        notificationBuilder.setContentIntent(resultPendingIntent);

        // The sticky events carry the Show with any program and id taken from the link.
        show = parseShow(show, link);
        // Clearing all sticky events first leaves only this push's two events, and posting them
        // sticky lets a subscriber that registers later still receive them.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().postSticky(new NewPushVotingEvent(show, pollType));
        EventBus.getDefault().postSticky(new NewPushEvent(show, (int) pollId));

        return notificationBuilder.build();
    }

    private Show parseShow(Show show, String link) {
        // Without a link, the Show keeps the values built from the data map.
        if (link == null) {
            return show;
        }
        String shortUrl = Uri.parse(link).getQueryParameter(KEY_WORD_LINK);
        String[] siteLink;
        if (shortUrl != null) {
            siteLink = shortUrl.split("/");
            if (siteLink.length > 5) {
                if (NumberUtils.isInteger(siteLink[4])) {
                    show.setProgram(Integer.parseInt(siteLink[4]));
                }
                if (NumberUtils.isInteger(siteLink[5])) {
                    show.setId(Integer.parseInt(siteLink[5]));
                }
            }
        }
        return show;
    }

    public Intent getLinkFromNotification(String url) {
        Intent intentFromNotification = null;
        String shortUrl = Uri.parse(url).getQueryParameter(KEY_WORD_LINK);
        String[] siteLink;
        if (shortUrl != null) {
            siteLink = shortUrl.split("/");
            try {
                if (siteLink[3].equals("content")) {
                    intentFromNotification = new Intent("ua.calmenia.intent.action.content");
                }
                if (siteLink[3].equals("main")) {
                    intentFromNotification = new Intent("ua.calmenia.intent.action.main");
                }
                if (siteLink[3].equals("terms")) {
                    intentFromNotification = new Intent("ua.calmenia.intent.action.terms");
                }
                if (siteLink[3].equals("notificationsettings")) {
                    intentFromNotification = new Intent("ua.calmenia.intent.action.notificationsettings");
                }
                if (siteLink[3].equals("member")) {
                    intentFromNotification = new Intent("ua.calmenia.intent.action.member");
                }
                if (siteLink[3].equals("mdetails")) {
                    intentFromNotification = new Intent("ua.calmenia.intent.action.mdetails");
                }
                if (siteLink[3].equals("mvideo")) {
                    intentFromNotification = new Intent("ua.calmenia.intent.action.mvideo");
                }
                if (siteLink[3].equals("detailnews")) {
                    intentFromNotification = new Intent("ua.calmenia.intent.action.detailnews");
                }

                // When no segment matched, the Intent is still null here and this call throws
                // NullPointerException, which leads to the main-screen fallback below. A path with
                // fewer than four segments reaches the same fallback through
                // ArrayIndexOutOfBoundsException.
                intentFromNotification.setData(Uri.parse(shortUrl));
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                // Unknown section: fall back to the main screen
                intentFromNotification = new Intent("ua.calmenia.intent.action.main");
                intentFromNotification.setData(Uri.parse("https://broadcaster.example/main"));
                e.printStackTrace();
            }
        }
        // Null only when the link had no link query parameter; the caller then opens ShowActivity
        // instead.
        if (intentFromNotification != null) {
            intentFromNotification.putExtra(EXTRA_FROM_NOTIFICATION, 1);
        }

        return intentFromNotification;
    }

    public NotificationCompat.Builder createCustomNotificationBuilder(Context context) {
        NotificationCompat.Builder notBuilder;
        // The channel-id constructor is needed on Android O and later, where a notification
        // without a channel is not shown; sendNotification creates that channel before notify is
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            notBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(Color.rgb(214, 0, 36))
                    .setColorized(true)
                    .setAutoCancel(true);
        } else {
            notBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(getNotificationIcon())
                    .setColor(Color.rgb(214, 0, 36))
                    .setColorized(true)
                    .setAutoCancel(true);
        }
        return notBuilder;
    }

    private RemoteViews createRemoteViews(Context context, int layout, int iconId,
                                          String title, String message, Bitmap
                                                  endBitmap, PendingIntent notOffIntent,
                                          PendingIntent openAppIntent) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layout);
        remoteViews.setTextViewText(R.id.text_title, title);
        remoteViews.setTextViewText(R.id.text_message, message);
        remoteViews.setImageViewBitmap(R.id.image_end, endBitmap);
        DisplayMetrics metrics = context.getResources()
                .getDisplayMetrics();
        // At densities up to 1.5, that is hdpi and lower, the off button's text is replaced by the
        // shorter settings label; higher densities keep the layout's own text.
        if (metrics.density <= HDPI) {
            remoteViews.setTextViewText(R.id
                    .button_notif_off, getString(R.string.settings_short));
        }
        // The off button opens notification settings, while the open button and the whole content
        // area both fire the app's tap intent.
        remoteViews.setOnClickPendingIntent(R.id.button_notif_off, notOffIntent);
        remoteViews.setOnClickPendingIntent(R.id.button_open_push, openAppIntent);
        remoteViews.setOnClickPendingIntent(R.id.content_root, openAppIntent);
        return remoteViews;
    }


    /**
     * Blocks the calling thread for the whole download. Returns null for a malformed URL, any I/O
     * error or data BitmapFactory cannot decode; the stream is closed after decoding and the
     * connection is disconnected on every path, including the return inside the inner try.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
