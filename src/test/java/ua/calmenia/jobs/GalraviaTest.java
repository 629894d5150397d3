/*
 * Drives the bundled Galravia SDK against a local stub server under Robolectric. One test walks
 * the app's own login and offer screens, and the others call the SDK's auth, echotag, music,
 * stream, catalogue, report and init calls directly, checking both the callback arguments and what
 * the server recorded. The asynchronous calls are made blocking by await, which collects a
 * callback's arguments into an Object array; offers, musics and streams wrap it for the list
 * callbacks. Server effects that no SDK call returns are read back through stub and logged, and
 * e-mails by capturing standard output. A job scheduler shadow keeps enqueued work so
 * runEnqueuedWork can run the SDK's background job the way the system would.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.GalraviaGCM;
import net.galravia.sdk.GalraviaReports;
import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.City;
import net.galravia.sdk.models.Galravia;
import net.galravia.sdk.models.Genre;
import net.galravia.sdk.models.Stream;
import net.galravia.sdk.models.User;
import net.galravia.sdk.models.music.Music;
import net.galravia.sdk.requests.echotags.requests.EchotagsReportContextAdRequest;
import net.galravia.sdk.server.common.AuthManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import cloud.priravo.ProxiCloudSdk;
import stubserver.StubServer;
import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.webads.DiscountWebViewActivity;

/** The bundled Galravia SDK: the app's use of it (B3) and its public calls against the stub server (L1). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalraviaTest.WorkKeepingJobScheduler.class)
public class GalraviaTest {

    /**
     * The key the app and the stub server know. Besides being passed to init, it is the middle
     * part of the caller id the server logs reports under, "external:" + key + ":" + user id.
     */
    private static final String APP_KEY = "calmenia-android";
    /**
     * Started once for the whole class and shared by every test, so data one test leaves on the
     * server, such as liked items or logged reports, stays visible to the tests that run after it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The app is expected to start the SDK against this server, which the first test checks
        // through the endpoint it reports.
        server = AppRunner.startServer();
    }

    // B3
    @Test
    public void appStartsTheSdkLogsTheUserInAndReportsAnOfferClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK must already point at the stub server's client API. Without that, every later
        // call would go elsewhere.
        assertEquals(server.url() + "/api/client/v1/", GalraviaSDK.MANAGER.getFullEndpoint());
        assertTrue(GalraviaAPI.AUTH.isAuthorized(app));
        // Checks that app start-up also brought up the proximity component, not only the Galravia
        // part.
        assertNotNull(ProxiCloudSdk.getComponent());

        Activity login = AppRunner.open(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.simple_login_btn).performClick();
        // Lets the screen switch to the e-mail form before its fields are looked up and filled.
        AppRunner.settle();
        ((EditText) login.findViewById(R.id.input_email)).setText("olena@example.com");
        ((EditText) login.findViewById(R.id.input_password)).setText("olena-pass1");
        ((CheckBox) login.findViewById(R.id.agre_rules_checkbox_login_email_pass)).setChecked(true);
        // The agreement box is ticked first, as the login button is pressed only after all three
        // inputs are set.
        login.findViewById(R.id.mail_login_btn).performClick();
        // Login finishes on a background call, so the test polls for up to 8 seconds until the SDK
        // stores the server's user id "1".
        assertTrue(AppRunner.waitUntil(() -> "1".equals(AuthManager.INSTANCE.getUserId(app)), 8000));

        // Offer 107 is taken from the offline list so the page gets a full offer object rather
        // than one built by hand.
        Galravia offer = byId(offers(g -> GalraviaAPI.ECHOTAGS.offline(app, true, true, 1, 20, g)), 107);
        Activity page = AppRunner.open(new Intent(app, DiscountWebViewActivity.class)
                .putExtra("galravia", offer).putExtra("from_notification", false));
        // The action bar title comes from the offer passed in the extra.
        assertEquals("Manicure -25%", ((AppCompatActivity) page).getSupportActionBar().getTitle().toString());
        // Opening the page should report a click on its own. The server logs it under the app key
        // and the signed-in user "1", and the test polls for up to 5 seconds because the report is
        // sent asynchronously.
        assertTrue(AppRunner.waitUntil(() -> logged("click", "external:" + APP_KEY + ":1", "id", "107"), 5000));
    }

    // L1: auth
    @Test
    public void authCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The auth callbacks pass a message, an error and a map of field errors. Putting them in
        // an array keeps their positions: 0 is the message, 1 the error, 2 the details.
        Object[] r = await(g -> GalraviaAPI.AUTH.checkCompany(app, "Calmenia", (m, e, d) -> g.accept(new Object[]{m, e, d})));
        assertEquals("The company exists", r[0]);
        assertNull(r[1]);
        r = await(g -> GalraviaAPI.AUTH.checkCompany(app, "Nobody", (m, e, d) -> g.accept(new Object[]{m, e, d})));
        // A failed check sets the error and explains it per field, here under "company".
        assertEquals(GalraviaAPI.Error.INVALID_DATA, r[1]);
        assertEquals("No such company", ((Map<?, ?>) r[2]).get("company"));

        String email = "new.viewer@calmenia.example";
        String[] mail = new String[1];
        // Registration sends a confirmation mail, which the stub server prints. mailDuring
        // captures that output while the call runs, and await then waits for the callback.
        r = await(g -> mail[0] = mailDuring(() -> GalraviaAPI.AUTH.registration(app, email, "secret7",
                (m, e, d) -> g.accept(new Object[]{m, e, d}))));
        assertNull(r[1]);
        r = await(g -> GalraviaAPI.AUTH.registration(app, email, "other", (m, e, d) -> g.accept(new Object[]{m, e, d})));
        assertEquals("This e-mail is already registered", ((Map<?, ?>) r[2]).get("email"));
        // The login callback has four arguments. Only message, user and error are kept, so here
        // the error sits at index 2.
        r = await(g -> GalraviaAPI.AUTH.byEmail(app, email, "secret7", (m, u, e, d) -> g.accept(new Object[]{m, u, e})));
        assertEquals("The e-mail is not confirmed yet", r[0]);
        assertEquals(GalraviaAPI.Error.INVALID_DATA, r[2]);

        // The confirmation mail carries the new user's id and code, such as "user 42, code
        // 123456", which become groups 1 and 2.
        Matcher code = Pattern.compile("user (\\d+), code (\\d+)").matcher(mail[0]);
        assertTrue(mail[0], code.find());
        long userId = Long.parseLong(code.group(1));
        // A code that does not match must be rejected under the "token" field before the real one
        // is tried.
        r = await(g -> GalraviaAPI.AUTH.registrationConfirm(app, userId, "000000", (m, e, d) -> g.accept(new Object[]{m, e, d})));
        assertEquals("Wrong confirmation code", ((Map<?, ?>) r[2]).get("token"));
        r = await(g -> GalraviaAPI.AUTH.registrationConfirm(app, userId, code.group(2), (m, e, d) -> g.accept(new Object[]{m, e, d})));
        assertEquals("The e-mail is confirmed", r[0]);
        assertNull(r[1]);

        r = await(g -> GalraviaAPI.AUTH.byEmail(app, email, "secret7", (m, u, e, d) -> g.accept(new Object[]{m, u, e})));
        User user = (User) r[1];
        assertNull(r[2]);
        assertEquals(userId, user.getUserId());
        // A successful e-mail login stores the returned user's API key in AuthManager, and later
        // calls use that key.
        assertEquals(user.getApiKey(), AuthManager.INSTANCE.getApiKey(app));
        // The whole request, including waiting for its callback, runs while output is captured, so
        // the reset mail is caught even if it is printed late.
        assertTrue(mailDuring(() -> await(g -> GalraviaAPI.AUTH.forgotPassword(app, email,
                (m, e, d) -> g.accept(new Object[]{m, e, d})))).contains("Password reset code"));

        // Connecting checks the password of an existing account. A wrong one is reported under
        // "token".
        r = await(g -> GalraviaAPI.AUTH.registrationConnect(app, "viewer@calmenia.example", "wrong", (m, e, d) -> g.accept(new Object[]{m, e, d})));
        assertEquals("Wrong password", ((Map<?, ?>) r[2]).get("token"));
        r = await(g -> GalraviaAPI.AUTH.registrationConnect(app, "viewer@calmenia.example", "calmenia1", (m, e, d) -> g.accept(new Object[]{m, e, d})));
        assertEquals("The account is connected", r[0]);

        // by-provider: the secret goes as the token, the token as the company
        User first = (User) await(g -> GalraviaAPI.AUTH.byProvider(app, "facebook", "fb-secret-9", "Calmenia",
                (m, u, e, d) -> g.accept(new Object[]{m, u, e})))[1];
        // A second provider login with the same secret and no company must resolve to the same
        // user. It also replaces the stored API key with the one from this latest answer.
        User again = (User) await(g -> GalraviaAPI.AUTH.byProvider(app, "facebook", "fb-secret-9", null,
                (m, u, e, d) -> g.accept(new Object[]{m, u, e})))[1];
        assertEquals("fb-secret-9", first.getProviderId());
        assertEquals(first.getUserId(), again.getUserId());
        assertEquals(again.getApiKey(), AuthManager.INSTANCE.getApiKey(app));
        // This callback keeps all four arguments, so the field-error map sits at index 3, not 2.
        r = await(g -> GalraviaAPI.AUTH.byProvider(app, "facebook", "fb-secret-9", "Nobody", (m, u, e, d) -> g.accept(new Object[]{m, u, e, d})));
        assertEquals("No such company", ((Map<?, ?>) r[3]).get("company"));
    }

    // L1: echotags
    @Test
    public void echotagsCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signs in an external user, so every report below is logged under the caller id built on
        // the next line.
        GalraviaAPI.AUTH.byExternalUserId(app, "echotags-tester");
        String caller = "external:" + APP_KEY + ":echotags-tester";

        // Resolving a payload returns the matching offers and, as the next item check shows, also
        // adds the offer to the user's items.
        Object[] r = await(g -> GalraviaAPI.ECHOTAGS.resolve(app, "AFRE/v6.0/0000C103", null, true, true,
                (o, e, s) -> g.accept(new Object[]{o, e, s})));
        Galravia tour = ((List<Galravia>) r[0]).get(0);
        assertEquals("A weekend in Lviv", tour.getItem().getTitle());
        assertEquals("Travel", tour.getCategories().get(0).getName());
        assertEquals(2, tour.getSubItems().size());
        // An unknown payload fails with INVALID_DATA. The third callback argument is the SDK's
        // Error model, whose field errors map names "uuid".
        r = await(g -> GalraviaAPI.ECHOTAGS.resolve(app, "AFRE/v6.0/0000CFFF", null, false, false,
                (o, e, s) -> g.accept(new Object[]{o, e, s})));
        assertEquals(GalraviaAPI.Error.INVALID_DATA, r[1]);
        assertEquals("No echotag for this payload", ((net.galravia.sdk.models.Error) r[2]).getErrors().get("uuid"));

        assertEquals("[103]", ids(offers(g -> GalraviaAPI.ECHOTAGS.items(app, true, false, 1, 20, g))));
        r = await(g -> GalraviaAPI.ECHOTAGS.remove(app, tour, (e, d) -> g.accept(new Object[]{e, d})));
        assertNull(r[0]);
        assertEquals("[]", ids(offers(g -> GalraviaAPI.ECHOTAGS.items(app, true, false, 1, 20, g))));
        // Removing the same offer twice must fail the second time, as it is no longer among the
        // user's items.
        r = await(g -> GalraviaAPI.ECHOTAGS.remove(app, tour, (e, d) -> g.accept(new Object[]{e, d})));
        assertEquals(GalraviaAPI.Error.INVALID_DATA, r[0]);

        // With 1 as the last number each call returns a single offer, so only the leading entry of
        // top and of popular is compared.
        assertEquals("[102]", ids(offers(g -> GalraviaAPI.ECHOTAGS.top(app, false, false, 1, 1, g))));
        assertEquals("[101]", ids(offers(g -> GalraviaAPI.ECHOTAGS.popular(app, false, false, 1, 1, g))));
        // Offer 103 is absent here even though it resolved above, so the offline list and the
        // resolvable offers differ on the server.
        List<Galravia> offline = offers(g -> GalraviaAPI.ECHOTAGS.offline(app, true, true, 1, 20, g));
        assertEquals("[101, 102, 106, 107]", ids(offline));

        // Reporting an offer returns its URL as the first callback argument, and the server logs a
        // click for the caller.
        r = await(g -> GalraviaAPI.ECHOTAGS.report(app, byId(offline, 107), (u, e, s) -> g.accept(new Object[]{u, e})));
        assertEquals("https://offers.example/107", r[0]);
        assertTrue(logged("click", caller, "id", "107"));
        r = await(g -> GalraviaAPI.ECHOTAGS.reportSurvey(app, byId(offline, 106), (e, d) -> g.accept(new Object[]{e, d})));
        assertNull(r[0]);
        assertTrue(logged("survey", caller, "id", "106"));
        // A context ad is reported by its URL rather than by an offer, so the server's log matches
        // it on the "adurl" field.
        r = await(g -> GalraviaAPI.ECHOTAGS.reportContextAd(app, "https://ads.example/banner",
                EchotagsReportContextAdRequest.ReportType.CLICK, (e, d) -> g.accept(new Object[]{e, d})));
        assertNull(r[0]);
        assertTrue(logged("context-ad-click", caller, "adurl", "https://ads.example/banner"));
    }

    // L1: musics and streams
    @Test
    public void musicsAndStreamsCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh external user, so the list of the user's musics starts empty.
        GalraviaAPI.AUTH.byExternalUserId(app, "music-fan");

        assertEquals("[]", titles(musics(g -> GalraviaAPI.MUSICS.musics(app, 1, 20, g))));
        List<Music> popular = musics(g -> GalraviaAPI.MUSICS.popular(app, 1, 20, g));
        assertEquals("[Evening Theme, Show Jingle]", titles(popular));
        assertEquals("Calmenia Orchestra", popular.get(0).getArtist());

        // A recognition result in the JSON form the Music constructor reads: a "metadata.music"
        // object with an id, a title and a list of artists.
        Music heard = new Music("{\"metadata.music\":{\"acrid\":\"z9\",\"title\":\"Finale\",\"artists\":[{\"name\":\"Choir\"}]}}");
        // Reporting the heard track adds it to the user's list, where it shows up as not liked.
        assertNull(await(g -> GalraviaAPI.MUSICS.report(app, heard, (e, d) -> g.accept(new Object[]{e, d})))[0]);
        Music finale = musics(g -> GalraviaAPI.MUSICS.musics(app, 1, 20, g)).get(0);
        assertEquals("Finale", finale.getTitle());
        assertEquals(Boolean.FALSE, finale.isLiked());
        assertNull(await(g -> GalraviaAPI.MUSICS.like(app, finale, (e, d) -> g.accept(new Object[]{e, d})))[0]);
        assertEquals(Boolean.TRUE, musics(g -> GalraviaAPI.MUSICS.musics(app, 1, 20, g)).get(0).isLiked());
        // Liking a track from the popular list. Afterwards the popular list also includes Finale,
        // which this user reported and liked.
        assertNull(await(g -> GalraviaAPI.MUSICS.like(app, popular.get(1), (e, d) -> g.accept(new Object[]{e, d})))[0]);
        assertEquals("[Evening Theme, Show Jingle, Finale]", titles(musics(g -> GalraviaAPI.MUSICS.popular(app, 1, 20, g))));
        assertNull(await(g -> GalraviaAPI.MUSICS.unlike(app, finale, (e, d) -> g.accept(new Object[]{e, d})))[0]);
        assertEquals(Boolean.FALSE, musics(g -> GalraviaAPI.MUSICS.musics(app, 1, 20, g)).get(0).isLiked());
        // Removing the track empties the user's list again, which shows that report, like, unlike
        // and remove all act on the same entry.
        assertNull(await(g -> GalraviaAPI.MUSICS.remove(app, finale, (e, d) -> g.accept(new Object[]{e, d})))[0]);
        assertEquals("[]", titles(musics(g -> GalraviaAPI.MUSICS.musics(app, 1, 20, g))));

        // The first city in the list taken with 1 as the first number, and the third genre, which
        // the catalogue test shows to be Jazz.
        City kyiv = ((List<City>) await(g -> GalraviaAPI.CITIES.cities(app, 1, 1, 20, (c, e) -> g.accept(new Object[]{c, e})))[0]).get(0);
        Genre jazz = ((List<Genre>) await(g -> GalraviaAPI.GENRES.genres(app, 1, 20, (c, e, s) -> g.accept(new Object[]{c, e})))[0]).get(2);
        // Streams can be filtered by city alone or by genre alone, with null for the other filter.
        assertEquals("[Calmenia Radio, Kyiv News]", companies(streams(g -> GalraviaAPI.STREAMS.streams(app, kyiv, null, 1, 20, g))));
        List<Stream> jazzStreams = streams(g -> GalraviaAPI.STREAMS.streams(app, null, jazz, 1, 20, g));
        assertEquals("[Lviv Jazz FM]", companies(jazzStreams));
        assertEquals("Lviv", jazzStreams.get(0).getCity().getName());
        assertNull(await(g -> GalraviaAPI.STREAMS.like(app, jazzStreams.get(0), (e, d) -> g.accept(new Object[]{e, d})))[0]);
        List<Stream> favorites = streams(g -> GalraviaAPI.STREAMS.favorites(app, 1, 20, g));
        assertEquals("[Lviv Jazz FM]", companies(favorites));
        // A stream fetched from favorites carries its like flag as true.
        assertEquals(Boolean.TRUE, favorites.get(0).getLike());
        assertNull(await(g -> GalraviaAPI.STREAMS.unlike(app, jazzStreams.get(0), (e, d) -> g.accept(new Object[]{e, d})))[0]);
        assertEquals("[]", companies(streams(g -> GalraviaAPI.STREAMS.favorites(app, 1, 20, g))));

        // live: with no token yet the SDK's registration job fetches and stores one, then reports streaming with it
        SharedPreferences tokens = app.getSharedPreferences("net.galravia.sdk.gcm.TokenStorage", Context.MODE_PRIVATE);
        // No token is stored yet, so the call schedules the SDK's registration job instead of
        // reporting straight away.
        GalraviaGCM.MANAGER.reportStreaming(app, "sender-1", jazzStreams.get(0).getId());
        // Under Robolectric nothing runs scheduled jobs, so the work is handed to the job's
        // service here, and this returns only once that work is used up.
        runEnqueuedWork(app);
        // Asks InstanceID for the same token the job received for this sender, to compare it with
        // the one the SDK saved.
        String token = InstanceID.getInstance(app).getToken("sender-1", "GCM", null);
        assertEquals(token, tokens.getString("PREF_TOKEN", null));
        // The stub's live record must become exactly the one-entry object keyed by the new token.
        // The test polls because the report is sent asynchronously.
        assertTrue(AppRunner.waitUntil(() -> ("{\"" + token + "\":2}").equals(stub("live").toString()), 5000));
        // Fetching for another sender runs the job again and must replace the stored token rather
        // than keep the first one.
        GalraviaGCM.MANAGER.fetchToken(app, "sender-2");
        runEnqueuedWork(app);
        assertEquals(InstanceID.getInstance(app).getToken("sender-2", "GCM", null), tokens.getString("PREF_TOKEN", null));
    }

    // L1: catalogues and offline reports
    @Test
    public void cataloguesAndReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Catalogue lists come back as model objects, so names reads each item's getName by
        // reflection.
        assertEquals("[Food, Electronics, Travel, Beauty]", names(await(g -> GalraviaAPI.CATEGORIES.categories(app, 1, 20,
                (c, e) -> g.accept(new Object[]{c, e})))[0]));
        assertEquals("[Ukraine, Poland]", names(await(g -> GalraviaAPI.COUNTRIES.countries(app, 1, 20,
                (c, e) -> g.accept(new Object[]{c, e})))[0]));
        // Filtering cities with 2 as the first number leaves a single city.
        assertEquals("[Warsaw]", names(await(g -> GalraviaAPI.CITIES.cities(app, 2, 1, 20,
                (c, e) -> g.accept(new Object[]{c, e})))[0]));
        assertEquals("[Pop, Rock, Jazz, News]", names(await(g -> GalraviaAPI.GENRES.genres(app, 1, 20,
                (c, e, s) -> g.accept(new Object[]{c, e})))[0]));

        GalraviaAPI.AUTH.byExternalUserId(app, "offline-viewer");
        Galravia pizza = byId(offers(g -> GalraviaAPI.ECHOTAGS.offline(app, true, true, 1, 20, g)), 101);
        // The report is only stored on the device until sendAllReports sends it, so the id is
        // first seen in the local queue.
        GalraviaReports.MANAGER.addOfflineRecognitionReport(app, pizza);
        assertEquals("[101]", GalraviaReports.MANAGER.getOfflineRecognizedIds(app).toString());
        // A successful send empties the local queue. The server logs a recognition for the caller
        // and adds the offer to that user's items.
        assertNull(await(g -> GalraviaReports.MANAGER.sendAllReports(app, (e, d) -> g.accept(new Object[]{e, d})))[0]);
        assertTrue(GalraviaReports.MANAGER.getOfflineRecognizedIds(app).isEmpty());
        assertTrue(logged("recognition", "external:" + APP_KEY + ":offline-viewer", "id", "101"));
        assertEquals("[101]", ids(offers(g -> GalraviaAPI.ECHOTAGS.items(app, false, false, 1, 20, g))));

        // A report added while the send is in flight stays queued for the next one
        Galravia headphones = byId(offers(g -> GalraviaAPI.ECHOTAGS.offline(app, false, false, 1, 20, g)), 102);
        // Offer 101 is queued again so that the send below has something in flight.
        GalraviaReports.MANAGER.addOfflineRecognitionReport(app, pizza);
        // The second report is added inside the lambda, right after the send has started and
        // before await begins waiting. So it arrives while the send may still be running, and only
        // the reports that were sent may be dropped.
        assertNull(await(g -> {
            GalraviaReports.MANAGER.sendAllReports(app, (e, d) -> g.accept(new Object[]{e, d}));
            GalraviaReports.MANAGER.addOfflineRecognitionReport(app, headphones);
        })[0]);
        assertEquals("[102]", GalraviaReports.MANAGER.getOfflineRecognizedIds(app).toString());
    }

    // L1: init without the proximity part; a new API key drops the user and the unsent reports
    @Test
    public void initWithAnotherKeyDropsTheUserAndReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets a user and queues one report, so the init calls below can be checked against both.
        GalraviaAPI.AUTH.byExternalUserId(app, "switcher");
        GalraviaReports.MANAGER.addOfflineRecognitionReport(app,
                byId(offers(g -> GalraviaAPI.ECHOTAGS.offline(app, false, false, 1, 20, g)), 102));
        // Calling init again with the same key keeps the signed-in user and the unsent report.
        GalraviaSDK.MANAGER.init(app, GalraviaSDK.Environment.ENV_PROD, APP_KEY);
        assertEquals("switcher", AuthManager.INSTANCE.getUserId(app));
        assertEquals(1, GalraviaReports.MANAGER.getOfflineRecognizedIds(app).size());

        // A key other than the current one clears the stored user and the queued reports. The
        // server then rejects even catalogue calls with INVALID_DATA.
        GalraviaSDK.MANAGER.init(app, GalraviaSDK.Environment.ENV_PROD, "unknown-key");
        assertNull(AuthManager.INSTANCE.getUserId(app));
        assertTrue(GalraviaReports.MANAGER.getOfflineRecognizedIds(app).isEmpty());
        Object[] r = await(g -> GalraviaAPI.CATEGORIES.categories(app, 1, 20, (c, e) -> g.accept(new Object[]{c, e})));
        assertEquals(GalraviaAPI.Error.INVALID_DATA, r[1]);
        // The SDK singletons are shared by every test in the class, and JUnit fixes no order
        // between them. Restoring the real key keeps the tests that may run later working.
        GalraviaSDK.MANAGER.init(app, GalraviaSDK.Environment.ENV_PROD, APP_KEY);
    }

    // ----- helpers -----

    /** Robolectric's job scheduler, also keeping the work enqueued for each job as the system's does. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Work for each job id, in the order it was enqueued, kept until runEnqueuedWork takes it
         * out. Thread-safe collections are used because enqueue and dequeueWork may run on
         * different threads.
         */
        static final Map<Integer, Queue<JobWorkItem>> WORK = new ConcurrentHashMap<>();

        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem work) {
            // The queue is created on the first work item for a job id, and later items are
            // appended to it.
            WORK.computeIfAbsent(job.getId(), id -> new ConcurrentLinkedQueue<>()).add(work);
            // Still passes the call on, so the job also appears among the scheduler's pending
            // jobs, which runEnqueuedWork goes through.
            return super.enqueue(job, work);
        }
    }

    /** The host's part of the pending jobs: binds each job's service and hands it the job's work until none is left. */
    private static void runEnqueuedWork(Application app) throws Exception {
        // Jobs are taken from the scheduler's pending list, and their work from the map kept by
        // the shadow's enqueue.
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // The job is cancelled before it is run here, so it is no longer listed as pending
            // once it has been handled.
            scheduler.cancel(job.getId());
            Queue<JobWorkItem> work = WorkKeepingJobScheduler.WORK.remove(job.getId());
            // Set only when the service asks for more work and the queue is empty. That is the
            // point at which the service has used up all of it.
            boolean[] drained = new boolean[1];
            Binder callback = new Binder();
            // The callback object the service talks to. It gives out the kept work one item at a
            // time and accepts every completion.
            callback.attachInterface(new IJobCallback.Default() {
                @Override
                public JobWorkItem dequeueWork(int jobId) {
                    JobWorkItem next = work.poll();
                    drained[0] = next == null;
                    return next;
                }

                @Override
                public boolean completeWork(int jobId, int workId) {
                    return true;
                }
            }, IJobCallback.Stub.DESCRIPTOR);
            // Builds and creates the service class named in the job through Robolectric, then
            // binds it to get its job interface.
            Service service = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create().get();
            // Starts the job with its id and extras. The callback binder passed here is where the
            // service asks for work.
            IJobService.Stub.asInterface(service.onBind(new Intent())).startJob(new JobParameters(callback, null, job.getId(),
                    job.getExtras(), null, null, 0, false, false, false, null, null, null));
            // Waits up to 5 seconds per job for the service to use up its queue, and fails the
            // test if it does not.
            assertTrue(AppRunner.waitUntil(() -> drained[0], 5000));
        }
    }

    /** Starts a call whose callback hands its arguments to the consumer, and waits for them. */
    private static Object[] await(Consumer<Consumer<Object[]>> call) {
        // The array is a holder the callback can write to from the SDK's thread, while this method
        // waits on its own.
        Object[][] got = new Object[1][];
        // The call is started with a consumer that stores whatever arguments the callback passes
        // on.
        call.accept(args -> got[0] = args);
        // Polls for up to 8 seconds. Without an answer it fails with "no answer" rather than
        // returning null.
        assertTrue("no answer", AppRunner.waitUntil(() -> got[0] != null, 8000));
        return got[0];
    }

    /**
     * The list calls take typed callbacks, which a plain lambda with a Consumer cannot fill in.
     * These interfaces let each test pass the call with its callback left open.
     */
    interface OffersCall {
        void start(net.galravia.sdk.requests.echotags.EchotagsRequests.OffersCallback callback);
    }

    interface MusicsCall {
        void start(net.galravia.sdk.requests.musics.MusicsRequests.MusicsCallback callback);
    }

    interface StreamsCall {
        void start(net.galravia.sdk.requests.streams.StreamsRequests.StreamsCallback callback);
    }

    @SuppressWarnings("unchecked")
    private static List<Galravia> offers(OffersCall call) {
        // The third callback argument is dropped, and a non-null error fails the test before the
        // list is cast and returned.
        Object[] r = await(g -> call.start((o, e, s) -> g.accept(new Object[]{o, e})));
        assertNull(r[1]);
        return (List<Galravia>) r[0];
    }

    @SuppressWarnings("unchecked")
    private static List<Music> musics(MusicsCall call) {
        Object[] r = await(g -> call.start((o, e, s) -> g.accept(new Object[]{o, e})));
        assertNull(r[1]);
        return (List<Music>) r[0];
    }

    @SuppressWarnings("unchecked")
    private static List<Stream> streams(StreamsCall call) {
        Object[] r = await(g -> call.start((o, e, s) -> g.accept(new Object[]{o, e})));
        assertNull(r[1]);
        return (List<Stream>) r[0];
    }

    /**
     * Linear search by offer id. If it is missing, the assertion message lists the ids that were
     * there.
     */
    private static Galravia byId(List<Galravia> offers, long id) {
        for (Galravia offer : offers) {
            if (offer.getId() == id) {
                return offer;
            }
        }
        throw new AssertionError("no offer " + id + " in " + ids(offers));
    }

    /**
     * Gives the ids in List.toString form, such as "[101, 102]", or "[]" for an empty list, so
     * whole lists can be compared as one string.
     */
    private static String ids(List<Galravia> offers) {
        List<Long> ids = new ArrayList<>();
        offers.forEach(o -> ids.add(o.getId()));
        return ids.toString();
    }

    private static String titles(List<Music> musics) {
        List<String> titles = new ArrayList<>();
        musics.forEach(m -> titles.add(m.getTitle()));
        return titles.toString();
    }

    private static String companies(List<Stream> streams) {
        List<String> names = new ArrayList<>();
        streams.forEach(s -> names.add(s.getCompany()));
        return names.toString();
    }

    /** The names of a catalogue list (Category, Country, City, Genre all have getName). */
    private static String names(Object list) throws Exception {
        List<String> names = new ArrayList<>();
        for (Object item : (List<?>) list) {
            names.add((String) item.getClass().getMethod("getName").invoke(item));
        }
        return names.toString();
    }

    /** What the stub server printed as mail while the call ran. */
    private static String mailDuring(Runnable call) {
        // Standard output is swapped for a buffer while the call runs. Anything else printed in
        // that window is captured too.
        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        System.setOut(new PrintStream(mail, true));
        try {
            call.run();
            // Waits for up to 5 seconds for the first bytes. The result is not checked, so with no
            // mail an empty string comes back.
            AppRunner.waitUntil(() -> mail.size() > 0, 5000);
        } finally {
            // Restored in finally, so a failing call does not leave the test run's output sent to
            // the buffer.
            System.setOut(out);
        }
        return mail.toString();
    }

    /** The stub server's record of what it was sent that no SDK call reads back (reports, live). */
    private static JsonElement stub(String part) {
        try {
            // A plain GET on the stub's own endpoint, not through the SDK. Only the "data" member
            // of the JSON answer is returned.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/stub/galravia/" + part).openConnection();
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject().get("data");
            }
        } catch (java.io.IOException e) {
            // An I/O failure becomes an unchecked exception, so callers such as logged can be used
            // in lambdas without handling it.
            throw new IllegalStateException(e);
        }
    }

    /** Whether the server logged a report of the type from the caller whose field has the value. */
    private static boolean logged(String type, String user, String field, String value) {
        // Reads the whole report log each time. A report matches when its type, its user and the
        // named field, compared as strings, all equal the given values.
        for (JsonElement e : (JsonArray) stub("reports")) {
            JsonObject report = e.getAsJsonObject();
            if (type.equals(report.get("type").getAsString()) && user.equals(report.get("user").getAsString())
                    && value.equals(report.get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }
}
