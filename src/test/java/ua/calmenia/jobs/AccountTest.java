/*
 * Drives the app's sign-in, registration, password reset and phone confirmation screens under
 * Robolectric, with the stub server started before each test. Outcomes are checked in the app
 * (toasts, finishing activities, stored preferences, the local user table, drawer items) and on
 * the server, by querying /app/user with the stored token or posting to /app/login. Each test
 * either starts from ShowActivity via the launcher or builds LoginActivity directly, then clicks
 * views found by id. Fragments are reached as the support fragment manager's last fragment.
 * Asynchronous work is awaited with AppRunner.waitUntil and a timeout, and AppRunner.settle drains
 * pending work between steps.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import ua.calmenia.App;
import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.model.UserDB;
import ua.calmenia.ui.confirm_phone_number.ConfirmationCodeActivity;
import ua.calmenia.ui.confirm_phone_number.ConfirmationPhoneActivity;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.show_new.ShowActivity;

/** Sign-in by a social account or e-mail, registration, password reset and phone confirmation. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Set in setUp before each test; user() and post() build their URLs from it, and one test
     * stops it to make every request fail.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
        AppRunner.freshEventBus();
    }

    // J17
    @Test
    public void facebookLoginFromTheDrawerStoresTheTokenAndTheUser() throws Exception {
        Activity show = showActivity();
        Activity login = openLogin(show);
        // Social buttons are refused until the rules checkbox is ticked (see
        // socialLoginNeedsTheRulesAndACompletedSignIn), so it is ticked before the click.
        tick(login, R.id.agre_rules_checkbox);
        login.findViewById(R.id.fb_login_btn).performClick();

        // Login runs asynchronously and LoginActivity finishes once it succeeds, so isFinishing is
        // polled for up to 5 seconds.
        assertTrue(AppRunner.waitUntil(login::isFinishing, 5000));
        assertEquals(login.getString(R.string.success_register), ShadowToast.getTextOfLatestToast());
        // The stand-in Facebook account is the one the seed links to user 1.
        JsonObject user = user(prefs().getToken());
        assertEquals(1, user.get("id").getAsInt());
        // storedUser polls until the local database holds a user row, which is then compared with
        // the server's answer.
        UserDB stored = storedUser();
        assertEquals(user.get("uiName").getAsString(), stored.getUiName());
        assertEquals(user.get("email").getAsString(), prefs().getEmail());
        // The drawer of the ShowActivity that opened the login must now offer logout instead of
        // login.
        List<String> drawer = drawerTexts(show);
        assertTrue(drawer.toString(), drawer.contains(show.getString(R.string.drawer_logout)));
        assertFalse(drawer.contains(show.getString(R.string.login)));
    }

    // J17: Twitter, Google (its sign-in activity answers) and VK (the VK login result) each make their account.
    @Test
    public void twitterGoogleAndVkLoginsSignInTheirAccounts() throws Exception {
        // Each provider gets its own LoginActivity, and the previous one is destroyed first, so
        // the token read afterwards belongs to the provider just used.
        ActivityController<LoginActivity> twitter = loginScreen();
        tick(twitter.get(), R.id.agre_rules_checkbox);
        twitter.get().findViewById(R.id.tw_login_btn).performClick();
        assertTrue(AppRunner.waitUntil(twitter.get()::isFinishing, 5000));
        assertEquals("standin_twitter_user", user(prefs().getToken()).get("uiName").getAsString());
        twitter.pause().stop().destroy();

        ActivityController<LoginActivity> google = loginScreen();
        tick(google.get(), R.id.agre_rules_checkbox);
        google.get().findViewById(R.id.google_plus_login_btn).performClick();
        // Google sign-in starts an activity for result; returning its own intent as the data with
        // RESULT_OK completes that sign-in for the app.
        ShadowActivity.IntentForResult signIn = nextStartedForResult(google.get());
        shadowOf(google.get()).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        assertTrue(AppRunner.waitUntil(google.get()::isFinishing, 5000));
        JsonObject googleUser = user(prefs().getToken());
        assertEquals("Google User", googleUser.get("uiName").getAsString());
        assertEquals("google.user@example.com", googleUser.get("email").getAsString());
        google.pause().stop().destroy();

        ActivityController<LoginActivity> vk = loginScreen();
        // VK is driven without a button: onActivityResult is called directly with this request
        // code and RESULT_OK, and the same finish-on-login is expected.
        shadowOf(vk.get()).callOnActivityResult(10485, Activity.RESULT_OK, new Intent());
        assertTrue(AppRunner.waitUntil(vk.get()::isFinishing, 5000));
        assertEquals("vk 1", user(prefs().getToken()).get("uiName").getAsString());
    }

    // J17: no login without the rules ticked; a cancelled Google sign-in leaves the user a guest.
    @Test
    public void socialLoginNeedsTheRulesAndACompletedSignIn() throws Exception {
        ActivityController<LoginActivity> controller = loginScreen();
        LoginActivity login = controller.get();
        // Without the rules ticked, the click only shows the not_agree_rules toast.
        login.findViewById(R.id.fb_login_btn).performClick();
        assertTrue(AppRunner.waitUntil(() -> login.getString(R.string.not_agree_rules)
                .equals(ShadowToast.getTextOfLatestToast()), 3000));

        tick(login, R.id.agre_rules_checkbox);
        login.findViewById(R.id.google_plus_login_btn).performClick();
        ShadowActivity.IntentForResult signIn = nextStartedForResult(login);
        // A cancelled sign-in with no data must show non_authorized, keep the screen open and
        // store no token.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        // settle, not waitUntil, because nothing here becomes true to poll for; pending work is
        // drained before the checks.
        AppRunner.settle();
        assertEquals(login.getString(R.string.non_authorized), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(prefs().getToken());
    }

    // J18
    @Test
    public void emailLoginStoresTheTokenAndTheUser() throws Exception {
        Activity show = showActivity();
        Activity login = openLogin(show);
        emailLogin(login, "andriy@example.com", "andriy-pass2");

        assertTrue(AppRunner.waitUntil(login::isFinishing, 5000));
        assertEquals(login.getString(R.string.success_register), ShadowToast.getTextOfLatestToast());
        JsonObject user = user(prefs().getToken());
        assertEquals("andriy@example.com", user.get("email").getAsString());
        assertEquals(user.get("id").getAsLong(), (long) storedUser().getId());
        // User 2 has no confirmed phone, so the drawer offers to confirm one.
        assertTrue(drawerTexts(show).contains(show.getString(R.string.phone_confirmation)));
    }

    // J18: a wrong password and an unverified account are refused with their messages.
    @Test
    public void emailLoginRefusesAWrongPasswordAndAnUnverifiedUser() throws Exception {
        Activity login = loginScreen().get();
        Fragment email = emailLogin(login, "andriy@example.com", "wrong-password");
        // The expected text is the server's message, compared literally rather than through a
        // string resource.
        assertTrue(AppRunner.waitUntil(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(prefs().getToken());
        assertFalse(login.isFinishing());
        // The form's loader must be hidden again after a refusal so the user can retry.
        assertEquals(View.GONE, email.getView().findViewById(R.id.fragment_loader).getVisibility());

        // The form stays on screen after the refusal, so new credentials go into the same
        // fragment; this account is expected to be refused with register_error.
        setText(email.getView(), R.id.input_email, "iryna@example.com");
        setText(email.getView(), R.id.input_password, "iryna-pass3");
        email.getView().findViewById(R.id.mail_login_btn).performClick();
        assertTrue(AppRunner.waitUntil(() -> login.getString(R.string.register_error)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(prefs().getToken());
    }

    @Test
    public void emailLoginRefusesAShortPasswordInTheForm() throws Exception {
        Activity login = loginScreen().get();
        Fragment email = emailLogin(login, "andriy@example.com", "andr");
        TextInputLayout password = email.getView().findViewById(R.id.input_password_l);
        // A four-character password is refused by the form itself: the error is set on the
        // TextInputLayout around the field, and no token is stored.
        assertTrue(AppRunner.waitUntil(() -> login.getString(R.string.incorect_lenght_password)
                .equals(String.valueOf(password.getError())), 3000));
        assertNull(prefs().getToken());
        assertEquals(View.GONE, email.getView().findViewById(R.id.fragment_loader).getVisibility());
    }

    // J19
    @Test
    public void registerMakesAnAccountThatCanLogIn() throws Exception {
        Activity login = openLogin(showActivity());
        register(login, "Нова Глядачка", "nova@example.com", "nova-pass1");

        assertTrue(AppRunner.waitUntil(login::isFinishing, 5000));
        assertEquals(login.getString(R.string.registration_success), ShadowToast.getTextOfLatestToast());
        // Logging in through the server API with the new credentials proves the account exists
        // with that password; error is false on success and uuid is the token user() takes.
        JsonObject answer = post("/app/login", "{\"email\":\"nova@example.com\",\"password\":\"nova-pass1\"}");
        assertFalse(answer.toString(), answer.get("error").getAsBoolean());
        assertEquals("Нова Глядачка", user(answer.get("uuid").getAsString()).get("uiName").getAsString());
    }

    @Test
    public void registerAcceptsAnEmailOnASubdomain() throws Exception {
        Activity login = loginScreen().get();
        // The address has a subdomain and a hyphen in its domain; both the form's check and the
        // server must accept it.
        register(login, "Нова Глядачка", "nova@mail.example-1.com", "nova-pass1");

        assertTrue(AppRunner.waitUntil(login::isFinishing, 5000));
        JsonObject answer = post("/app/login", "{\"email\":\"nova@mail.example-1.com\",\"password\":\"nova-pass1\"}");
        assertFalse(answer.toString(), answer.get("error").getAsBoolean());
    }

    // J19: a taken e-mail is refused with the server's reason.
    @Test
    public void registerRefusesATakenEmail() throws Exception {
        Activity login = loginScreen().get();
        register(login, "Друга Олена", "olena@example.com", "another-pass");

        // The screen stays open, and the toast carries the server's reason.
        assertTrue(AppRunner.waitUntil(() -> "E-mail is already taken".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(login.isFinishing());
    }

    // J20
    @Test
    public void forgotPasswordSendsTheResetAndGoesBack() throws Exception {
        Activity login = openLogin(showActivity());
        Fragment email = emailForm(login);
        email.getView().findViewById(R.id.forgot_pasword).performClick();
        // The forgot link puts the reset form on top; topFragment settles first, so it returns
        // that new fragment.
        View form = topFragment(login).getView();
        setText(form, R.id.input_email, "unknown@example.com");
        tick(form, R.id.agree_checkbox_forgot_pass);
        form.findViewById(R.id.mail_login_btn).performClick();
        // An unknown address is refused with the server's message; the same form is then reused
        // for a known address.
        assertTrue(AppRunner.waitUntil(() -> "User with this e-mail is not found".equals(ShadowToast.getTextOfLatestToast()), 5000));

        setText(form, R.id.input_email, "olena@example.com");
        form.findViewById(R.id.mail_login_btn).performClick();
        assertTrue(AppRunner.waitUntil(() -> login.getString(R.string.success_reset_password)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Back pops the reset form to the e-mail login.
        AppRunner.settle();
        assertEquals(email, topFragment(login));
    }

    // J21
    @Test
    public void phoneIsConfirmedWithTheSmsCode() throws Exception {
        // User 2 is signed in (the token as LoginActivity stores it) and has no confirmed phone.
        String token = "8b21c6e4-3f0d-4a7b-b2e9-5d6a7c8e9f02";
        // With the token already in preferences the app starts signed in, so no login screen is
        // passed through.
        prefs().writeToken(token);
        Activity show = showActivity();
        tapDrawerItem(show, show.getString(R.string.phone_confirmation));
        // The drawer item first asks in an AlertDialog; its positive button starts
        // ConfirmationPhoneActivity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity phone = AppRunner.open(nextStarted(ConfirmationPhoneActivity.class));
        // The number is typed without the country prefix; the app stores it as +380671234567, as
        // checked at the end.
        setText(phone.getWindow().getDecorView(), R.id.input_phone_number, "671234567");
        phone.findViewById(R.id.verif_code_button).performClick();

        Activity code = AppRunner.open(nextStarted(ConfirmationCodeActivity.class));
        typeCode(code, "135790");
        code.findViewById(R.id.verif_code_button).performClick();
        // A code that does not match is refused with verif_invalid_data and leaves the server's
        // phone unset.
        assertTrue(AppRunner.waitUntil(() -> code.getString(R.string.verif_invalid_data)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(phone(user(token)));

        // The right code comes from the same seed the stub server loads, so the test follows the
        // seed rather than a fixed value.
        typeCode(code, StubServer.loadSeed().getAsJsonObject("phoneConfirmation").get("code").getAsString());
        code.findViewById(R.id.verif_code_button).performClick();
        assertTrue(AppRunner.waitUntil(code::isFinishing, 5000));
        assertEquals(code.getString(R.string.phone_verif_success_check), ShadowToast.getTextOfLatestToast());
        // Success finishes both the code screen and the phone screen that opened it, and the phone
        // is stored both locally and on the server.
        assertTrue(phone.isFinishing());
        assertEquals("+380671234567", prefs().getPhone());
        assertEquals("+380671234567", phone(user(token)));
    }

    // J21: a resend of the code that fails says so, and can be tried again at once
    @Test
    public void aFailedCodeResendCanBeTriedAgain() throws Exception {
        // The code screen is opened directly, with a token and an unverified phone in preferences,
        // as the phone screen leaves them.
        prefs().writeToken("8b21c6e4-3f0d-4a7b-b2e9-5d6a7c8e9f02");
        prefs().writePhoneNotVerif("+380671234567");
        Activity code = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), ConfirmationCodeActivity.class));
        // With the server stopped, every resend request fails.
        server.stop();
        for (int tap = 0; tap < 2; tap++) {
            // Toasts are cleared each round, so the second error toast must come from the second
            // tap and not linger from the first.
            ShadowToast.reset();
            code.findViewById(R.id.verif_sent_sms_again).performClick();
            assertTrue(AppRunner.waitUntil(() -> code.getString(R.string.verif_error_general)
                    .equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
    }

    // ---- helpers

    private static Activity showActivity() {
        // launch returns every screen shown from the launcher intent, in order; the last one is
        // where the app came to rest.
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        Activity show = screens.get(screens.size() - 1);
        assertTrue(show instanceof ShowActivity);
        return show;
    }

    /** From the e-mail form, opens the registration form, fills it, agrees to the terms and sends it. */
    private static void register(Activity login, String name, String email, String password) {
        emailForm(login).getView().findViewById(R.id.register).performClick();
        View form = topFragment(login).getView();
        setText(form, R.id.input_login, name);
        setText(form, R.id.input_email, email);
        setText(form, R.id.input_password, password);
        tick(form, R.id.agree_chechbox_register);
        form.findViewById(R.id.mail_login_btn).performClick();
    }

    /** The drawer's login item opens LoginActivity. */
    private static Activity openLogin(Activity show) {
        tapDrawerItem(show, show.getString(R.string.login));
        return AppRunner.open(nextStarted(LoginActivity.class));
    }

    /** LoginActivity as ShowActivity starts it; the controller lets the test destroy it as the system would. */
    private static ActivityController<LoginActivity> loginScreen() {
        // setup drives the activity up to resumed and visible attaches its window, so clicks on
        // its views work; the caller may pause, stop and destroy it through the controller.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().visible();
        AppRunner.settle();
        return controller;
    }

    private static Fragment emailForm(Activity login) {
        // The e-mail button adds the e-mail login fragment; settle lets that transaction finish
        // before topFragment reads it.
        login.findViewById(R.id.simple_login_btn).performClick();
        AppRunner.settle();
        return topFragment(login);
    }

    private static Fragment emailLogin(Activity login, String email, String password) {
        Fragment fragment = emailForm(login);
        View form = fragment.getView();
        setText(form, R.id.input_email, email);
        setText(form, R.id.input_password, password);
        tick(form, R.id.agre_rules_checkbox_login_email_pass);
        form.findViewById(R.id.mail_login_btn).performClick();
        return fragment;
    }

    private static Fragment topFragment(Activity activity) {
        AppRunner.settle();
        // The last fragment in the manager's list is taken as the one on top; with no fragments,
        // get throws IndexOutOfBoundsException.
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The six one-digit fields, in order, as the user types them. */
    private static void typeCode(Activity code, String digits) {
        // digits needs at least six characters; a shorter string makes substring throw at the
        // first missing field.
        int[] fields = {R.id.input_cone_one, R.id.input_code_two, R.id.input_code_three,
                R.id.input_cone_four, R.id.input_cone_five, R.id.input_cone_six};
        for (int i = 0; i < fields.length; i++) {
            EditText field = code.findViewById(fields[i]);
            field.requestFocus();
            // Robolectric's Activity.getCurrentFocus() reports only what the test sets.
            shadowOf(code).setCurrentFocus(field);
            field.setText(digits.substring(i, i + 1));
        }
    }

    /** Opens the drawer with the toolbar's button and taps the item with the text. */
    static void tapDrawerItem(Activity show, String text) {
        Toolbar toolbar = show.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, and every such child is clicked
        // to open the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppRunner.settle();
        RecyclerView items = show.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // Only rows the RecyclerView has laid out are searched, and the first row whose texts
        // contain the text is clicked.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(text)) {
                items.getChildAt(i).performClick();
                AppRunner.settle();
                return;
            }
        }
        // Failing lists what the drawer does show, to tell a missing item from a wrong text.
        throw new AssertionError(text + " not in the drawer " + drawerTexts(show));
    }

    static List<String> drawerTexts(Activity show) {
        AppRunner.settle();
        return texts(show.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view));
    }

    /**
     * Collects the texts of all TextViews under the view depth-first in child order; visibility is
     * not checked, so hidden views count too.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Waits for the activity the app starts next of the type, passing over others. */
    static Intent nextStarted(Class<? extends Activity> type) {
        // A one-slot array lets the lambda hand the found intent out.
        Intent[] found = new Intent[1];
        assertTrue(type.getName(), AppRunner.waitUntil(() -> {
            Intent next;
            // Drains the application's started-activity queue: intents of other types are consumed
            // and dropped, so later calls no longer see them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 5000));
        return found[0];
    }

    private static ShadowActivity.IntentForResult nextStartedForResult(Activity from) {
        ShadowActivity any = shadowOf(from);
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition keeps the intent once one appears, waiting up to 5
        // seconds.
        assertTrue(AppRunner.waitUntil(() -> (found[0] = any.getNextStartedActivityForResult()) != null, 5000));
        return found[0];
    }

    private static void tick(Activity activity, int id) {
        ((CheckBox) activity.findViewById(id)).setChecked(true);
    }

    private static void tick(View form, int id) {
        ((CheckBox) form.findViewById(id)).setChecked(true);
    }

    private static void setText(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    static SharedPreferencesHelper prefs() {
        // Built over the running application on each call, so the test reads and writes the same
        // preferences as the app.
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), new Gson());
    }

    /** The user ShowActivity keeps in the database after a login. */
    private static UserDB storedUser() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Polls until the DAO holds a user, then returns the first row.
        assertTrue(AppRunner.waitUntil(() -> !app.getDaoSession().getUserDBDao().loadAll().isEmpty(), 5000));
        return app.getDaoSession().getUserDBDao().loadAll().get(0);
    }

    /** The user the server knows by the token, as the app's getUser asks for it. */
    private JsonObject user(String token) throws Exception {
        // A missing token fails here, instead of becoming a request for uuid=null.
        assertNotNull(token);
        try (InputStreamReader in = new InputStreamReader(new URL(server.url() + "/app/user?uuid=" + token).openStream(),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("user");
        }
    }

    private static String phone(JsonObject user) {
        // Returns null for both a missing key and a JSON null, so either counts as no phone.
        return user.has("phone") && !user.get("phone").isJsonNull() ? user.get("phone").getAsString() : null;
    }

    private JsonObject post(String path, String json) throws Exception {
        // Sends the JSON body as UTF-8 and parses the response as an object; a non-2xx status
        // makes getInputStream throw and fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
