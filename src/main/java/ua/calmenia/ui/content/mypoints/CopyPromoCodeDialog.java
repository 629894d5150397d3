/*
 * Shows one promo code in a titleless dialog and can copy it to the clipboard as soon as the view
 * is created. The code and the copy flag are passed through the fragment arguments set by
 * newInstance. onCreateView binds the views, injects the analytics field, reads the arguments and
 * then fills the views, in that order. The send button hands the user over to another app: it
 * launches the app if it is installed, or else opens a web link. It logs an analytics event on
 * either path and then closes the dialog.
 */
package ua.calmenia.ui.content.mypoints;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.models.promocodes.PromoCodes;

public class CopyPromoCodeDialog extends DialogFragment {

    /**
     * These argument keys are written by newInstance and read by initData, so both sides must use
     * the same constants.
     */
    private static String ARGM_PROME_CODE = "argm:promo_code";
    private static String ARGM_PROME_CODE_COPY = "argm:promo_code_copy";

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.btn_sent)
    Button sentEmailBtn;

    @BindView(R.id.close)
    Button closeBtn;

    @BindView(R.id.tv_promocode)
    TextView promoCodeTv;

    /**
     * Set in initData and dereferenced in initView, so initData must run first.
     */
    PromoCodes promoCode;

    /**
     * Use this factory instead of the constructor so the arguments exist when initData reads them.
     * A null promoCode is stored as given and reaches getCode later.
     */
    public static CopyPromoCodeDialog newInstance(PromoCodes promoCode, boolean copy) {
        CopyPromoCodeDialog fragment = new CopyPromoCodeDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARGM_PROME_CODE, promoCode);
        args.putBoolean(ARGM_PROME_CODE_COPY, copy);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog gets its content, which is why
        // this comes before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.dialog_copy_promo_code, container, false);
        ButterKnife.bind(this, v);
        // Injection comes after view binding and before initData. The analytics field is read only
        // later, in the click handlers.
        App.getComponent().inject(this);
        initData();
        initView();
        return v;
    }

    private void initData() {
        promoCode = getArguments().getParcelable(ARGM_PROME_CODE);
        // The copy runs during view creation, so a recreated dialog whose flag is still true
        // copies the code again.
        if (getArguments().getBoolean(ARGM_PROME_CODE_COPY)) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Html.fromHtml removes markup, so the clipboard holds the same text the TextView
            // shows; for example, a code stored as <b>ABC</b> is copied as ABC.
            ClipData clip = ClipData.newPlainText("Calmenia promo code", Html.fromHtml(promoCode.getCode()));
            clipboard.setPrimaryClip(clip);
        }
    }


    private void initView() {
        closeBtn.setOnClickListener(v -> getDialog().dismiss());
        promoCodeTv.setBackgroundResource(R.drawable.border_banner);
        promoCodeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        promoCodeTv.setText(Html.fromHtml(promoCode.getCode()));
        // The dialog is dismissed right after the hand-off starts, whichever path
        // startAppforPromeCode takes.
        sentEmailBtn.setOnClickListener(v -> {
            startAppforPromeCode("com.leboutique");
            dismiss();
        });
    }

    /**
     * Scans the installed applications for an exact package-name match. On a match it launches
     * that package and logs the switch event. If nothing matches, it falls through to goToMarket.
     */
    private void startAppforPromeCode(String appName) {
        List<ApplicationInfo> packages = getContext().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (appName.equals(packageInfo.packageName)) {
                Intent LaunchIntent = getContext().getPackageManager().getLaunchIntentForPackage(appName);
                startActivity(LaunchIntent);
                sendAnalyticEventAppSwitch("LeBoutiqueSwitch");
                return;
            }
        }
        goToMarket(appName);
    }

    /**
     * The install event is logged before the activity starts, so it is recorded even when no app
     * can open the link. An ActivityNotFoundException is sent to Crashlytics and logged instead of
     * being rethrown.
     */
    private void goToMarket(String appName) {
        try {
			sendAnalyticEventInstallApp("LeBoutiqueInstall");
			// The package name becomes the path of a fixed web address, followed by fixed query
			// parameters.
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.appsflyer.com/" + appName + "?pid=calmenia&c=2017")));
		} catch (ActivityNotFoundException activityNotFoundException) {
			Crashlytics.logException(activityNotFoundException);
			Timber.e("error");
		}
    }

	/**
	 * Sends the event name with an empty parameter bundle to both Firebase Analytics and Answers.
	 * sendAnalyticEventAppSwitch below does the same for the launch case.
	 */
	private void sendAnalyticEventInstallApp(String type) {
		Bundle bundle = new Bundle();
		mFirebaseAnalytics.logEvent(type, bundle);
		Answers.getInstance().logCustom(new CustomEvent(type));
	}

    private void sendAnalyticEventAppSwitch(String type) {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(type, bundle);
        Answers.getInstance().logCustom(new CustomEvent(type));
    }


}
