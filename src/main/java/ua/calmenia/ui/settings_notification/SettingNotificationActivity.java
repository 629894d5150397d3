/*
 * A screen that lists programs with their notification levels in an expandable single-check list,
 * restores the saved check in each group and posts an event whenever it pauses. onCreate binds the
 * views and injects the storage and preferences helpers. It then sets up the toolbar and builds
 * the list, which needs both the injected objects and the bound recycler view. Last, it starts a
 * Google API client for app invites.
 */
package ua.calmenia.ui.settings_notification;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.SubscribeEvent;

public class SettingNotificationActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    @Inject
    ProgramStorage programStorage;

    @BindView(R.id.notification_setting_rv)
    RecyclerView mNotificationSettingRecyclerView;

    @Inject
    Api api;

    private SettingNotificationAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.backdrop)
    public ImageView mBackdrop;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * GoogleApiClient for google services
     */
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_settings_notification);
        // Views are bound and fields injected before getBar and initViews run, because those use
        // the toolbar, the recycler view and the injected storage.
        ButterKnife.bind(this);
        App.getComponent().inject(this);
        getBar();
        initData();
        initViews();
        createGoogleApiClient();

    }

    private void getBar() {
        setSupportActionBar(mToolbar);
        // The toolbar's navigation icon acts as the back button.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // All groups come from ProgramDataFactory, so every group, including the two spacers, is a
        // ProgramSetting, and the cast in the loop below holds.
        adapter = new SettingNotificationAdapter(ProgramDataFactory.makeProgram(this, programStorage, sharedPreferencesHelper));
        mNotificationSettingRecyclerView.setLayoutManager(layoutManager);
        mNotificationSettingRecyclerView.setAdapter(adapter);

        // Restores saved checks: stored levels 1, 2 and 3 map to child indexes 0, 1 and 2 (off,
        // half, on); level 0 checks nothing.
        // Every group is visited and read by its own program id, since the list starts with a
        // spacer group and skips some programs; checkChild ignores the spacer groups.
        for (int i = 0; i < adapter.getGroups().size(); i++){
            int programId = ((ProgramSetting) adapter.getGroups().get(i)).getProgramId();
            if (sharedPreferencesHelper.isFarebaseSubscribe(programId) == ProgramSettingViewHolder.TOPIC_FULL_SUBSCRIBE)
                adapter.checkChild(true, i, 2);
            if (sharedPreferencesHelper.isFarebaseSubscribe(programId) == ProgramSettingViewHolder.TOPIC_NOT_SUBSCRIBE)
                adapter.checkChild(true, i, 0);
            if (sharedPreferencesHelper.isFarebaseSubscribe(programId) == ProgramSettingViewHolder.TOPIC_HALF_SUBSCRIBE)
                adapter.checkChild(true, i, 1);
        }

    }

    private void createGoogleApiClient()
    {
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends connection failures to onConnectionFailed, which does nothing with them.
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(AppInvite.API)
                .enableAutoManage(this, this)
                .build();

        // Asks for a pending invitation with no activity and with automatic deep-link launch
        // turned off.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, null, false);
    }

    private void initData() {
        getIntent().getExtras();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onPause() {
        // The event goes to the default bus on every pause, before the superclass pause, so
        // subscribers elsewhere hear of it each time the screen leaves the foreground.
        EventBus.getDefault().post(new SubscribeEvent());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
        {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }
}
