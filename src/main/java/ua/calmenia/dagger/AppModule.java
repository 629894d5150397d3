/*
 * Supplies the application-wide Dagger bindings: the App as both Application and Context, the
 * social login managers, and five Retrofit service interfaces, each on its own OkHttp client. It
 * also provides the SharedPreferences and database helpers, and the action processor holders used
 * by several screens. Most providers are @Singleton, so within one component each is built once on
 * first request and then reused; the App accessors, Gson and the four holders are unscoped.
 * Dependencies flow through parameters, for example Context to DbCasheHelper to GeneralDbHelper to
 * the four observable databases to ObservableSecondScreenRepo, and Dagger constructs them in that
 * order.
 */
package ua.calmenia.dagger;

import android.app.Application;
import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ua.calmenia.App;
import ua.calmenia.api.Api;
import ua.calmenia.api.CommentApi;
import ua.calmenia.api.GsonStringConverterFactory;
import ua.calmenia.api.HeaderInterceptor;
import ua.calmenia.api.HotlineApi;
import ua.calmenia.api.OntheioApi;
import ua.calmenia.api.ShopApi;
import ua.calmenia.api.models.login.RegisterUserFullResponse;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.DbCasheHelper;
import ua.calmenia.db.cashe.GeneralDbHelper;
import ua.calmenia.db.cashe.ObservableDetailParticipantsDb;
import ua.calmenia.db.cashe.ObservableNewsDb;
import ua.calmenia.db.cashe.ObservablePartcipantsDb;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.db.cashe.ObservableShowDb;
import ua.calmenia.login.FbLoginManager;
import ua.calmenia.login.GPlusLoginManager;
import ua.calmenia.login.TwitterLoginManager;
import ua.calmenia.login.VkLoginManager;
import ua.calmenia.shedulers.SchedulerProvider;
import ua.calmenia.ui.content.hotline.HotlineActionProcessorHolder;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementsActionProcessorHolder;
import ua.calmenia.ui.content.philips.PhilipsActionProcessorHolder;
import ua.calmenia.ui.content.promoShop.category.Categories;
import ua.calmenia.ui.content.promoShop.data.product.ProduktAttributes;
import ua.calmenia.ui.content.promoShop.data.product.Produkts;
import ua.calmenia.ui.content.promoShop.network.AttributesDeserializer;
import ua.calmenia.ui.content.promoShop.network.CategoriesDeserializer;
import ua.calmenia.ui.content.promoShop.network.ProduktsDeserializer;
import ua.calmenia.ui.galraVia.GalraViaActionProcessorHolder;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.ProgramUtils;

@Module
public class AppModule {

    /**
     * The App passed in is returned unchanged as both Application and Context, so every consumer
     * of either binding receives the same object.
     */
    private final App app;
    /**
     * Connect and read timeout, in seconds, for the main Api client; with 45, a stalled request on
     * that client fails after 45 seconds of waiting in either phase.
     */
    private static final int TIME_OUT = 45;
    /**
     * Connect and read timeout, in seconds, for the hotline and comment clients, shorter than
     * TIME_OUT. OntheioApi and ShopApi set neither timeout and fall back to OkHttp's default of 10
     * seconds.
     */
    private static final int COMMENT_TIME_OUT = 20;

    /**
     * Dagger cannot create this module itself because the constructor needs the App, so the
     * component builder has to receive an instance before the graph is built.
     */
    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    Application provideApplication() {
        return app;
    }

    @Provides
    @Singleton
    FbLoginManager provideFbLoginManager() {
        return new FbLoginManager();
    }

    @Provides
    @Singleton
    TwitterLoginManager provideTwLoginManager() {
        return new TwitterLoginManager();
    }

    @Provides
    @Singleton
    VkLoginManager provideVkLoginManager() {
        return new VkLoginManager();
    }

    @Provides
    @Singleton
    GPlusLoginManager provideGPlusLoginManager() {
        return new GPlusLoginManager();
    }

    /**
     * Builds the main client with the header interceptor, a Stetho network interceptor and a Gson
     * that uses a custom deserializer for RegisterUserFullResponse. Retrofit asks converter
     * factories in the order they were added, so GsonStringConverterFactory gets the first chance
     * at each type and the Gson converter handles whatever it declines.
     */
    @Provides
    @Singleton
    Api provideApi() {
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        Gson gson = new GsonBuilder().registerTypeAdapter(RegisterUserFullResponse.class,
                new RegisterUserFullResponse.RegisterUserFullResponseDeserilizer()).create();
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("calmenia.api.url", "https://api.example"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new GsonStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(Api.class);
    }

    /**
     * Same layout as provideApi, but with the shorter timeouts, its own base URL property and a
     * plain Gson with no registered adapters.
     */
    @Provides
    @Singleton
    HotlineApi provideHotlineApi() {
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(COMMENT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(COMMENT_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("calmenia.hotline.url", "https://api.example"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new GsonStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HotlineApi.class);
    }

    /**
     * Unscoped, so each injection gets a new holder, while the HotlineApi and
     * SharedPreferencesHelper it wraps are the shared singletons.
     */
    @Provides
    HotlineActionProcessorHolder provideHotlineActionProcessorHolder(
            HotlineApi api, SharedPreferencesHelper prefs
    ) {
        return new HotlineActionProcessorHolder(api, prefs, SchedulerProvider.INSTANCE);
    }

    /**
     * Built from the same HotlineApi and preferences as the hotline holder, so both talk to the
     * service configured by calmenia.hotline.url.
     */
    @Provides
    PhilipsActionProcessorHolder providePhilipsActionProcessorHolder(
            HotlineApi api, SharedPreferencesHelper prefs
    ) {
        return new PhilipsActionProcessorHolder(api, prefs, SchedulerProvider.INSTANCE);
    }

    /**
     * Unscoped like the other holders; this holder and the GalraVia holder use the main Api and
     * DBHelper instead of HotlineApi.
     */
    @Provides
    LicenseAgreementsActionProcessorHolder provideLicenseAgreementsActionProcessorHolder(
            Api api, DBHelper dbHelper, SharedPreferencesHelper prefs
    ) {
        return new LicenseAgreementsActionProcessorHolder(api, dbHelper, prefs, SchedulerProvider.INSTANCE);
    }

    @Provides
    GalraViaActionProcessorHolder provideGalraViaActionProcessorHolder(
            Api api, DBHelper dbHelper, SharedPreferencesHelper prefs
    ) {
        return new GalraViaActionProcessorHolder(api, dbHelper, prefs, SchedulerProvider.INSTANCE);
    }

    @Provides
    @Singleton
    CommentApi provideCommentApi() {
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(COMMENT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(COMMENT_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("calmenia.comments.url", "https://comments.example"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new GsonStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommentApi.class);
    }

    /**
     * Uses a bare OkHttp client with no interceptors and registers no converter factory, so its
     * methods can only use the types Retrofit converts by itself, such as ResponseBody. The base
     * URL is fixed in code rather than read from a property.
     */
    @Provides
    @Singleton
    OntheioApi provideOntheioApi() {
        OkHttpClient client = new OkHttpClient.Builder().build();

        return new Retrofit.Builder()
                .client(client)
                .baseUrl("https://tt.onthe.io")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OntheioApi.class);
    }

    /**
     * Shop requests skip the header interceptor and the string converter. The Gson here registers
     * deserializers for product attributes, products and categories, and all other response types
     * use Gson's default mapping.
     */
    @Provides
    @Singleton
    ShopApi provideShopApi() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ProduktAttributes.class, new AttributesDeserializer())
                .registerTypeAdapter(Produkts.class, new ProduktsDeserializer())
                .registerTypeAdapter(Categories.class, new CategoriesDeserializer())
                .create();

        return new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("calmenia.shop.url", "https://shop.example"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ShopApi.class);
    }

    @Provides
    Context provideContext() {
        return app;
    }

    /**
     * Unscoped, so each injection point receives a fresh Gson; SharedPreferencesHelper, being a
     * singleton, keeps the one it got when it was first built.
     */
    @Provides
    Gson provideGson() {
        return new Gson();
    }

    /**
     * DBHelper depends on SharedPreferencesHelper, so Dagger creates the preferences helper first
     * and passes in the same singleton that other consumers get.
     */
    @Provides
    @Singleton
    DBHelper provideDBHelper(
            Context context, SharedPreferencesHelper sharedPreferencesHelper
    ) {
        return new DBHelper(context, sharedPreferencesHelper);
    }

    @Provides
    @Singleton
    ProgramStorage provideShowStorage() {
        return new ProgramStorage();
    }

    @Provides
    @Singleton
    ProgramUtils provideProgramUtils() {
        return new ProgramUtils();
    }

    @Provides
    @Singleton
    FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    @Provides
    @Singleton
    SharedPreferencesHelper provideSharedPreferencesHelper(
            Context context, Gson gson
    ) {
        return new SharedPreferencesHelper(context, gson);
    }

    @Provides
    @Singleton
    AdsActivitiesCounterHelper provideAdsActivitiesCounterHelper(
            Context context, ProgramStorage programStorage
    ) {
        return new AdsActivitiesCounterHelper(context, programStorage);
    }

    @Provides
    @Singleton
    DbCasheHelper provideDbCasheHelper(Context context) {
        return DbCasheHelper.getInstance(context);
    }

    @Provides
    @Singleton
    GeneralDbHelper provideGeneralDbHelper(
            Context context, DbCasheHelper casheHelper
    ) {
        return new GeneralDbHelper(context, casheHelper);
    }

    @Provides
    @Singleton
    ObservableShowDb provideObservableShowDb(
            GeneralDbHelper dbHelper
    ) {
        return new ObservableShowDb(dbHelper);
    }

    @Provides
    @Singleton
    ObservableNewsDb provideObservableNewsDb(
            GeneralDbHelper dbHelper
    ) {
        return new ObservableNewsDb(dbHelper);
    }

    @Provides
    @Singleton
    ObservablePartcipantsDb provideObservablePartcipantsDb(
            GeneralDbHelper dbHelper
    ) {
        return new ObservablePartcipantsDb(dbHelper);
    }

    @Provides
    @Singleton
    ObservableDetailParticipantsDb provideObservableDetailParticipantsDb(
            GeneralDbHelper dbHelper
    ) {
        return new ObservableDetailParticipantsDb(dbHelper);
    }


    /**
     * The widest provider here combines the Api, the preferences and all four observable
     * databases. Requesting it builds the whole cache chain from DbCasheHelper upward if that
     * chain has not been built yet.
     */
    @Provides
    @Singleton
    ObservableSecondScreenRepo provideObservableSecondScreenRepo(
            Application application,
            Api api,
            SharedPreferencesHelper preferencesHelper,
            ObservableShowDb showDb,
            ObservableNewsDb newsDb,
            ObservablePartcipantsDb observablePartcipantsDb,
            ObservableDetailParticipantsDb detailParticipantsDb
    ) {
        return new ObservableSecondScreenRepo(application, api, preferencesHelper, showDb, newsDb,
                observablePartcipantsDb, detailParticipantsDb);
    }
}
