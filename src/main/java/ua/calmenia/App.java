/*
 * Application subclass that sets up the app once per process: onCreate injects dependencies,
 * installs a crash-reporting exception handler that chains to the previous one, logs Base64 SHA
 * digests of the package signatures, and starts the third-party SDKs. It also opens the "votes-db"
 * database and keeps a single DaoSession, creates the notification channel and configures the ads
 * manager. The constructor stores the instance, and both it and the Dagger component are served
 * through static getters to the rest of the app.
 */
package ua.calmenia;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.util.Base64;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.stetho.Stetho;
import com.google.firebase.crash.FirebaseCrash;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.vk.sdk.VKSdk;

import io.fabric.sdk.android.Fabric;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import org.greenrobot.greendao.database.Database;

import timber.log.Timber;

import ua.calmenia.dagger.AppComponent;
import ua.calmenia.dagger.AppModule;
import ua.calmenia.dagger.DaggerAppComponent;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.model.DaoMaster;
import ua.calmenia.db.model.DaoSession;
import ua.calmenia.login.TwitterLoginManager;
import ua.calmenia.managers.AdsManager;
import ua.calmenia.utils.GalraviaUtils;

public class App extends Application {
    /**
     * Assigned in the constructor, so getContext() returns this object from creation onward.
     */
    private static App instance;
    private DaoSession daoSession;
    private static final String DFP_INTERSTITIAL_UNIT_ID = "/6499/example/interstitial";
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    TwitterLoginManager twitterLoginManager;

    /**
     * Null until onCreate builds it; volatile so other threads see the finished component.
     */
    private static volatile AppComponent component;

    static {
        // Runs once when the class is loaded, before any instance or activity exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public App() {
        instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext, which precedes onCreate, so classes in secondary dex files
        // can be loaded during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first because twitterLoginManager, filled by injection, is used further down in
        // onCreate.
        initDaggerAndInject();
        Stetho.initializeWithDefaults(this);
        // The previous handler is captured so crashes are still passed on after being reported.
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        FirebaseCrash.report(throwable);
                        oldHandler.uncaughtException(thread, throwable);
                    }
                }
        );

        PackageInfo info;
        try {
            // Computes a SHA digest of each signing certificate and logs it as Base64; a missing
            // package or algorithm is ignored and startup continues.
            info = getPackageManager().getPackageInfo("ua.calmenia", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = new String(Base64.encode(md.digest(), 0));
                Log.d("KeyHash:", something);
            }
        } catch (PackageManager.NameNotFoundException e1) {
        } catch (NoSuchAlgorithmException e) {
        }

        GalraviaUtils.init(this);
        TwitterAuthConfig authConfig = twitterLoginManager.getAuthConfig();
        VKSdk.initialize(this);
        Timber.plant(new Timber.DebugTree());
        inutDB();

        // The check stops Fabric from being set up twice in the same process.
        if (!Fabric.isInitialized()) {
            Fabric.with(this, new Crashlytics(), new Twitter(authConfig),
                    new Answers());
        }

        createNotificationChannel();
        AdsConfiguration();

    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("GalraViaServiceChannel",
                    "Echo tag  Service Channel",
                    importance);

            // A null sound makes notifications posted to this channel silent.
            channel.setSound(null, null);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void initDaggerAndInject() {
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        component.inject(this);
    }

    private void inutDB() {
        // The helper's onUpgrade drops and recreates all tables, so any schema version change
        // discards stored rows.
        MyDevOpenHelper helper = new MyDevOpenHelper(this, "votes-db");

        Database db = helper.getWritableDb();
        dropOldDB(db);
    }

    public void dropOldDB(Database db) {
        // Opens a new DaoSession on the given database and replaces the one stored; it does not
        // remove any tables.
        daoSession = new DaoMaster(db).newSession();
    }

    protected void AdsConfiguration() {
        AdsManager
                .getInstance(getApplicationContext())
                .setDfpInterstitialUnitId(
                        DFP_INTERSTITIAL_UNIT_ID);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static AppComponent getComponent() {
        return component;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Inner helper that changes only upgrade behaviour; creation of tables is left to the base
     * class.
     */
    class MyDevOpenHelper extends DaoMaster.DevOpenHelper {

        public MyDevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public MyDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops every table, ignoring ones that do not exist, and then recreates the schema
            // through onCreate.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }


}
