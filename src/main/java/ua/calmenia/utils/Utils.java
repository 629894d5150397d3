/*
 * Static helpers with no shared state of their own: unit conversions, a connectivity check,
 * program and license lookups, and toasts for server verification errors. Further helpers start
 * and stop the recognition service and share text. Helpers that touch Android take a Context or
 * Activity, except isOnline, which uses App's context. The recognition start and stop helpers each
 * pair a direct service call with the matching recognition manager action.
 */
package ua.calmenia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.galravia.sdk.GalraviaRecognition;
import net.galravia.sdk.recognition.RecognitionService;

import rx.Observable;
import rx.schedulers.Schedulers;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.user.NumberPoint;
import ua.calmenia.db.model.UserDB;
import ua.calmenia.service.CalmeniaRecognitionService;

public class Utils {

    /**
     * Server messages that checkingServerVerifNumberResponce compares against after trimming; each
     * one maps to a localized string.
     */
    public final static String VERIF_ERROR_INVALID_DATA = "Invalid data";
    public final static String VERIF_ERROR_INVALID_DATA_TOO_MANY_CODES = "Invalid data: too many codes";
    public final static String VERIF_ERROR_INVALID_DATA_USER_IS_NOT_EXISTS = "Invalid data: user is not exists";
    public final static String VERIF_ERROR_PHONE_IS_USED = "Phone is used";

    /**
     * Divides by densityDpi/160, the density factor against a 160 dpi baseline: 480 px at 480 dpi
     * gives 480/3 = 160 dp. The cast truncates toward zero, and a null context throws.
     */
    public static int convertPixelsToDp(float px, Context context){
       return  (int) (px / (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * Emits the first point whose trimmed action equals the trimmed action argument, or an empty
     * NumberPoint when none matches, so a subscriber gets exactly one item. A null list yields an
     * error observable; a null action or point action throws inside filter and reaches onError.
     */
    public static Observable<NumberPoint> showToastGetPoint (List<NumberPoint> points, String action){

        if (points == null){
            return Observable.error(new NullPointerException());
        }

        return Observable.from(points)
                .filter(point ->
                        action.trim().equals(point.getAction().trim())
                )
                .subscribeOn(Schedulers.computation())
                .defaultIfEmpty(new NumberPoint())
                .take(1);
    }

    /**
     * Multiplies by densityDpi/160: 16 dp at 320 dpi gives 32 px. Returns 0 for a null context.
     */
    public static int convertDpToPixel(float dp, Context context) {
        if (context != null) {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            float px = dp * (metrics.densityDpi / 160f);
            return (int) px;
        }else{
            return 0;
        }
    }

    /**
     * True when an active network is connected or still connecting, so a link that is still being
     * set up already counts as online.
     */
    public static boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) App.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The loop does not break, so with duplicate IDs the last match is returned; a null list or no
     * match gives null.
     */
    public static FullProgram findType(ArrayList<FullProgram> programs, int programId) {
        FullProgram fullProgram = null;
        if (programs != null) {
            for (FullProgram program : programs) {
                if (programId == program.getId()) {
                    fullProgram = program;
                }
            }
        }
        return fullProgram;
    }

    public static void checkingServerVerifNumberResponce(Activity activity, String message) {

        // Trimming lets messages with surrounding whitespace still match the constants; any other
        // message is shown as it is in the default branch. A null message throws
        // NullPointerException.
        switch (message.trim()) {
            case VERIF_ERROR_INVALID_DATA: {
                Toast.makeText(activity, activity.getString(R.string.verif_invalid_data), Toast.LENGTH_SHORT).show();
                break;
            }
            case VERIF_ERROR_INVALID_DATA_TOO_MANY_CODES: {
                Toast.makeText(activity, activity.getString(R.string.verif_error_use_max_codes), Toast.LENGTH_SHORT).show();
                break;
            }
            case VERIF_ERROR_INVALID_DATA_USER_IS_NOT_EXISTS: {
                Toast.makeText(activity, activity.getString(R.string.verif_user_not_exist), Toast.LENGTH_SHORT).show();
                break;
            }
            case VERIF_ERROR_PHONE_IS_USED: {
                Toast.makeText(activity, activity.getString(R.string.verif_error_phone_is_used), Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Treats the accepted-programs string as a bracketed comma list such as "[3,12]". The brackets
     * become commas, giving ",3,12,", so searching for ",12," matches exact IDs only and 2 does
     * not match 12. IDs must have no spaces after the commas. A null user gives false.
     */
    public static boolean isUserAgreeLicense(UserDB user, int programId) {
        boolean agree = false;
        if (user != null) {
            String acceptedPrograms = user.getProgramsWithAcceptedTerms();
            String modifiedAcceptedPrograms = acceptedPrograms.replace("[", ",").replace("]", ",");
            if (modifiedAcceptedPrograms.contains("," + programId + ",")) {
                agree = true;
            }
        }
        return agree;
    }

    /**
     * Resets missed offer events, starts CalmeniaRecognitionService with the permission-agree
     * extra, then asks the recognition manager to start offer recognition through the same service
     * class.
     */
    public static void startGalraviaRecognitionService(Context context) {
        GalraviaRecognition.MANAGER.resetOffersMissedEvents();
        Intent serviceIntent = new Intent(context, CalmeniaRecognitionService.class);
        serviceIntent.putExtra("extra:galravia:permision_agree", true);
        context.startService(serviceIntent);

        startGalraviaRecognition(context);
    }

    /**
     * Stops the service directly, then sends the stop action through the manager; the manager path
     * resets missed events first.
     */
    public static void stopGalraviaRecognitionService(Context context) {
        Intent serviceIntent = new Intent(context, CalmeniaRecognitionService.class);
        context.stopService(serviceIntent);

        stopGalraviaRecognition(context);
    }

    private static void startGalraviaRecognition(Context context) {
        GalraviaRecognition.MANAGER.executeRecognitionService(context,
                RecognitionService.Action.START_OFFERS_RECOGNITION,
                CalmeniaRecognitionService.class);
    }

    private static void stopGalraviaRecognition(Context context) {
        GalraviaRecognition.MANAGER.resetOffersMissedEvents();
        GalraviaRecognition.MANAGER.executeRecognitionService(context,
                RecognitionService.Action.STOP_OFFERS_RECOGNITION,
                CalmeniaRecognitionService.class);
    }

    /**
     * Does nothing for a null context; otherwise it opens the system chooser for a plain-text send
     * of quotedText, with no chooser title.
     */
    public static void shareWithChooser(@Nullable Context context, String quotedText) {
        if (context != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, quotedText);
            context.startActivity(Intent.createChooser(sendIntent, null));
        }

    }
}
