/*
 * Keeps the app's local state in one private SharedPreferences file: the session token, contact
 * details and points as strings, timestamps and counters as longs, flags as booleans, and some
 * lists as Gson JSON strings. Most methods come in write/get pairs on one key. Writers edit
 * through an Editor and finish with apply(), while readers return a fixed default (null, 0, false
 * or true) when the key was never written. Several keys get an id or "_" plus a box number
 * appended, so each program, server or box keeps its own value. The program list falls back to a
 * bundled asset when nothing is stored.
 */
package ua.calmenia.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ua.calmenia.api.models.promocodes.GetIsEmailWithPromo;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.user.NumberPoint;

public class SharedPreferencesHelper {
    /**
     * Key names are the stored identity of each value; renaming one leaves data already saved
     * under the old name unreachable by these getters.
     */
    private final String SHARED_PREFERENCES_UPDATE_TIME_NEWS = "update_time_news";
    private static final String SHARED_PREFERENCES_SYNC_TIME_PARTICIPANT = "sync_time_participant";
    private static final String SHARED_PREFERENCES_ECHO_TAG = "echo_tag";
    private static final String SHARED_PREFERENCES_ECHO_TAG_AGREE = "echo_tag_agree";
    private static final String SHARED_PREFERENCES_CALMENIA_PROMO = "calmenia_promo";
    private static final String SHARED_PREFERENCES_SYNC_TIME_NEWS = "sync_time_news";
    private static final String SHARED_PREFERENCES_UPDATE_TIME_PARTICIPANT = "update_time_participant";
    private final String SHARED_PREFERENCES_TOKEN = "token";
    private final String SHARED_PREFERENCES_POINTS = "points";
    private static final String SHARED_PREFERENCES_FIRSTH_RUN = "firstrun";
    private final String SHARED_PREFERENCES_INFO = "info";

    private static final String SHARED_PREFERENCES_FAREBASE_SUBSCRIBE = "firabase_suscribe";

    /**
     * File name passed to getSharedPreferences; changing it would start from an empty file and
     * lose every stored value at once.
     */
    private final String NAME_SHARED_PREFERENCES = "sharedpreferences.ua.calmenia.token";

    private static final String SHARED_PREFERENCES_UPDATE_TIME_DETAIL_PARTISIPANT = "update_time_detail_participant";
    private static final String SHARED_PREFERENCES_SYNC_TIME_DETAIL_PARTICIPANT = "sync_time_detail_participant";
    private final String SHARED_PREFERENCES_CALMENIA = "calmenia";
    private final String SHARED_PREFERENCES_CALMENIA_PROGRAM = "calmenia.program";
    private final String SHARED_PREFERENCES_VERSION_NAME = "version";
    private final String SHARED_PREFERENCES_UPDATE_TIME = "update_time";
    private final String SHARED_PREFERENCES_USER_PHONE = "phone";
    private final String SHARED_PREFERENCES_USER_EMAIL = "email";
    private final String SHARED_PREFERENCES_USER_POINTS = "user_points";
    private final String SHARED_PREFERENCES_PHONE_NOT_VERIFIED = "phone_not_verif";
    private final String SHARED_PREFERENCES_SEND_CODE_TIME = "CODE_time";
    private final Context mContext;
    /**
     * The single preferences instance every method reads and writes; no other state is kept
     * between calls.
     */
    private final SharedPreferences mSharedPref;
    private final Gson mGson;

    public SharedPreferencesHelper(Context context, Gson gson) {
        this.mContext = context;
        this.mGson = gson;
        // MODE_PRIVATE keeps the file readable only by this app; Android hands back the same
        // instance for the same name, so other helpers on this name share the same values.
        mSharedPref = context.getSharedPreferences(
                NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a
     * following getToken sees the new value even before the disk write ends.
     */
    public void writeToken(String token) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(SHARED_PREFERENCES_TOKEN, token);
        editor.apply();
    }

    public void writeCalmenia(String calmenia) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(SHARED_PREFERENCES_CALMENIA, calmenia);
        editor.apply();
    }

    public void writePhone(String phone) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(SHARED_PREFERENCES_USER_PHONE, phone);
        editor.apply();
    }

    public void writeEmail(String email) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(SHARED_PREFERENCES_USER_EMAIL, email);
        editor.apply();
    }

    public void writePoints(String points) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(SHARED_PREFERENCES_USER_POINTS, points);
        editor.apply();
    }

    public void writePhoneNotVerif(String phone) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(SHARED_PREFERENCES_PHONE_NOT_VERIFIED, phone);
        editor.apply();
    }

    /**
     * The whole list is serialized as one JSON string and replaces any earlier list; there is no
     * merging of entries.
     */
    public void writeProgram(ArrayList<FullProgram> program) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(SHARED_PREFERENCES_CALMENIA_PROGRAM, mGson.toJson(program));
        editor.apply();
    }

    /**
     * Reads the stored JSON first and only falls back to the bundled asset when writeProgram was
     * never called.
     */
    public ArrayList<FullProgram> getProgram() {
        String programs = mSharedPref.getString(SHARED_PREFERENCES_CALMENIA_PROGRAM, null);

        // fall back to the bundled default program list
        if(programs == null) {
            programs = loadAssetTextAsString(this.mContext, DEFAULT_TEXT);
        }
        // A lenient JsonReader lets Gson accept relaxed JSON from either source instead of
        // rejecting it.
        JsonReader reader = new JsonReader(new StringReader(programs));
        reader.setLenient(true);
        Type collectionProgramType = new TypeToken<List<FullProgram>>() {
        }.getType();
        // The TypeToken asks for a List, and the result is cast to ArrayList, which works because
        // Gson builds ArrayList for a List target by default.
        return (ArrayList<FullProgram>) mGson.fromJson(reader, collectionProgramType);
    }

    public void writeVersionName(String version) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(SHARED_PREFERENCES_VERSION_NAME, version);
        editor.apply();
    }

    public void writeTime(long time) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putLong(SHARED_PREFERENCES_UPDATE_TIME, time);
        editor.apply();
    }


    /**
     * Returns 0 until writeTimeCode has stored a time, so callers can treat 0 as "no code sent
     * yet".
     */
    public long getTimeCode() {
        return mSharedPref.getLong(SHARED_PREFERENCES_SEND_CODE_TIME, 0);
    }

    public void writeTimeCode(long time) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putLong(SHARED_PREFERENCES_SEND_CODE_TIME, time);
        editor.apply();
    }

    /**
     * Shares the "update_time" key with writeTime; 0 means no update time was saved.
     */
    public long getTime() {
        return mSharedPref.getLong(SHARED_PREFERENCES_UPDATE_TIME, 0);
    }

    /**
     * The id is appended with no separator, so program 7 reads key "update_time_participant7".
     */
    public long getTimeParticipants(long program) {
        return mSharedPref.getLong(SHARED_PREFERENCES_UPDATE_TIME_PARTICIPANT + program, 0);
    }

    public void writeTimeNews(long program, long time) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        // Same pattern as the other per-id keys: program 12 writes "update_time_news12", kept
        // apart from the "sync_time_news" keys.
        editor.putLong(SHARED_PREFERENCES_UPDATE_TIME_NEWS + program, time);
        editor.apply();
    }

    public long getTimeNews(long program) {
        return mSharedPref.getLong(SHARED_PREFERENCES_UPDATE_TIME_NEWS + program, 0);
    }

    /**
     * Sync times are stored per server id, for example id 5 under "sync_time_news5", independently
     * of the update times above.
     */
    public void writeSyncTimeNews(long idCalmeniaServer, long time) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putLong(SHARED_PREFERENCES_SYNC_TIME_NEWS + idCalmeniaServer, time);
        editor.apply();
    }

    public long getSyncTimeNews(long idCalmeniaServer) {
        return mSharedPref.getLong(SHARED_PREFERENCES_SYNC_TIME_NEWS + idCalmeniaServer, 0);
    }

    public void writeSyncTimeParticipant(long idCalmeniaServer, long time) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putLong(SHARED_PREFERENCES_SYNC_TIME_PARTICIPANT + idCalmeniaServer, time);
        editor.apply();
    }

    public long getSyncTimeParticipant(long idCalmeniaServer) {
        return mSharedPref.getLong(SHARED_PREFERENCES_SYNC_TIME_PARTICIPANT + idCalmeniaServer, 0);
    }

    /**
     * Reads the current count, then writes it plus one; starting from the default 0 the first call
     * stores 1.
     */
    public void incrementGalraViaCounter(){
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putLong(SHARED_PREFERENCES_ECHO_TAG, (getGalraViaCounter() + 1));
        editor.apply();
    }

    /**
     * Writes 0 explicitly rather than removing the key, which reads the same as the getter's
     * default.
     */
    public void resetGalraviaCounter(){
        mSharedPref.edit().putLong(SHARED_PREFERENCES_ECHO_TAG, 0).apply();
    }

    public long getGalraViaCounter(){
        return mSharedPref.getLong(SHARED_PREFERENCES_ECHO_TAG, 0);
    }

    public void setGalraViaEnabled(boolean enabled) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean(SHARED_PREFERENCES_ECHO_TAG_AGREE, enabled);
        editor.apply();
    }
    /**
     * False until setGalraViaEnabled(true) is called.
     */
    public boolean isGalraViaEnabled() {
        return mSharedPref.getBoolean(SHARED_PREFERENCES_ECHO_TAG_AGREE, false);
    }

    /**
     * Key prefix "sync_time_detail_participant" differs from "sync_time_participant", so id 3
     * gives two separate keys for the two kinds of sync time.
     */
    public void writeSyncTimeDetailParticipant(long id, long time) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putLong(SHARED_PREFERENCES_SYNC_TIME_DETAIL_PARTICIPANT + id, time);
        editor.apply();
    }

    public long getSyncTimeDetailParticipant(long id) {
        return mSharedPref.getLong(SHARED_PREFERENCES_SYNC_TIME_DETAIL_PARTICIPANT + id, 0);
    }

    public void writeTimeDetailPartisipant(long idShow, long time) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putLong(SHARED_PREFERENCES_UPDATE_TIME_DETAIL_PARTISIPANT + idShow, time);
        editor.apply();
    }

    public long getTimeDetailPartisipant(long idShow) {
        return mSharedPref.getLong(SHARED_PREFERENCES_UPDATE_TIME_DETAIL_PARTISIPANT + idShow, 0);
    }

    public String getCalmenia() {
        return mSharedPref.getString(SHARED_PREFERENCES_CALMENIA, null);
    }

    public String getVersionName() {
        return mSharedPref.getString(SHARED_PREFERENCES_VERSION_NAME, null);
    }


    /**
     * Box 3 writes "firabase_suscribe_3"; the "_" suffix keeps per-box statuses apart from the
     * topic status stored under the bare key.
     */
    public void setFarebaseSubscribe(int box, int status) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putInt(SHARED_PREFERENCES_FAREBASE_SUBSCRIBE + "_" + box, status);
        editor.apply();
    }

    public void setFarebaseTopicSubscribe(int status) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putInt(SHARED_PREFERENCES_FAREBASE_SUBSCRIBE, status);
        editor.apply();
    }

    /**
     * Reads the bare key written by setFarebaseTopicSubscribe, returning 0 if it was never set.
     */
    public int isFarebaseSubscribe() {
        return mSharedPref.getInt(SHARED_PREFERENCES_FAREBASE_SUBSCRIBE, 0);
    }

    /**
     * Defaults to true, so every box counts as a first run until setFirstRun is called for that
     * same box number.
     */
    public boolean isFirstRun(int box) {
        return mSharedPref.getBoolean(SHARED_PREFERENCES_FIRSTH_RUN + "_" + box, true);
    }

    public void setFirstRun(int box) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean(SHARED_PREFERENCES_FIRSTH_RUN + "_" + box, false);
        editor.apply();
    }

    /**
     * Per-box overload of the status read; it only sees values written by setFarebaseSubscribe
     * with that box.
     */
    public int isFarebaseSubscribe(int box) {
        return mSharedPref.getInt(SHARED_PREFERENCES_FAREBASE_SUBSCRIBE + "_" + box, 0);
    }

    public String getToken() {
        return mSharedPref.getString(SHARED_PREFERENCES_TOKEN, null);
    }

    public String getPhone() {
        return mSharedPref.getString(SHARED_PREFERENCES_USER_PHONE, null);
    }


    public String getEmail() {
        return mSharedPref.getString(SHARED_PREFERENCES_USER_EMAIL, null);
    }

    public String getPoints() {
        return mSharedPref.getString(SHARED_PREFERENCES_USER_POINTS, null);
    }

    public String getPhoneNotVerif() {
        return mSharedPref.getString(SHARED_PREFERENCES_PHONE_NOT_VERIFIED, null);
    }

    public void setNumberPoints(ArrayList<NumberPoint> points) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(SHARED_PREFERENCES_POINTS, mGson.toJson(points));
        editor.apply();
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse; the parse
     * failure is sent to Crashlytics instead of being thrown.
     */
    public List<NumberPoint> getNumberPoints() {
        String tokenResult = mSharedPref.getString(SHARED_PREFERENCES_POINTS, null);
        try {
            if (tokenResult != null) {
                return mGson.fromJson(tokenResult, new TypeToken<ArrayList<NumberPoint>>() {
                }.getType());
            }
            return null;
        } catch (Exception e){
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Unlike getNumberPoints, a missing key yields an empty list, so callers can iterate without a
     * null check.
     */
    public ArrayList<GetIsEmailWithPromo> getPromoCodes(int box) {
        // Promo codes are kept per box under "calmenia_promo_<box>", for example
        // "calmenia_promo_2".
        String tokenResult = mSharedPref.getString(SHARED_PREFERENCES_CALMENIA_PROMO + "_" + box, null);
        if (tokenResult == null) {
            return new ArrayList<>();
        }
        JsonReader reader = new JsonReader(new StringReader(tokenResult));
        reader.setLenient(true);
        Type collectionShowDetailType = new TypeToken<List<GetIsEmailWithPromo>>() {
        }.getType();
        return (ArrayList<GetIsEmailWithPromo>) mGson.fromJson(reader, collectionShowDetailType);

    }

    /**
     * Replaces the whole list for that box; other boxes keep their own keys untouched.
     */
    public void setPromoCodes(ArrayList<GetIsEmailWithPromo> getIsEmailWithPromos, int box) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(SHARED_PREFERENCES_CALMENIA_PROMO + "_" + box, mGson.toJson(getIsEmailWithPromos));
        editor.apply();
    }

    /**
     * Writes false under "info", so getInfo returns true only until the first call here.
     */
    public void showInfo() {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean(SHARED_PREFERENCES_INFO, false);
        editor.apply();
    }

    public boolean getInfo() {
        return mSharedPref.getBoolean(SHARED_PREFERENCES_INFO, true);
    }
    /**
     * Asset name read when no program list is stored; it must match a file in the app's assets.
     */
    private final String DEFAULT_TEXT = "default_programs";

    /**
     * Reads an asset into one string using the platform default charset; returns null when the
     * asset can't be opened or read.
     */
    private String loadAssetTextAsString(Context context, String name) {
        BufferedReader in = null;
        try {
            final StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            boolean isFirst = true;
            // A newline goes before every line except the first, so lines "a" and "b" become
            // "a\nb", and a trailing newline in the file is dropped.
            while ((str = in.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            // unreadable asset yields null
        } finally {
            // The reader is closed in finally on both the success and the failure path, and an
            // error from close is ignored so it can't replace the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only after an IOException, since the success path returns inside the try.
        return null;
    }
}
