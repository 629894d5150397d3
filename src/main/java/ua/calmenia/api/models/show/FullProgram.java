/*
 * Holds one program's settings as delivered in JSON, mapped field by field through Gson's
 * SerializedName keys, and lets the object travel between Android components as a Parcelable.
 * Plain getters and setters give raw access to the fields, while getHeaderColor checks the stored
 * color before returning it. writeToParcel and the private Parcel constructor form a pair: the
 * constructor reads values back in exactly the order writeToParcel wrote them, and the static
 * CREATOR is the entry point the platform uses to rebuild instances. The nested TabTypes follows
 * the same pattern for its four strings.
 */
package ua.calmenia.api.models.show;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FullProgram implements Parcelable {

    /**
     * Unlike TabTypes.id, this id is an int. When the JSON has no "id" key, Gson leaves it at 0,
     * so 0 can mean "not sent" as well as a real id.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * The four hash strings are stored exactly as received, with no checks or normalizing, and are
     * null when their keys are absent.
     */
    @SerializedName("hashVK")
    private String hashVK;
    @SerializedName("hashTW")
    private String hashTW;
    @SerializedName("hashFB")
    private String hashFB;
    @SerializedName("hashG")
    private String hashG;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;
    /**
     * Android and iOS values are both kept and parcelled. Nothing in this class picks between
     * them, so callers must choose the field for their platform.
     */
    @SerializedName("dfpBannerAndroid")
    private String dfpBannerAndroid;
    @SerializedName("dfpFullScreenAndroid")
    private String dfpFullScreenAndroid;
    @SerializedName("dfpBannerIOS")
    private String dfpBannerIOS;
    @SerializedName("dfpFullScreenIOS")
    private String dfpFullScreenIOS;
    @SerializedName("dfpBannerAndroidNews")
    private String dfpBannerAndroidNews;
    @SerializedName("dfpBannerAndroidPoll")
    private String dfpBannerAndroidPoll;
    @SerializedName("dfpBannerAndroidComments")
    private String dfpBannerAndroidComments;
    @SerializedName("dfpBannerIOSNews")
    private String dfpBannerIOSNews;
    @SerializedName("dfpBannerIOSPoll")
    private String dfpBannerIOSPoll;
    @SerializedName("dfpBannerIOSComments")
    private String dfpBannerIOSComments;
    /**
     * Banner fields come in pairs with a matching Link field. The two halves of a pair are set on
     * their own, so one can be null while the other is set.
     */
    @SerializedName("newsBannerAndroid")
    private String newsBannerAndroid;
    @SerializedName("newsBannerLinkAndroid")
    private String newsBannerLinkAndroid;
    @SerializedName("votingBannerAndroid")
    private String votingBannerAndroid;
    @SerializedName("votingBannerLinkAndroid")
    private String votingBannerLinkAndroid;
    @SerializedName("discussionBannerAndroid")
    private String discussionBannerAndroid;
    @SerializedName("discussionBannerLinkAndroid")
    private String discussionBannerLinkAndroid;
    @SerializedName("pollingBannerAndroid")
    private String pollingBannerAndroid;
    @SerializedName("pollingBannerLinkAndroid")
    private String pollingBannerLinkAndroid;
    @SerializedName("tournamentTableBannerAndroid")
    private String tournamentTableBannerAndroid;
    @SerializedName("tournamentTableBannerLinkAndroid")
    private String tournamentTableBannerLinkAndroid;
    @SerializedName("userAvatarBackground")
    private String userAvatarBackground;
    @SerializedName("userAvatarBackgroundLink")
    private String userAvatarBackgroundLink;
    @SerializedName("programTermsKey")
    private String programTermsKey;
    @SerializedName("logoMenuAndroid")
    private String logoMenuAndroid;
    @SerializedName("logoWatermarkAndroid")
    private String logoWatermarkAndroid;
    @SerializedName("logoMenuIOS")
    private String logoMenuIOS;
    @SerializedName("logoWatermarkIOS")
    private String logoWatermarkIOS;
    @SerializedName("androidPreRoll")
    private String androidPreRoll;
    /**
     * A primitive boolean, so a missing key reads as false. It crosses the parcel as a single
     * byte.
     */
    @SerializedName("autosubscribe")
    private boolean autosubscribe;
    /**
     * The raw string from the server, which may not be a valid color. Callers should read it
     * through getHeaderColor, which validates it.
     */
    @SerializedName("headerColor")
    private String headerColor;
    @SerializedName("logoMenucenterIOS")
    private String logoMenucenterIOS;
    @SerializedName("logoMenucenterAndroid")
    private String logoMenucenterAndroid;
    @SerializedName("logoLinkMenuAndroid")
    private String logoLinkMenuAndroid;
    @SerializedName("iosPreRoll")
    private String iosPreRoll;
    @SerializedName("onairText")
    private String onairText;
    /**
     * Stored as a primitive, so a missing key means false. Exposed through getIsFavorite rather
     * than an is-prefixed getter.
     */
    @SerializedName("isFavorite")
    private boolean isFavorite;
    @SerializedName("textPushImportant")
    private String textPushImportant;
    @SerializedName("textPushAll")
    private String textPushAll;
    /**
     * May be null when the key is absent. The parcel code carries a null list through as null.
     */
    @SerializedName("styles")
    private List<String> styles;
    @SerializedName("pointsName")
    private String pointsName;
    /**
     * Read by two getters, getNewprogram and isNewprogram, which return the same value.
     */
    @SerializedName("newprogram")
    private boolean newprogram;

    /**
     * The fallback that getHeaderColor returns when parsing fails. It is static and not final, so
     * assigning it changes the fallback for every instance, and the new value is returned without
     * being parsed itself.
     */
    public static String DEFAULT_HEADER_COLOR = "#FF1919"; //red

    /**
     * Each entry is deserialized by Gson into the nested TabTypes class below.
     */
    @SerializedName("tabTypes")
    private List<TabTypes> tabTypes;

    /**
     * Returns 0 when the server sent no id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHashVK() {
        return hashVK;
    }

    public void setHashVK(String hashVK) {
        this.hashVK = hashVK;
    }

    public String getHashTW() {
        return hashTW;
    }

    public void setHashTW(String hashTW) {
        this.hashTW = hashTW;
    }

    public String getHashFB() {
        return hashFB;
    }

    public void setHashFB(String hashFB) {
        this.hashFB = hashFB;
    }

    public String getHashG() {
        return hashG;
    }

    public void setHashG(String hashG) {
        this.hashG = hashG;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDfpBannerAndroid() {
        return dfpBannerAndroid;
    }

    public void setDfpBannerAndroid(String dfpBannerAndroid) {
        this.dfpBannerAndroid = dfpBannerAndroid;
    }

    public String getDfpFullScreenAndroid() {
        return dfpFullScreenAndroid;
    }

    public void setDfpFullScreenAndroid(String dfpFullScreenAndroid) {
        this.dfpFullScreenAndroid = dfpFullScreenAndroid;
    }

    public String getDfpBannerIOS() {
        return dfpBannerIOS;
    }

    public void setDfpBannerIOS(String dfpBannerIOS) {
        this.dfpBannerIOS = dfpBannerIOS;
    }

    public String getDfpFullScreenIOS() {
        return dfpFullScreenIOS;
    }

    public void setDfpFullScreenIOS(String dfpFullScreenIOS) {
        this.dfpFullScreenIOS = dfpFullScreenIOS;
    }

    public String getLogoMenuAndroid() {
        return logoMenuAndroid;
    }

    public void setLogoMenuAndroid(String logoMenuAndroid) {
        this.logoMenuAndroid = logoMenuAndroid;
    }

    public String getLogoWatermarkAndroid() {
        return logoWatermarkAndroid;
    }

    public void setLogoWatermarkAndroid(String logoWatermarkAndroid) {
        this.logoWatermarkAndroid = logoWatermarkAndroid;
    }

    public String getLogoMenuIOS() {
        return logoMenuIOS;
    }

    public void setLogoMenuIOS(String logoMenuIOS) {
        this.logoMenuIOS = logoMenuIOS;
    }

    public String getLogoWatermarkIOS() {
        return logoWatermarkIOS;
    }

    public void setLogoWatermarkIOS(String logoWatermarkIOS) {
        this.logoWatermarkIOS = logoWatermarkIOS;
    }

    public String getAndroidPreRoll() {
        return androidPreRoll;
    }

    public void setAndroidPreRoll(String androidPreRoll) {
        this.androidPreRoll = androidPreRoll;
    }

    public String getIosPreRoll() {
        return iosPreRoll;
    }

    public void setIosPreRoll(String iosPreRoll) {
        this.iosPreRoll = iosPreRoll;
    }


    /**
     * Returns false for a missing key, because the field is a primitive.
     */
    public boolean getAutosubscribe() {
        return autosubscribe;
    }

    public void setAutosubscribe(boolean autosubscribe) {
        this.autosubscribe = autosubscribe;
    }

    /**
     * Returns headerColor only when Color.parseColor accepts it, and the fallback otherwise. For
     * example, "#00AAFF" is returned unchanged, while "#12345" has five hex digits, which
     * parseColor rejects, so the call returns "#FF1919".
     */
    public String getHeaderColor() {
        // The catch is on Exception, not just IllegalArgumentException, so any failure inside
        // parseColor takes the fallback path instead of reaching the caller.
        try {
            // The parsed int is thrown away. The call serves only as a validity check, so callers
            // get a string back and must parse it again themselves.
            Color.parseColor(headerColor);
        } catch (Exception e) {
            // Each failed call is reported as a non-fatal event, so a bad value is logged every
            // time this getter runs, not once.
            Crashlytics.logException(e);
            return DEFAULT_HEADER_COLOR;
        }
        // The value is returned exactly as stored, not normalized, so "#ff1919" comes back in
        // lower case.
        return headerColor;
    }

    /**
     * Stores the value without checking it. Validation happens only on read, in getHeaderColor.
     */
    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public String getLogoMenucenterIOS() {
        return logoMenucenterIOS;
    }

    public void setLogoMenucenterIOS(String logoMenucenterIOS) {
        this.logoMenucenterIOS = logoMenucenterIOS;
    }

    public String getLogoMenucenterAndroid() {
        return logoMenucenterAndroid;
    }

    public void setLogoMenucenterAndroid(String logoMenucenterAndroid) {
        this.logoMenucenterAndroid = logoMenucenterAndroid;
    }

    public String getLogoLinkMenuAndroid() {
        return logoLinkMenuAndroid;
    }

    public void setLogoLinkMenuAndroid(String logoLinkMenuAndroid) {
        this.logoLinkMenuAndroid = logoLinkMenuAndroid;
    }

    public String getOnairText() {
        return onairText;
    }

    public void setOnairText(String onairText) {
        this.onairText = onairText;
    }


    /**
     * Returns the field itself, not a copy, so changes the caller makes to the list are seen
     * through this object.
     */
    public List<TabTypes> getTabTypes() {
        return tabTypes;
    }

    public void setTabTypes(List<TabTypes> tabTypes) {
        this.tabTypes = tabTypes;
    }

    /**
     * The getter keeps the is prefix from the field name, giving getIsFavorite.
     */
    public boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getTextPushAll() {
        return textPushAll;
    }

    public void setTextPushAll(String textPushAll) {
        this.textPushAll = textPushAll;
    }

    public String getTextPushImportant() {
        return textPushImportant;
    }

    public void setTextPushImportant(String textPushImportant) {
        this.textPushImportant = textPushImportant;
    }

    /**
     * Returns the stored list itself, which may be null, so callers should check for null before
     * iterating.
     */
    public List<String> getStyles() {
        return styles;
    }

    public void setStyles(List<String> styles) {
        this.styles = styles;
    }

    public String getPointsName() {
        return pointsName;
    }

    public void setPointsName(String pointsName) {
        this.pointsName = pointsName;
    }

    /**
     * Same value as isNewprogram further down; both read the one field.
     */
    public boolean getNewprogram() {
        return newprogram;
    }

    public void setNewprogram(boolean newprogram) {
        this.newprogram = newprogram;
    }

    /**
     * One tab entry from the "tabTypes" array, with all four values kept as strings. It has its
     * own Parcelable pair that writes and reads the strings in the order id, type, name,
     * defaulttext.
     */
    public static class TabTypes implements Parcelable {
        /**
         * A String here, even though the outer class uses an int id.
         */
        @SerializedName("id")
        private String id;

        @SerializedName("type")
        private String type;
        @SerializedName("name")
        private String name;

        /**
         * Stored exactly as received, with no fallback applied when it is null.
         */
        @SerializedName("defaulttext")
        private String defaulttext;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDefaulttext() {
            return defaulttext;
        }

        public void setDefaulttext(String defaulttext) {
            this.defaulttext = defaulttext;
        }

        /**
         * Returns 0 because only strings are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match TabTypes(Parcel) exactly, because a parcel keeps no field
         * names. If two lines were swapped, values would land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.type);
            dest.writeString(this.name);
            dest.writeString(this.defaulttext);
        }

        public TabTypes() {
        }

        /**
         * Package-private, so outside the package new instances come from CREATOR.
         * Parcel.readString gives back null for a string written as null.
         */
        TabTypes(Parcel in) {
            this.id = in.readString();
            this.type = in.readString();
            this.name = in.readString();
            this.defaulttext = in.readString();
        }

        /**
         * The platform needs this static field to rebuild TabTypes from a parcel, including inside
         * typed lists and arrays.
         */
        public static final Creator<TabTypes> CREATOR = new Creator<TabTypes>() {
            @Override
            public TabTypes createFromParcel(Parcel parcel) {
                return new TabTypes(parcel);
            }

            @Override
            public TabTypes[] newArray(int i) {
                // Returns an array of the requested length with every slot null. The platform
                // fills the slots afterwards.
                return new TabTypes[i];
            }
        };
    }

    public String getDfpBannerAndroidNews() {
        return dfpBannerAndroidNews;
    }

    public void setDfpBannerAndroidNews(String dfpBannerAndroidNews) {
        this.dfpBannerAndroidNews = dfpBannerAndroidNews;
    }

    public String getDfpBannerAndroidPoll() {
        return dfpBannerAndroidPoll;
    }

    public void setDfpBannerAndroidPoll(String dfpBannerAndroidPoll) {
        this.dfpBannerAndroidPoll = dfpBannerAndroidPoll;
    }

    public String getDfpBannerAndroidComments() {
        return dfpBannerAndroidComments;
    }

    public void setDfpBannerAndroidComments(String dfpBannerAndroidComments) {
        this.dfpBannerAndroidComments = dfpBannerAndroidComments;
    }

    public String getDfpBannerIOSNews() {
        return dfpBannerIOSNews;
    }

    public void setDfpBannerIOSNews(String dfpBannerIOSNews) {
        this.dfpBannerIOSNews = dfpBannerIOSNews;
    }

    public String getDfpBannerIOSPoll() {
        return dfpBannerIOSPoll;
    }

    public void setDfpBannerIOSPoll(String dfpBannerIOSPoll) {
        this.dfpBannerIOSPoll = dfpBannerIOSPoll;
    }

    public String getDfpBannerIOSComments() {
        return dfpBannerIOSComments;
    }

    public void setDfpBannerIOSComments(String dfpBannerIOSComments) {
        this.dfpBannerIOSComments = dfpBannerIOSComments;
    }

    public String getUserAvatarBackground() {
        return userAvatarBackground;
    }

    public void setUserAvatarBackground(String userAvatarBackground) {
        this.userAvatarBackground = userAvatarBackground;
    }

    public String getUserAvatarBackgroundLink() {
        return userAvatarBackgroundLink;
    }

    public void setUserAvatarBackgroundLink(String userAvatarBackgroundLink) {
        this.userAvatarBackgroundLink = userAvatarBackgroundLink;
    }

    public String getNewsBannerAndroid() {
        return newsBannerAndroid;
    }

    public void setNewsBannerAndroid(String newsBannerAndroid) {
        this.newsBannerAndroid = newsBannerAndroid;
    }

    public String getNewsBannerLinkAndroid() {
        return newsBannerLinkAndroid;
    }

    public void setNewsBannerLinkAndroid(String newsBannerLinkAndroid) {
        this.newsBannerLinkAndroid = newsBannerLinkAndroid;
    }

    public String getVotingBannerAndroid() {
        return votingBannerAndroid;
    }

    public void setVotingBannerAndroid(String votingBannerAndroid) {
        this.votingBannerAndroid = votingBannerAndroid;
    }

    public String getVotingBannerLinkAndroid() {
        return votingBannerLinkAndroid;
    }

    public void setVotingBannerLinkAndroid(String votingBannerLinkAndroid) {
        this.votingBannerLinkAndroid = votingBannerLinkAndroid;
    }

    public String getPollingBannerAndroid() {
        return pollingBannerAndroid;
    }

    public void setPollingBannerAndroid(String pollingBannerAndroid) {
        this.pollingBannerAndroid = pollingBannerAndroid;
    }

    public String getPollingBannerLinkAndroid() {
        return pollingBannerLinkAndroid;
    }

    public void setPollingBannerLinkAndroid(String pollingBannerLinkAndroid) {
        this.pollingBannerLinkAndroid = pollingBannerLinkAndroid;
    }

    public String getTournamentTableBannerAndroid() {
        return tournamentTableBannerAndroid;
    }

    public void setTournamentTableBannerAndroid(String tournamentTableBannerAndroid) {
        this.tournamentTableBannerAndroid = tournamentTableBannerAndroid;
    }

    public String getTournamentTableBannerLinkAndroid() {
        return tournamentTableBannerLinkAndroid;
    }

    public void setTournamentTableBannerLinkAndroid(String tournamentTableBannerLinkAndroid) {
        this.tournamentTableBannerLinkAndroid = tournamentTableBannerLinkAndroid;
    }

    public String getDiscussionBannerAndroid() {
        return discussionBannerAndroid;
    }

    public void setDiscussionBannerAndroid(String discussionBannerAndroid) {
        this.discussionBannerAndroid = discussionBannerAndroid;
    }

    public String getDiscussionBannerLinkAndroid() {
        return discussionBannerLinkAndroid;
    }

    public void setDiscussionBannerLinkAndroid(String discussionBannerLinkAndroid) {
        this.discussionBannerLinkAndroid = discussionBannerLinkAndroid;
    }

    public String getProgramTermsKey() {
        return programTermsKey;
    }

    public void setProgramTermsKey(String programTermsKey) {
        this.programTermsKey = programTermsKey;
    }

    /**
     * Another way to read newprogram, identical to getNewprogram.
     */
    public boolean isNewprogram() {
        return newprogram;
    }

    /**
     * This field has no SerializedName. Under Gson's default naming policy it still matches a JSON
     * key spelled like the field.
     */
    private String singleNewsBannerAndroid;

    public String getSingleNewsBannerAndroid() {
        return singleNewsBannerAndroid;
    }

    public void setSingleNewsBannerAndroid(String singleNewsBannerAndroid) {
        this.singleNewsBannerAndroid = singleNewsBannerAndroid;
    }

    /**
     * Like singleNewsBannerAndroid, it is matched by its field name and has no annotation.
     */
    private String singleNewsLinkAndroid;

    public String getSingleNewsLinkAndroid() {
        return singleNewsLinkAndroid;
    }

    public void setSingleNewsLinkAndroid(String singleNewsLinkAndroid) {
        this.singleNewsLinkAndroid = singleNewsLinkAndroid;
    }

    /**
     * Returns 0 because the parcel holds only primitives, strings and a string list, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values positionally, and the private constructor must read them in exactly this order
     * and with the same types. When a field is added, put the write and the read at the same place
     * in both lists, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written with writeInt to match readInt, the first read in the constructor.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.hashVK);
        dest.writeString(this.hashTW);
        dest.writeString(this.hashFB);
        dest.writeString(this.hashG);
        dest.writeString(this.status);
        dest.writeString(this.type);
        dest.writeString(this.dfpBannerAndroid);
        dest.writeString(this.dfpFullScreenAndroid);
        dest.writeString(this.dfpBannerIOS);
        dest.writeString(this.dfpFullScreenIOS);
        dest.writeString(this.dfpBannerAndroidNews);
        dest.writeString(this.dfpBannerAndroidPoll);
        dest.writeString(this.dfpBannerAndroidComments);
        dest.writeString(this.dfpBannerIOSNews);
        dest.writeString(this.dfpBannerIOSPoll);
        dest.writeString(this.dfpBannerIOSComments);
        dest.writeString(this.newsBannerAndroid);
        dest.writeString(this.newsBannerLinkAndroid);
        dest.writeString(this.votingBannerAndroid);
        dest.writeString(this.votingBannerLinkAndroid);
        dest.writeString(this.discussionBannerAndroid);
        dest.writeString(this.discussionBannerLinkAndroid);
        dest.writeString(this.pollingBannerAndroid);
        dest.writeString(this.pollingBannerLinkAndroid);
        dest.writeString(this.tournamentTableBannerAndroid);
        dest.writeString(this.tournamentTableBannerLinkAndroid);
        dest.writeString(this.userAvatarBackground);
        dest.writeString(this.userAvatarBackgroundLink);
        dest.writeString(this.programTermsKey);
        dest.writeString(this.logoMenuAndroid);
        dest.writeString(this.logoWatermarkAndroid);
        dest.writeString(this.logoMenuIOS);
        dest.writeString(this.logoWatermarkIOS);
        dest.writeString(this.androidPreRoll);
        // Parcel has no plain boolean write, so the flag goes as one byte, 1 or 0. The constructor
        // turns it back with != 0.
        dest.writeByte(this.autosubscribe ? (byte) 1 : (byte) 0);
        // The raw stored color is written, not the checked result of getHeaderColor, so an invalid
        // value survives the trip and is checked again on read.
        dest.writeString(this.headerColor);
        dest.writeString(this.logoMenucenterIOS);
        dest.writeString(this.logoMenucenterAndroid);
        dest.writeString(this.logoLinkMenuAndroid);
        dest.writeString(this.iosPreRoll);
        dest.writeString(this.onairText);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.textPushImportant);
        dest.writeString(this.textPushAll);
        // Writes the list's length and then each string. A null list is marked so that the reading
        // side can give back null.
        dest.writeStringList(this.styles);
        dest.writeString(this.pointsName);
        // The cast is written differently from the other booleans, but the byte is the same, 1 for
        // true and 0 for false, and it must stay the last write because the constructor reads it
        // last.
        dest.writeByte((byte) (newprogram ? 1 : 0));
    }

    /**
     * Used by callers and by Gson, which, given a no-arg constructor, builds the object through it
     * and then sets fields from the JSON.
     */
    public FullProgram() {
    }

    /**
     * Private, so CREATOR is the only way in. Each line consumes the next value the parcel holds,
     * which is why its order mirrors writeToParcel step by step.
     */
    private FullProgram(Parcel in) {
        // Reads the int written first. Using readString here would break every read that follows.
        this.id = in.readInt();
        this.name = in.readString();
        this.hashVK = in.readString();
        this.hashTW = in.readString();
        this.hashFB = in.readString();
        this.hashG = in.readString();
        this.status = in.readString();
        this.type = in.readString();
        this.dfpBannerAndroid = in.readString();
        this.dfpFullScreenAndroid = in.readString();
        this.dfpBannerIOS = in.readString();
        this.dfpFullScreenIOS = in.readString();
        this.dfpBannerAndroidNews = in.readString();
        this.dfpBannerAndroidPoll = in.readString();
        this.dfpBannerAndroidComments = in.readString();
        this.dfpBannerIOSNews = in.readString();
        this.dfpBannerIOSPoll = in.readString();
        this.dfpBannerIOSComments = in.readString();
        this.newsBannerAndroid = in.readString();
        this.newsBannerLinkAndroid = in.readString();
        this.votingBannerAndroid = in.readString();
        this.votingBannerLinkAndroid = in.readString();
        this.discussionBannerAndroid = in.readString();
        this.discussionBannerLinkAndroid = in.readString();
        this.pollingBannerAndroid = in.readString();
        this.pollingBannerLinkAndroid = in.readString();
        this.tournamentTableBannerAndroid = in.readString();
        this.tournamentTableBannerLinkAndroid = in.readString();
        this.userAvatarBackground = in.readString();
        this.userAvatarBackgroundLink = in.readString();
        this.programTermsKey = in.readString();
        this.logoMenuAndroid = in.readString();
        this.logoWatermarkAndroid = in.readString();
        this.logoMenuIOS = in.readString();
        this.logoWatermarkIOS = in.readString();
        this.androidPreRoll = in.readString();
        // Any nonzero byte means true. writeToParcel only ever writes 1 or 0.
        this.autosubscribe = in.readByte() != 0;
        this.headerColor = in.readString();
        this.logoMenucenterIOS = in.readString();
        this.logoMenucenterAndroid = in.readString();
        this.logoLinkMenuAndroid = in.readString();
        this.iosPreRoll = in.readString();
        this.onairText = in.readString();
        // Decodes the second boolean byte, which sits between onairText and textPushImportant in
        // the write order.
        this.isFavorite = in.readByte() != 0;
        this.textPushImportant = in.readString();
        this.textPushAll = in.readString();
        // Builds a new ArrayList from the stored strings, or null if a null list was written. The
        // instance therefore never shares the writer's list.
        this.styles = in.createStringArrayList();
        this.pointsName = in.readString();
        // The last read, matching the last write, so nothing may be read after it unless
        // writeToParcel also writes something after newprogram.
        this.newprogram = in.readByte() != 0;
    }

    /**
     * The platform reads this static field to rebuild FullProgram objects, for example when they
     * are passed through an Intent or a Bundle.
     */
    public static final Creator<FullProgram> CREATOR = new Creator<FullProgram>() {
        @Override
        public FullProgram createFromParcel(Parcel parcel) {
            return new FullProgram(parcel);
        }

        @Override
        public FullProgram[] newArray(int i) {
            // Returns an array of the requested size with every slot null. The platform fills each
            // slot through createFromParcel.
            return new FullProgram[i];
        }
    };
}
