/*
 * Manages a discount list loaded through the Galravia SDK and the recognition service that depends
 * on it. After onActivityCreated injects the preference helper, sets listeners, loads data and
 * tries to start the service, onStart recomputes the UI and asks to turn galravia on when it is
 * off. Three pieces of state decide what the screen shows: the galravia preference, the
 * RECORD_AUDIO permission and the adapter's list; updateUiState turns them into list or
 * placeholder visibility, and most paths that change them end there. Toggling through the dialog
 * rewrites the preference and rebuilds the options menu so the mic icon matches.
 */
package ua.calmenia.ui.discounts;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.models.Galravia;

import org.greenrobot.eventbus.EventBus;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.ShowToolbarTitle;
import ua.calmenia.ui.galraVia.GalraViaDialog;
import ua.calmenia.ui.show_new.ShowActivity;
import ua.calmenia.ui.webads.DiscountWebViewActivity;
import ua.calmenia.utils.GalraviaUtils;
import ua.calmenia.utils.Utils;

/**
 * Shows saved galravia discounts. What is visible depends on the galravia preference, the microphone
 * permission and whether the list is empty.
 */
public class DiscountsFragment extends Fragment {
    /**
     * Bound by ButterKnife in onCreateView; these fields are null before that.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.placeholderText)
    TextView placeholderText;

    /**
     * Set in onActivityCreated, so nothing that reads the preference may run before that call.
     */
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    private RxPermissions rxPermissions;
    /**
     * Only the latest permission request is kept, so onStop can dispose it.
     */
    private Disposable permissionDisposable;

    /**
     * Created with the fragment, so a recreated view attaches to the same adapter and data.
     */
    private DiscountsAdapter adapter = new DiscountsAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the galravia toggle does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Run on each start because the permission or preference may have changed while the
        // fragment was stopped, for example in system settings.
        updateUiState();
        if (!isGalraViaEnabled()) {
            showGalraviaDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (permissionDisposable != null) {
            // A result that arrives after this is dropped; the next onStart recomputes the UI from
            // the current permission.
            permissionDisposable.dispose();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discounts, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before initialize, since initialize calls loadDiscounts, which reads
        // the preference.
        App.getComponent().inject(this);
        initialize();
        initRecyclerView();
        // Does nothing unless galravia is enabled and the permission is already granted.
        startGalraViaService();
    }

    private void initialize() {
        EventBus.getDefault().post(new ShowToolbarTitle(getString(R.string.discounts)));
        if (getActivity()!=null) {
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.header_color), 0);
        }
        swipeRefreshLayout.setOnRefreshListener(this::loadDiscounts);
        rxPermissions = new RxPermissions(this);
        // The placeholder acts as the next step: the toggle dialog when galravia is off, app
        // settings when the permission counts as blocked, or a permission request otherwise. With
        // galravia on and the permission granted, a tap does nothing.
        placeholderText.setOnClickListener(v -> {
            if (!isGalraViaEnabled()) {
                showGalraviaDialog();
            } else {
                if (!isRecordPermissionGranted()) {
                    if (isRecordPermissionDisabledCompletely()) {
                        openAppSettings();
                    } else {
                        requestForRecordPermission();
                    }
                }
            }
        });
        loadDiscounts();
    }

    private boolean isGalraViaEnabled() {
        return sharedPreferencesHelper.isGalraViaEnabled();

    }

    /**
     * Shows nothing when the fragment has no activity; the No answer changes nothing.
     */
    private void showGalraviaDialog() {
        // The title follows the current state: the dialog offers to turn galravia off when it is
        // on, and on when it is off.
        final String title = isGalraViaEnabled() ? getString(R.string.echo_tag_disable_title) :
                getString(R.string.echo_tag_enable_title);
        final FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            GalraViaDialog.show(fragmentActivity, title)
                    .setGalraViaListenerListener(new GalraViaDialog.GalraViaListenerListener() {
                        @Override
                        public void yesGalraViaClick() {
                            // Inverts the current flag. Turning on with the permission granted
                            // refreshes the UI and starts the service now; without it, both happen
                            // when the request returns. Loading starts either way.
                            final boolean newState = !isGalraViaEnabled();
                            sharedPreferencesHelper.setGalraViaEnabled(newState);
                            if (newState) {
                                if (isRecordPermissionGranted()) {
                                    updateUiState();
                                    startGalraViaService();
                                } else {
                                    requestForRecordPermission();
                                }
                                loadDiscounts();
                            } else {
                                // Turning off stops the service, and updateUiState then shows the
                                // text saying discounts are not available.
                                Utils.stopGalraviaRecognitionService(getActivity());
                                updateUiState();
                            }
                            sharedPreferencesHelper.setGalraViaEnabled(newState);
                            // Rebuilds the menu so onCreateOptionsMenu sets the mic icon to the
                            // new state.
                            fragmentActivity.invalidateOptionsMenu();
                        }

                        @Override
                        public void noGalraViaClick() {

                        }
                    });
        }
    }

    private void requestForRecordPermission() {
        // The granted value is ignored. startGalraViaService rechecks the permission itself, so a
        // denial leaves the service off.
        permissionDisposable = rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    updateUiState();
                    startGalraViaService();
                });
    }

    private void startGalraViaService() {
        // Both the preference and the permission are required; when the host is ShowActivity, its
        // processMissedOffersEvents is called as well.
        if (isGalraViaEnabled() && isRecordPermissionGranted()) {
            Utils.startGalraviaRecognitionService(getActivity());
            if (getActivity() instanceof ShowActivity) {
                ((ShowActivity) getActivity()).processMissedOffersEvents();
            }
        }
    }


    private boolean isRecordPermissionGranted() {
        final FragmentActivity activity = getActivity();
        // A detached fragment reports the permission as not granted.
        if (activity == null) return false;
        return ContextCompat.checkSelfPermission(
                getActivity(),
                Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isRecordPermissionDisabledCompletely() {
        final FragmentActivity activity = getActivity();
        if (activity == null) return false;
        // True when the permission is missing and the system asks for no rationale; callers then
        // open app settings rather than requesting again.
        return !isRecordPermissionGranted() && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        if (getActivity() != null) {
            // The divider needs an activity context and is skipped when the fragment is detached.
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
        adapter.setDiscountsCallback(new DiscountsAdapter.DiscountsCallback() {
            @Override
            public void onClick(Galravia galravia) {
                onItemClick(galravia);
            }

            @Override
            public void onShareAction(Galravia galravia) {
                Utils.shareWithChooser(getActivity(), galravia.getSiteUrl());
            }

            @Override
            public void onDeleteAction(Galravia galravia) {
                // Nothing is deleted unless the user confirms with the positive button.
                new AlertDialog.Builder(getActivity())
                        .setMessage(getString(R.string.really_delete_discount))
                        .setPositiveButton(R.string.delete, (dialog, which) -> {
                            deleteDiscount(galravia);
                        })
                        .setNegativeButton(getString(R.string.cancel_delete), null)
                        .create().show();
            }
        });
    }

    final void deleteDiscount(Galravia galravia) {
        if (getActivity() != null) {
            // On success the spinner stays on through the reload, which clears it; on failure it
            // is cleared here next to the toast.
            swipeRefreshLayout.setRefreshing(true);
            GalraviaAPI.ECHOTAGS.remove(getActivity(), galravia, (error, exception) -> {
                // A non-null error marks failure; otherwise the list is fetched again so the
                // removed entry disappears.
                if (error != null) {
                    Toast.makeText(getActivity(), getString(R.string.discount_delete_error), Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    loadDiscounts();
                }
            });
        }
    }

    private void loadDiscounts() {
        // With galravia off nothing is fetched. The old data stays in the adapter, but
        // updateUiState hides the list.
        if (getActivity() != null && isGalraViaEnabled()) {
            swipeRefreshLayout.setRefreshing(true);
            GalraviaUtils.isAuthorized(getActivity());
            GalraviaAPI.ECHOTAGS
                    .items(getActivity(), true, false, 1, Long.MAX_VALUE, (echotags, error, exception) -> {
                        Log.d(getClass().getSimpleName(), "offers");
                        // Cleared before any branch, so both failure and success stop the spinner.
                        swipeRefreshLayout.setRefreshing(false);
                        // A failure with no cached list shows the no-response text, not the
                        // empty-list placeholder. A cached list that comes with an error is shown.
                        if (error != null && echotags == null) {
                            // Checked again because the callback can arrive after the fragment has
                            // detached.
                            if (getActivity() != null) {
                                recyclerView.setVisibility(View.GONE);
                                placeholderText.setText(getString(R.string.not_response));
                                placeholderText.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        // Echotags can be null here only when there is no error; the adapter and
                        // updateUiState both treat a null list as empty.
                        adapter.setData(echotags);
                        updateUiState();
                    });
        } else {
            // Also stops a pull-to-refresh spinner when nothing is fetched.
            swipeRefreshLayout.setRefreshing(false);
            updateUiState();
        }
    }

    final void onItemClick(Galravia galravia) {
        Intent intent = new Intent(getActivity(), DiscountWebViewActivity.class);
        // Galravia is passed whole as an extra, so it must be Parcelable or Serializable.
        intent.putExtra("galravia", galravia);
        // Marks the page as opened from the list.
        intent.putExtra("from_notification", false);
        startActivity(intent);
    }

    /**
     * Example: galravia on, permission granted and zero items shows the empty-list text; add one
     * item and the list shows with the text hidden. With galravia on but no permission a mic
     * warning shows, in its settings form when the permission counts as blocked.
     */
    private void updateUiState() {
        if (getActivity() == null) {
            return;
        }
        final boolean isEmpty = adapter.getData() == null || adapter.getData().isEmpty();
        if (isGalraViaEnabled()) {
            if (isRecordPermissionGranted()) {
                if (isEmpty) {
                    recyclerView.setVisibility(View.GONE);
                    placeholderText.setText(getString(R.string.no_discounts_placeholder_text));
                    placeholderText.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    placeholderText.setVisibility(View.GONE);
                    // The hidden placeholder is also emptied.
                    placeholderText.setText("");
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                placeholderText.setVisibility(View.VISIBLE);
                placeholderText.setText(isRecordPermissionDisabledCompletely() ?
                        getString(R.string.no_mic_permission_open_settings_warning) :
                        getString(R.string.no_mic_permission_warning));
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            placeholderText.setText(getString(R.string.no_discounts_possibility));
            placeholderText.setVisibility(View.VISIBLE);
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // ACTION_APPLICATION_DETAILS_SETTINGS picks the app from a URI with the package scheme,
        // here for the package ua.calmenia.
        Uri uri = Uri.fromParts("package", "ua.calmenia", null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.discounts_menu, menu);
        // The first menu item is the galravia toggle. Its icon shows the current state.
        menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), isGalraViaEnabled() ? R.drawable.ic_mic_white_24dp : R.drawable.ic_mic_off_white_24dp));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_show_ecotag_dialog) {
            // Any change to the flag takes effect only after the user confirms in the dialog.
            showGalraviaDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
