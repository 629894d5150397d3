/*
 * Hosts the poll list screen for one show. It reads the show passed in the launching intent, sets
 * up a toolbar whose navigation button acts as back, and places an AllPollFragment for that show
 * in the polls container. Views are bound and dependencies injected before initData and initViews
 * run. initData must come first, because initViews decides from mShow whether to add the fragment.
 */
package ua.calmenia.ui.allpoll;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.BindView;
import butterknife.ButterKnife;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.models.show.Show;

public class AllPollActivity extends AppCompatActivity {

    private static final String EXTRA_SHOW = "extra:show";
    @BindView(R.id.toolbar_home)
    Toolbar mToolbar;
    private Show mShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_poll);
        ButterKnife.bind(this);
        App.getComponent().inject(this);
        initData();
        initViews();
    }

    private void initData() {
        mShow = getIntent().getParcelableExtra(EXTRA_SHOW);
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener((v) -> onBackPressed());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // With no show extra, no fragment is added and the container stays empty.
        if (mShow != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            AllPollFragment fragment = AllPollFragment.newInstance(mShow);
            transaction.add(R.id.polls_fl, fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.content_menu, menu);
        // Returning true makes the inflated menu appear.
        return true;

    }
}
