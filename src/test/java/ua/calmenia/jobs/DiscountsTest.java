/*
 * Exercises the discounts screen, the recognition service, audio capture and the offers broadcast
 * against one stub server, which is started once before the app is created. The UI tests open
 * ShowActivity and answer the recognition dialog through yes. They then check what the app asked
 * the system to start or stop. recognitionStarted and deliverStartedServices both drain the same
 * queue of started-service intents, so an intent taken by one is gone for the other. Microphone
 * feeds a framed payload to ShadowAudioRecord so that the capture hears an offer. sdkGet and
 * itemIds read the server as the device would, to confirm which offers it holds.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.os.SystemClock;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talbemex.dms.helpers.audiohelper.AudioHelper;
import com.talbemex.dms.helpers.audiohelper.AudioInitProvider;
import com.talbemex.dms.helpers.audiohelper.AudioService;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.models.Galravia;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubServer;

import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.service.CalmeniaRecognitionService;
import ua.calmenia.service.CalmeniaRecognitionServiceKtKt;
import ua.calmenia.service.DismissNotificationReceiver;
import ua.calmenia.ui.show_new.ShowActivity;
import ua.calmenia.ui.webads.DiscountWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class DiscountsTest {

    private static StubServer server;
    /**
     * Set afresh in setUp before each test.
     */
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the app is created: the app and the SDK take the server's address when they start.
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // Removes the audio source provider the B2 tests install, so later tests get the default
        // source.
        ShadowAudioRecord.clearSource();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    // J26
    @Test
    public void enableRecognitionThenListOpenAndDeleteDiscounts() throws Exception {
        // Two offers this app's device has heard before, resolved at the server as the SDK does.
        sdkGet("/echotags/item/" + URLEncoder.encode("AFRE/v6.0/0000C101", "UTF-8") + "?expand=subItems");
        // These two lookups, made before the app starts, give the server the items the list later
        // shows; the deletion checks below rely on ids 101 and 107.
        sdkGet("/echotags/item/" + URLEncoder.encode("AFRE/v6.0/0000C107", "UTF-8") + "?expand=subItems");
        // Granted before launch, so answering yes starts recognition with no permission request in
        // between.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        // The last activity of the launch is taken as the screen and cast, so the test fails at
        // once if it is not ShowActivity.
        ShowActivity show = (ShowActivity) screens.get(screens.size() - 1);
        AccountTest.tapDrawerItem(show, show.getString(R.string.discounts));

        // Recognition is off: the fragment asks to turn it on, and then lists the discounts.
        yes(show);
        // Drains the started-service queue, so a start made later has to be caught by a later
        // call.
        assertTrue(recognitionStarted());
        assertTrue(AppRunner.waitUntil(() -> AppRunner.visibleTexts(show).contains("Manicure -25%"), 5000));
        assertTrue(AppRunner.visibleTexts(show).contains("Second pizza free"));

        // Open a discount.
        RecyclerView list = show.findViewById(R.id.recyclerView);
        // The click goes to mainLayout inside the row, not to the row view itself.
        rowWithTitle(list, "Manicure -25%").findViewById(R.id.mainLayout).performClick();
        // The intent ShowActivity recorded is launched by hand, since Robolectric only records
        // started activities.
        Activity web = AppRunner.open(shadowOf(show).getNextStartedActivity());
        assertTrue(web instanceof DiscountWebViewActivity);
        assertEquals("Manicure -25%", ((AppCompatActivity) web).getSupportActionBar().getTitle().toString());
        assertEquals("https://offers.example/107", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // Share, in the action bar, sends the offer's URL.
        ArrayList<View> share = new ArrayList<>();
        // Share is found by its content description, the text an action bar icon carries.
        web.getWindow().getDecorView().findViewsWithText(share, web.getString(R.string.share_discount), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        share.get(0).performClick();
        // The started intent carries the real send intent inside EXTRA_INTENT, as a chooser does.
        Intent sent = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://offers.example/107", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Swipe a row open, delete it and confirm.
        View row = rowWithTitle(list, "Second pizza free");
        ((SwipeRevealLayout) row).open(false);
        row.findViewById(R.id.deleteAction).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits up to 5000 ms for the row to leave the screen after the confirmed delete.
        assertTrue(AppRunner.waitUntil(() -> !AppRunner.visibleTexts(show).contains("Second pizza free"), 5000));
        assertTrue(AppRunner.visibleTexts(show).contains("Manicure -25%"));
        // The server lost 101 but kept 107, so the delete reached the server for that one offer
        // only.
        assertFalse(itemIds().contains(101L));
        assertTrue(itemIds().contains(107L));
    }

    // J26
    @Test
    public void refusingTheMicrophoneLeavesRecognitionOff() {
        // No microphone permission is granted here, so answering yes leads to the request
        // inspected below.
        ShowActivity show = (ShowActivity) AppRunner.open(discountsIntent());
        yes(show);
        // The system asks for the microphone; the user refuses.
        ShadowActivity.PermissionsRequest request = shadowOf(show).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // Set before the result is delivered, so the app reads this value while it handles the
        // denial.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        // The result is handed straight to the activity's callback with one DENIED entry for the
        // one requested permission.
        show.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        AppRunner.settle();

        TextView placeholder = show.findViewById(R.id.placeholderText);
        assertEquals(show.getString(R.string.no_mic_permission_warning), placeholder.getText().toString());
        assertFalse(show.findViewById(R.id.recyclerView).isShown());
        assertFalse(recognitionStarted());
    }

    // J26
    @Test
    public void turningRecognitionOffStopsTheServiceAndHidesTheList() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With recognition already saved as on, opening the page starts the service without
        // asking, as the next check confirms.
        new SharedPreferencesHelper(app, new Gson()).setGalraViaEnabled(true);
        ShowActivity show = (ShowActivity) AppRunner.open(discountsIntent());
        assertTrue(recognitionStarted());

        // The menu item opens the same dialog again; with recognition on, yes there turns it off.
        shadowOf(show).clickMenuItem(R.id.action_show_ecotag_dialog);
        yes(show);

        // The stop shows up in the app's stopped-service queue and is checked by component class
        // name.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(CalmeniaRecognitionService.class.getName(), stopped.getComponent().getClassName());
        TextView placeholder = show.findViewById(R.id.placeholderText);
        assertEquals(show.getString(R.string.no_discounts_possibility), placeholder.getText().toString());
        assertFalse(show.findViewById(R.id.recyclerView).isShown());
    }

    // B2
    @Test
    public void aPayloadHeardOnTheMicrophoneBecomesAnOfferNotification() throws Exception {
        // The host's parts a phone has: the provider the manifest declares, the audio service bound
        // by the helper, and a microphone whose samples carry the payload of offer 102.
        Robolectric.setupContentProvider(AudioInitProvider.class);
        // The service is built and its binder registered for its component, so a bindService call
        // for AudioService gets this instance.
        AudioService audio = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), audio.onBind(null));
        ShadowAudioRecord.AudioRecordSource microphone = new Microphone("AFRE/v6.0/0000C102");
        // Each AudioRecord gets this one Microphone, and only the first read from it carries the
        // frame.
        ShadowAudioRecord.setSourceProvider(record -> microphone);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // Recognition was turned on (J26); the discounts page starts the recognition service.
        new SharedPreferencesHelper(app, new Gson()).setGalraViaEnabled(true);
        AppRunner.open(discountsIntent());
        // Built and created by Robolectric, which only records start intents;
        // deliverStartedServices then plays them into this instance.
        ServiceController<CalmeniaRecognitionService> service = Robolectric.buildService(CalmeniaRecognitionService.class).create();
        deliverStartedServices(service);
        // After the app's start intents are delivered, the service has put up a foreground
        // notification.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The offer's notification is looked up by id 102, waiting up to 10000 ms for capture and
        // lookup to finish.
        assertTrue(AppRunner.waitUntil(() -> notifications.getNotification(102) != null, 10000));
        Notification offer = notifications.getNotification(102);
        assertEquals("Headphones -20%", offer.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("SoundShop", offer.extras.getString(Notification.EXTRA_TEXT));
        // Hearing the payload also leaves the offer on the server for this device.
        assertTrue(itemIds().contains(102L));

        // A tap on the notification opens the offer's page.
        Activity web = AppRunner.open(shadowOf(offer.contentIntent).getSavedIntent());
        assertEquals("Headphones -20%", ((AppCompatActivity) web).getSupportActionBar().getTitle().toString());
        assertEquals("https://offers.example/102", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // Back from there leads to the discounts.
        web.onBackPressed();
        // Back starts ShowActivity with EXTRA_SHOW_DISCOUNTS set, instead of just closing the
        // page.
        assertTrue(shadowOf(web).getNextStartedActivity().getBooleanExtra(ShowActivity.EXTRA_SHOW_DISCOUNTS, false));

        // The close icon of the service's notification stops the recognition.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        // An explicit broadcast to the receiver, as the close icon would send it.
        app.sendBroadcast(new Intent(app, DismissNotificationReceiver.class));
        AppRunner.settle();
        // The receiver's work reaches the service as a start intent, so it has to be delivered
        // before the service stops itself.
        deliverStartedServices(service);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroys the service so it does not outlive the test.
        service.destroy();
    }

    // B2: a microphone whose reads fail is reset again and again; stopping the capture ends its thread
    @Test
    public void stoppingTheCaptureWhileTheMicrophoneResetsEndsItsThread() throws Exception {
        Robolectric.setupContentProvider(AudioInitProvider.class);
        AudioService audio = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), audio.onBind(null));
        // Every read fails with ERROR_INVALID_OPERATION, so capture keeps resetting the
        // microphone.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A snapshot taken before start, so the thread found below is the one this capture
        // created.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        AudioHelper capture = new AudioHelper() {
            @Override
            public void onAudioBuffer(ByteBuffer buffer) {
            }
        };
        capture.start();
        AppRunner.settle();
        // get() throws if no new AudioServiceThread exists, which fails the test before stop is
        // tried.
        Thread thread = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> "AudioServiceThread".equals(t.getName()) && !before.contains(t))
                .findFirst().get();
        capture.stop();
        // Waits at most 2 s; a thread still alive after that fails the assertion.
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    // B5
    @Test
    public void theWebAdsBroadcastOpensTheOffersSiteInACustomTab() {
        List<Galravia> offers = new ArrayList<>();
        // Asks the SDK for page 1 of the top offers, 20 per page; the callback adds them, and the
        // wait below needs at least one.
        GalraviaAPI.ECHOTAGS.top(app, false, false, 1, 20, (list, error, details) -> offers.addAll(list));
        assertTrue(AppRunner.waitUntil(() -> !offers.isEmpty(), 5000));
        Galravia offer = offers.get(0);

        // Limited to the app's own package, with the offer as the galravia extra.
        app.sendBroadcast(new Intent(CalmeniaRecognitionServiceKtKt.BROADCAST).setPackage(app.getPackageName()).putExtra("galravia", offer));
        AppRunner.settle();

        Intent tab = shadowOf(app).getNextStartedActivity();
        assertNotNull(tab);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(offer.getSiteUrl(), tab.getDataString());
        // CustomTabsIntent puts EXTRA_SESSION on its intent, which tells a custom tab apart from a
        // plain view intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    /** The discounts page, as DiscountWebViewActivity opens it. */
    private Intent discountsIntent() {
        return new Intent(app, ShowActivity.class).putExtra(ShowActivity.EXTRA_SHOW_DISCOUNTS, true);
    }

    /** Answers yes in the recognition on/off dialog. */
    private static void yes(FragmentActivity activity) {
        // Settles first, so a pending fragment transaction that adds the dialog has run.
        AppRunner.settle();
        // Found by the GalraViaDialog tag; assertNotNull fails when the page showed no dialog.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GalraViaDialog");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.yes).performClick();
        AppRunner.settle();
    }

    /** Whether the app asked to start the recognition service (the start intents are taken). */
    private boolean recognitionStarted() {
        // The loop empties the whole queue, and |= keeps it true once any intent targets the
        // recognition service.
        boolean started = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started |= CalmeniaRecognitionService.class.getName().equals(intent.getComponent().getClassName());
        }
        return started;
    }

    /** Hands the service the start intents the app sent it, as the system would. */
    private void deliverStartedServices(ServiceController<CalmeniaRecognitionService> service) {
        Intent intent;
        // Start ids count up from 1 as the system numbers them; intents for other services are
        // dropped.
        int startId = 0;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (CalmeniaRecognitionService.class.getName().equals(intent.getComponent().getClassName())) {
                service.withIntent(intent).startCommand(0, ++startId);
            }
        }
        AppRunner.settle();
    }

    /** A microphone: the payload framed as AudioCaptureReader reads it in the first buffer, then silence. */
    private static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Layout: the ASCII marker in bytes 0 to 3, the payload length in byte 4, the payload from
         * byte 5, and an XOR checksum in the last byte. For the 18-byte payload used above the
         * frame is 24 bytes, with 18 in byte 4 and the checksum in byte 23.
         */
        private final byte[] frame;
        /**
         * False until the first read, so only that read carries the frame.
         */
        private boolean heard;

        Microphone(String payload) {
            byte[] bytes = payload.getBytes(StandardCharsets.UTF_8);
            frame = new byte[bytes.length + 6];
            System.arraycopy("DMSP".getBytes(StandardCharsets.US_ASCII), 0, frame, 0, 4);
            frame[4] = (byte) bytes.length;
            System.arraycopy(bytes, 0, frame, 5, bytes.length);
            for (byte b : bytes) {
                // The new array starts at zero, so the last byte ends as the XOR of all payload
                // bytes.
                frame[frame.length - 1] ^= b;
            }
        }

        @Override
        public synchronized int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
            // Each read waits 20 ms, so the capture loop cannot return reads back to back.
            SystemClock.sleep(20);
            for (int i = 0; i < sizeInBytes; i++) {
                // put(i, b) writes by index and leaves the buffer's position alone. When
                // sizeInBytes is below the frame length the rest of the frame is never sent, since
                // heard turns true after this read.
                buffer.put(i, !heard && i < frame.length ? frame[i] : 0);
            }
            heard = true;
            // Always reports a full read of the requested size.
            return sizeInBytes;
        }
    }

    private static View rowWithTitle(RecyclerView list, String title) {
        // Only rows the RecyclerView has laid out are searched, so a scrolled-off row throws
        // AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The ids of the offers the server holds for this app's device. */
    private static List<Long> itemIds() throws IOException {
        List<Long> ids = new ArrayList<>();
        // Reads one page of up to 50 items, so offers past the fiftieth would not be listed.
        for (JsonElement e : sdkGet("/echotags?page=1&per-page=50").getAsJsonObject("data").getAsJsonArray("items")) {
            ids.add(e.getAsJsonObject().get("id").getAsLong());
        }
        return ids;
    }

    /** A call to the Galravia SDK's server as this app's device makes it (the app's key, no user). */
    private static JsonObject sdkGet(String path) throws IOException {
        // Builds the URL from the stub server's address and the SDK's client API prefix.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/client/v1" + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer calmenia-android");
        c.setRequestProperty("Accept", "application/json;version=1;user_info=");
        // Status 400 and up reads the error stream, so error bodies are parsed as JSON too;
        // try-with-resources closes the stream.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
