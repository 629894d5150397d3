/*
 * Tests spending points against the stub server: the sponsor certificate tabs, the promo shop's
 * sort, filter and order flow, and the user's order list. openTab launches the app, logs in when
 * an email is given, opens the show and returns the chosen tab's fragment view. tab switches tabs
 * on the same hub, and dialog finds a shown dialog fragment by its tag. After each action the
 * tests check the screen and the server's own record of points, transaction counts and stock
 * amounts. This relies on the fresh server started before each test.
 */
package ua.calmenia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import ua.calmenia.AppRunner;
import ua.calmenia.R;
import ua.calmenia.ui.content.hotline.HotlineFragment;
import ua.calmenia.ui.content.philips.PhilipsFragment;
import ua.calmenia.ui.content.promoShop.MyOrdersFragment;
import ua.calmenia.ui.content.promoShop.PromoShop2Fragment;
import ua.calmenia.ui.content.promoShop.orderUI.ThanksToOrderDialog;
import ua.calmenia.ui.login.LoginActivity;

/** Points spent: sponsor certificates (hotline, philips tabs), the promo shop and its orders. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * The uuid used to read the first test account's points and hotline record straight from the
     * server.
     */
    private static final String OLENA = "5d3f0a52-7c1e-4b8e-9a61-0c1f3e2b7a01";
    private StubServer server;
    /**
     * The show screen set by openTab; tab, dialog lookups and started-activity checks all go
     * through it, so openTab must run first.
     */
    private Activity hub;

    @Before
    public void startServer() throws Exception {
        server = AppRunner.startServer();
    }

    /** Launches the app, logs the user in (unless email is null), opens the show and the tab; the tab's page. */
    private View openTab(String email, String password, String show, String tab, Class<? extends Fragment> page) throws Exception {
        List<Activity> screens = AppRunner.launch(AppRunner.launcherIntent(), screen -> { });
        hub = screens.get(screens.size() - 1);
        // A null email leaves the app running as a guest.
        if (email != null) {
            AppRunner.logIn(email, password);
        }
        AppRunner.clickText(hub.getWindow().getDecorView(), show);
        return tab(tab, page);
    }

    /** Taps the tab of the open show's page; the tab's page. */
    private View tab(String tab, Class<? extends Fragment> page) {
        AppRunner.clickText(hub.getWindow().getDecorView(), tab);
        // Tab pages are child fragments of the fragment in the content container, and the one of
        // the requested class is picked.
        Fragment content = ((FragmentActivity) hub).getSupportFragmentManager().findFragmentById(R.id.content_container);
        for (Fragment f : content.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(page + " not shown");
    }

    private static View dialog(Activity activity, String tag) {
        // Settling first lets the pending dialog transaction commit, so findFragmentByTag can see
        // it.
        AppRunner.settle();
        // Returns the dialog window's decor view so its texts can be searched and clicked like a
        // screen's.
        return ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().getWindow().getDecorView();
    }

    private String hotlineData(String token) throws Exception {
        // The server's per-user hotline record; the callers compare its JSON string whole, so key
        // order and spacing count.
        return AppRunner.getJson("/api/v3/promocode-requests/get-user-data/" + token + "/3/1").toString();
    }

    // J14
    @Test
    public void exchangesPointsForACertificate() throws Exception {
        View philips = openTab("olena@example.com", "olena-pass1", "Ранок разом", "ПОДАРУНКИ", PhilipsFragment.class);
        // Both sponsor tabs show the same starting balance of 1500.
        assertTrue(AppRunner.visibleTexts(philips).contains("У ВАС 1500 БАЛІВ"));
        View hotline = tab("СЕРТИФІКАТИ", HotlineFragment.class);
        assertTrue(AppRunner.visibleTexts(hotline).contains("У ВАС 1500 БАЛІВ"));

        hotline.findViewById(R.id.button_get_promo_code_one).performClick();
        View check = dialog(hub, "CheckCorrectEmailDialog");
        assertTrue(AppRunner.visibleTexts(check).contains("olena@example.com"));
        AppRunner.clickText(check, "Так, усе правильно");

        // Confirming the address opens the certificate page through an ACTION_VIEW intent whose
        // URL ends in the certificate code.
        Intent certificate = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, certificate.getAction());
        assertTrue(certificate.getDataString(), certificate.getDataString().endsWith("/sponsors/1/certificates/NW-100002"));
        // 1500 drops to 1000, so this certificate cost 500, and the server counts a second
        // transaction.
        assertTrue(AppRunner.visibleTexts(hotline).contains("У ВАС 1000 БАЛІВ"));
        assertEquals("{\"user_points\":1000,\"count_user_transactions\":2}", hotlineData(OLENA));

        philips = tab("ПОДАРУНКИ", PhilipsFragment.class);
        AppRunner.clickText(philips, "Обміняти бали на сертифікат");
        // The next code is issued and the balance falls another 500, to 500, with a third
        // transaction.
        assertTrue(shadowOf(hub).getNextStartedActivity().getDataString().endsWith("/sponsors/1/certificates/NW-100003"));
        assertTrue(AppRunner.visibleTexts(philips).contains("У ВАС 500 БАЛІВ"));
        assertEquals("{\"user_points\":500,\"count_user_transactions\":3}", hotlineData(OLENA));
    }

    // J14: a changed address is checked before anything is sent
    @Test
    public void exchangeWithAChangedEmail() throws Exception {
        View hotline = openTab("olena@example.com", "olena-pass1", "Ранок разом", "СЕРТИФІКАТИ", HotlineFragment.class);
        hotline.findViewById(R.id.button_get_promo_code_two).performClick();
        AppRunner.clickText(dialog(hub, "CheckCorrectEmailDialog"), "Змінити адресу");

        View input = dialog(hub, "InputCorrectEmailDialog");
        TextView field = input.findViewById(R.id.inputEmailText);
        // An address with no domain sets the field's error, and the unchanged server record of
        // 1500 points and one transaction shows nothing was sent.
        field.setText("olena@");
        input.findViewById(R.id.getSertificateButton).performClick();
        AppRunner.settle();
        assertEquals("Неправильний email", String.valueOf(field.getError()));
        assertEquals("{\"user_points\":1500,\"count_user_transactions\":1}", hotlineData(OLENA));

        // The address padded with spaces goes through: a certificate opens and 500 points are
        // spent.
        field.setText(" olena.k@example.com ");
        input.findViewById(R.id.getSertificateButton).performClick();
        AppRunner.settle();
        assertTrue(shadowOf(hub).getNextStartedActivity().getDataString().endsWith("/certificates/NW-100002"));
        assertEquals("{\"user_points\":1000,\"count_user_transactions\":2}", hotlineData(OLENA));
    }

    // J14: too few points for a certificate
    @Test
    public void tooFewPointsForACertificate() throws Exception {
        View hotline = openTab("andriy@example.com", "andriy-pass2", "Ранок разом", "СЕРТИФІКАТИ", HotlineFragment.class);
        assertTrue(AppRunner.visibleTexts(hotline).contains("У ВАС 250 БАЛІВ"));
        hotline.findViewById(R.id.button_get_promo_code_one).performClick();
        // With 250 points the tab shows a toast and never opens the email check dialog.
        assertEquals("У вас недостатньо балів", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((FragmentActivity) hub).getSupportFragmentManager().findFragmentByTag("CheckCorrectEmailDialog"));

        AppRunner.clickText(tab("ПОДАРУНКИ", PhilipsFragment.class), "Обміняти бали на сертифікат");
        // The gifts tab reports the same shortage with its own text.
        assertEquals("Not enough points", ShadowToast.getTextOfLatestToast());
    }

    // J14: a guest is sent to log in
    @Test
    public void guestIsSentToLogIn() throws Exception {
        View hotline = openTab(null, null, "Ранок разом", "СЕРТИФІКАТИ", HotlineFragment.class);
        assertTrue(AppRunner.visibleTexts(hotline).contains("ПОКИ ЩО У ВАС 0 БАЛІВ"));
        // For a guest, opening the certificates tab starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    private static List<String> names(View list) {
        RecyclerView recycler = (RecyclerView) list;
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so every product must fit on screen to be counted.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.name_tv)).getText().toString());
        }
        return names;
    }

    /** Fills the delivery form (the phone as typed into the mask), ticks the terms and taps "order". */
    private static void placeOrder(Activity order, String... fields) {
        // The ids follow the order of the fields argument: first name, last name, phone, email,
        // city, post office.
        int[] ids = {R.id.nameEditText, R.id.lastNameEditText, R.id.phoneEditText, R.id.emailEditText, R.id.cityEditText,
                R.id.newPostEditText};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) order.findViewById(ids[i])).setText(fields[i]);
        }
        // The terms box is ticked before the order button is tapped.
        order.findViewById(R.id.agreeOrderCheckBox).performClick();
        AppRunner.clickText(order.getWindow().getDecorView(), "Замовити");
    }

    // J15
    @Test
    public void sortsFiltersAndOrdersAProduct() throws Exception {
        View shop = openTab("olena@example.com", "olena-pass1", "Шосте чуття. Випуск 7", "МАГАЗИН", PromoShop2Fragment.class);
        View grid = shop.findViewById(R.id.shopRecyclerView);
        // The shop starts with four products before any sort or filter.
        assertEquals(4, names(grid).size());

        AppRunner.clickText(shop, "Сортування");
        View sort = dialog(hub, "SortDialog");
        AppRunner.clickText(sort, "Дешеві-дорожчі");
        AppRunner.clickText(sort, "Застосувати");
        AppRunner.settle();
        // Cheapest first puts the cup at the front and the hoodie last.
        assertEquals(Arrays.asList("Чашка «Зірка вечора»", "Еко-сумка", "Футболка «Шосте чуття»", "Худі з логотипом"), names(grid));

        AppRunner.clickText(shop, "Фільтр");
        View filter = dialog(hub, "FilterDialog");
        AppRunner.clickText(filter, "Чашки");
        AppRunner.clickText(filter, "Застосувати");
        AppRunner.settle();
        // The cups category leaves only the cup.
        assertEquals(Arrays.asList("Чашка «Зірка вечора»"), names(grid));

        AppRunner.clickText(grid, "Чашка «Зірка вечора»");
        Activity product = AppRunner.open(shadowOf(hub).getNextStartedActivity());
        assertTrue(AppRunner.visibleTexts(product).containsAll(Arrays.asList("150 балів", "Червоний")));
        // Buying starts the order form from the product screen.
        AppRunner.clickText(product.getWindow().getDecorView(), "Купити");

        Intent toOrder = shadowOf(product).getNextStartedActivity();
        Activity order = AppRunner.open(toOrder);
        placeOrder(order, "Олена", "Коваль", "501112233", "olena@example.com", "Київ", "Відділення 12");

        View thanks = null;
        // The thanks dialog is found by its type among the order screen's fragments.
        for (Fragment f : ((FragmentActivity) order).getSupportFragmentManager().getFragments()) {
            if (f instanceof ThanksToOrderDialog) {
                thanks = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        assertTrue(AppRunner.visibleTexts(thanks).contains("Дякуємо за замовлення!"));
        AppRunner.clickText(thanks, "Закрити");
        // Closing the dialog finishes the order screen with RESULT_OK; passing that result back to
        // the product screen finishes it too.
        assertTrue(order.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        shadowOf(product).receiveResult(toOrder, Activity.RESULT_OK, new Intent());
        assertTrue(product.isFinishing());

        // 1500 − 150 = 1350 points after the 150-point cup, and the cup's stock amount reads 9.
        assertEquals(1350, AppRunner.getJson("/app/user/points?uuid=" + OLENA).getAsJsonObject().get("points").getAsInt());
        assertEquals(9, AppRunner.getJson("/api/v1/medias/1/products/503").getAsJsonObject()
                .getAsJsonArray("products_in_store").get(0).getAsJsonObject().get("amount").getAsInt());
    }

    // J15: the shop refuses an order the user's points can't pay for
    @Test
    public void orderRefusedForTooFewPoints() throws Exception {
        View shop = openTab("andriy@example.com", "andriy-pass2", "Шосте чуття. Випуск 7", "МАГАЗИН", PromoShop2Fragment.class);
        AppRunner.clickText(shop.findViewById(R.id.shopRecyclerView), "Худі з логотипом");
        Activity product = AppRunner.open(shadowOf(hub).getNextStartedActivity());
        AppRunner.clickText(product.getWindow().getDecorView(), "Купити");
        Activity order = AppRunner.open(shadowOf(product).getNextStartedActivity());
        placeOrder(order, "Андрій", "Мельник", "671234567", "andriy@example.com", "Львів", "Відділення 3");

        assertEquals("У вас недостатньо lave", ShadowToast.getTextOfLatestToast());
        // The refused order leaves the form open, and the server still holds 250 points.
        assertFalse(order.isFinishing());
        assertEquals(250, AppRunner.getJson("/app/user/points?uuid=8b21c6e4-3f0d-4a7b-b2e9-5d6a7c8e9f02")
                .getAsJsonObject().get("points").getAsInt());
    }

    // J15: the size chosen is the one ordered; J16: my orders, loaded beside the shop, list it after a refresh
    @Test
    public void ordersTheChosenSize() throws Exception {
        View shop = openTab("olena@example.com", "olena-pass1", "Шосте чуття. Випуск 7", "МАГАЗИН", PromoShop2Fragment.class);
        AppRunner.clickText(shop.findViewById(R.id.shopRecyclerView), "Футболка «Шосте чуття»");
        Activity product = AppRunner.open(shadowOf(hub).getNextStartedActivity());
        // the spinner showing the default size M opens its list; L is tapped there
        ((View) AppRunner.findText(product.getWindow().getDecorView(), "M").getParent()).performClick();
        // The spinner's dropdown is the latest list popup the application shows.
        ListView sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        shadowOf(sizes).clickFirstItemContainingText("L");
        AppRunner.settle();
        AppRunner.clickText(product.getWindow().getDecorView(), "Купити");
        placeOrder(AppRunner.open(shadowOf(product).getNextStartedActivity()),
                "Олена", "Коваль", "501112233", "olena@example.com", "Київ", "Відділення 12");
        // the size L item (5012) is the one ordered: one less of it in store
        assertEquals(2, AppRunner.getJson("/api/v1/medias/1/products/501").getAsJsonObject()
                .getAsJsonArray("products_in_store").get(1).getAsJsonObject().get("amount").getAsInt());

        View orders = tab("МОЇ ЗАМОВЛЕННЯ", MyOrdersFragment.class);
        // My orders was loaded beside the shop before this order, so it needs a pull to list the
        // new one.
        AppRunner.pull(orders.findViewById(R.id.swiperefresh));
        assertTrue(AppRunner.visibleTexts(orders).contains("Футболка «Шосте чуття»"));
    }

    // J16
    @Test
    public void listsMyOrders() throws Exception {
        View orders = openTab("olena@example.com", "olena-pass1", "Шосте чуття. Випуск 7", "МОЇ ЗАМОВЛЕННЯ", MyOrdersFragment.class);
        List<String> texts = AppRunner.visibleTexts(orders.findViewById(R.id.ordersRecyclerView));
        assertTrue(texts.toString(), texts.contains("Чашка «Зірка вечора»"));
        // The order row also shows its status text.
        assertTrue(texts.contains("ОБРОБЛЕНО"));
        // With orders present, the empty-state layout stays hidden.
        assertFalse(orders.findViewById(R.id.emptyOrderListLinearLayout).isShown());
    }

    // J16: a guest has no orders to list
    @Test
    public void guestHasNoOrders() throws Exception {
        View orders = openTab(null, null, "Шосте чуття. Випуск 7", "МОЇ ЗАМОВЛЕННЯ", MyOrdersFragment.class);
        assertTrue(AppRunner.visibleTexts(orders).contains("У вас ще немає замовлень"));
        // For a guest, the list is hidden and only the empty message shows.
        assertFalse(orders.findViewById(R.id.ordersRecyclerView).isShown());
    }
}
