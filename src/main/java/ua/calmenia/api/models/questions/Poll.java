/*
 * Describes one poll as received through Gson: settings flags, counters, display strings, a nested
 * Text with message strings, and the list of Poll_options. The whole object, including the nested
 * Text and the options list, can travel through an Android Parcel. writeToParcel and the Parcel
 * constructor walk the fields in one shared order that differs from the declaration order, ending
 * with text and then poll_options, and the two must stay in step. The nested Text class follows
 * the same write-then-read pattern for its own five strings.
 */
package ua.calmenia.api.models.questions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Poll implements Parcelable {

    /**
     * Mapped from the key type_name; type_name_ua arrives under its own key, and this class never
     * derives one from the other.
     */
    @SerializedName("type_name")
    private String type_name;
    /**
     * Plain int identifier; Poll defines no equals or hashCode, so two polls compare by reference.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("show_id")
    private int show_id;
    @SerializedName("announcement_id")
    private int announcement_id;
    @SerializedName("type_id")
    private int type_id;
    @SerializedName("title")
    private String title;
    /**
     * A missing key leaves this false, since no initializer sets it.
     */
    @SerializedName("userCanChangeAnswer")
    private boolean userCanChangeAnswer;
    /**
     * Held as int, so Gson rejects a start_date value that does not fit in 32 bits rather than
     * truncating it.
     */
    @SerializedName("start_date")
    private int start_date;
    @SerializedName("end_date")
    private int end_date;
    /**
     * Not kept in step with poll_options by this class; it holds whatever the JSON carried.
     */
    @SerializedName("vote_count")
    private int vote_count;
    @SerializedName("showDetails")
    private boolean showDetails;
    @SerializedName("showRightAnswer")
    private boolean showRightAnswer;
    @SerializedName("members_to_out")
    private int members_to_out;
    @SerializedName("type_name_ua")
    private String type_name_ua;
    /**
     * Raw integer from JSON; this class applies no range check to it.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("requirePhone")
    private boolean requirePhone;
    @SerializedName("votingRules")
    private boolean votingRules;
    @SerializedName("conversation")
    private boolean conversation;
    @SerializedName("text_button")
    private String text_button;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("max_votes_per_artist")
    private int max_votes_per_artist;
    @SerializedName("sms_vote")
    private boolean sms_vote;
    /**
     * Stored as the given string; no format check happens here.
     */
    @SerializedName("sms_phone")
    private String sms_phone;
    /**
     * Kept as the raw JSON string; this class does no parsing of it.
     */
    @SerializedName("fillcolor")
    private String fillcolor;
    @SerializedName("imageType")
    private String imageType;
    /**
     * Nested object under the key text; null when the key is absent, and written to the parcel
     * near the end, after the clip strings.
     */
    @SerializedName("text")
    private Text text;
    @SerializedName("clip_artist")
    private String clipArtist;
    @SerializedName("clip_name")
    private String clipName;
    @SerializedName("clip_image")
    private String clipImage;
    /**
     * Filled from the JSON array poll_options; the parcel round trip rebuilds each element through
     * Poll_options.CREATOR.
     */
    @SerializedName("poll_options")
    private List<Poll_options> poll_options;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShow_id() {
        return show_id;
    }

    public void setShow_id(int show_id) {
        this.show_id = show_id;
    }

    public int getAnnouncement_id() {
        return announcement_id;
    }

    public void setAnnouncement_id(int announcement_id) {
        this.announcement_id = announcement_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isUserCanChangeAnswer() {
        return userCanChangeAnswer;
    }

    public void setUserCanChangeAnswer(boolean userCanChangeAnswer) {
        this.userCanChangeAnswer = userCanChangeAnswer;
    }

    public int getStart_date() {
        return start_date;
    }

    public void setStart_date(int start_date) {
        this.start_date = start_date;
    }

    public int getEnd_date() {
        return end_date;
    }

    public void setEnd_date(int end_date) {
        this.end_date = end_date;
    }

    public int getVote_count() {
        return vote_count;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public boolean isShowRightAnswer() {
        return showRightAnswer;
    }

    public void setShowRightAnswer(boolean showRightAnswer) {
        this.showRightAnswer = showRightAnswer;
    }

    public int getMembers_to_out() {
        return members_to_out;
    }

    public void setMembers_to_out(int members_to_out) {
        this.members_to_out = members_to_out;
    }

    public String getType_name_ua() {
        return type_name_ua;
    }

    public void setType_name_ua(String type_name_ua) {
        this.type_name_ua = type_name_ua;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getRequirePhone() {
        return requirePhone;
    }

    public void setRequirePhone(boolean requirePhone) {
        this.requirePhone = requirePhone;
    }

    public boolean getConversation() {
        return conversation;
    }

    public void setConversation(boolean conversation) {
        this.conversation = conversation;
    }

    public String getTextButton() {
        return text_button;
    }

    public void setText_button(String text_button) {
        this.text_button = text_button;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getMax_votes_per_artist() {
        return max_votes_per_artist;
    }

    public void setMax_votes_per_artist(int max_votes_per_artist) {
        this.max_votes_per_artist = max_votes_per_artist;
    }

    public boolean getSms_vote() {
        return sms_vote;
    }

    public void setSms_vote(boolean sms_vote) {
        this.sms_vote = sms_vote;
    }

    public String getSms_phone() {
        return sms_phone;
    }

    public void setSms_phone(String sms_phone) {
        this.sms_phone = sms_phone;
    }

    public String getFillcolor() {
        return fillcolor;
    }

    public void setFillcolor(String fillcolor) {
        this.fillcolor = fillcolor;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public Text getText() {
        return text;
    }

    public void setText(Text text) {
        this.text = text;
    }

    public String getClipArtist() {
        return clipArtist;
    }

    public void setClipArtist(String clipArtist) {
        this.clipArtist = clipArtist;
    }

    public String getClipName() {
        return clipName;
    }

    public void setClipName(String clipName) {
        this.clipName = clipName;
    }

    public String getClipImage() {
        return clipImage;
    }

    public void setClipImage(String clipImage) {
        this.clipImage = clipImage;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this poll.
     */
    public List<Poll_options> getPoll_options() {
        return poll_options;
    }

    /**
     * Stores the given reference as is; null is accepted and later goes to the parcel as a null
     * list.
     */
    public void setPoll_options(List<Poll_options> poll_options) {
        this.poll_options = poll_options;
    }

    public boolean isVotingRules() {
        return votingRules;
    }

    public void setVotingRules(boolean votingRules) {
        this.votingRules = votingRules;
    }

    /**
     * No-arg constructor for building a Poll in code; Gson can also use it when parsing.
     */
    public Poll() {
    }

    /**
     * Returns 0: no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: strings, ints and flag bytes interleave in a fixed sequence
     * with text and poll_options last, so any change must be mirrored line for line in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type_name);
        dest.writeInt(this.id);
        dest.writeInt(this.show_id);
        dest.writeInt(this.announcement_id);
        dest.writeInt(this.type_id);
        dest.writeString(this.title);
        // Each boolean is written as byte 1 or 0; the reader turns any nonzero byte back into
        // true.
        dest.writeByte(this.userCanChangeAnswer ? (byte) 1 : (byte) 0);
        dest.writeInt(this.start_date);
        dest.writeInt(this.end_date);
        dest.writeInt(this.vote_count);
        dest.writeByte(this.showDetails ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showRightAnswer ? (byte) 1 : (byte) 0);
        dest.writeInt(this.members_to_out);
        dest.writeString(this.type_name_ua);
        dest.writeInt(this.status);
        dest.writeByte(this.requirePhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.votingRules ? (byte) 1 : (byte) 0);
        dest.writeByte(this.conversation ? (byte) 1 : (byte) 0);
        dest.writeString(this.text_button);
        dest.writeString(this.subtitle);
        dest.writeInt(this.max_votes_per_artist);
        dest.writeByte(this.sms_vote ? (byte) 1 : (byte) 0);
        dest.writeString(this.sms_phone);
        dest.writeString(this.fillcolor);
        dest.writeString(this.imageType);
        dest.writeString(this.clipArtist);
        dest.writeString(this.clipName);
        dest.writeString(this.clipImage);
        // writeParcelable records the Text class name along with its data, so a null text is
        // allowed and reads back as null.
        dest.writeParcelable(this.text, flags);
        // Writes the size and then each option through its own writeToParcel; a null list is
        // written as a marker that reads back as null.
        dest.writeTypedList(this.poll_options);
    }

    /**
     * Protected, so subclasses can call it; it reads in exactly the order writeToParcel wrote,
     * since a readInt where a writeString went would misalign every later field.
     */
    protected Poll(Parcel in) {
        this.type_name = in.readString();
        this.id = in.readInt();
        this.show_id = in.readInt();
        this.announcement_id = in.readInt();
        this.type_id = in.readInt();
        this.title = in.readString();
        this.userCanChangeAnswer = in.readByte() != 0;
        this.start_date = in.readInt();
        this.end_date = in.readInt();
        this.vote_count = in.readInt();
        this.showDetails = in.readByte() != 0;
        this.showRightAnswer = in.readByte() != 0;
        this.members_to_out = in.readInt();
        this.type_name_ua = in.readString();
        this.status = in.readInt();
        this.requirePhone = in.readByte() != 0;
        this.votingRules = in.readByte() != 0;
        this.conversation = in.readByte() != 0;
        this.text_button = in.readString();
        this.subtitle = in.readString();
        this.max_votes_per_artist = in.readInt();
        this.sms_vote = in.readByte() != 0;
        this.sms_phone = in.readString();
        this.fillcolor = in.readString();
        this.imageType = in.readString();
        this.clipArtist = in.readString();
        this.clipName = in.readString();
        this.clipImage = in.readString();
        // Passes Text's class loader so the nested Parcelable class can be resolved while reading.
        this.text = in.readParcelable(Text.class.getClassLoader());
        // Rebuilds the option list through Poll_options.CREATOR, matching the writeTypedList call
        // above.
        this.poll_options = in.createTypedArrayList(Poll_options.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding a Poll or an array of them from
     * a Parcel.
     */
    public static final Parcelable.Creator<Poll> CREATOR = new Parcelable.Creator<Poll>() {
        @Override
        public Poll createFromParcel(Parcel source) {
            return new Poll(source);
        }

        @Override
        public Poll[] newArray(int size) {
            return new Poll[size];
        }
    };


    /**
     * Holds five message strings from the JSON object text; being static, it keeps no reference to
     * an outer Poll and can be created on its own.
     */
    public static class Text implements Parcelable {

        @SerializedName("text_status_0")
        private String text_status_0;
        @SerializedName("text_status_1")
        private String text_status_1;
        @SerializedName("text_status_2")
        private String text_status_2;

        /**
         * Sits between the fields, but source order affects neither the Gson mapping nor the
         * parcel order, which writeToParcel fixes.
         */
        public Text() {
        }

        @SerializedName("text_thanks")
        private String text_thanks;
        @SerializedName("text_warning")
        private String text_warning;

        public String getText_status_0() {
            return text_status_0;
        }

        public void setText_status_0(String text_status_0) {
            this.text_status_0 = text_status_0;
        }

        public String getText_status_1() {
            return text_status_1;
        }

        public void setText_status_1(String text_status_1) {
            this.text_status_1 = text_status_1;
        }

        public String getText_status_2() {
            return text_status_2;
        }

        public void setText_status_2(String text_status_2) {
            this.text_status_2 = text_status_2;
        }

        public String getText_thanks() {
            return text_thanks;
        }

        public void setText_thanks(String text_thanks) {
            this.text_thanks = text_thanks;
        }

        public String getText_warning() {
            return text_warning;
        }

        public void setText_warning(String text_warning) {
            this.text_warning = text_warning;
        }

        /**
         * Returns 0 since none of the strings is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes status 0, 1, 2, thanks, then warning; the Parcel constructor reads them in the
         * same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text_status_0);
            dest.writeString(this.text_status_1);
            dest.writeString(this.text_status_2);
            dest.writeString(this.text_thanks);
            dest.writeString(this.text_warning);
        }

        /**
         * Mirrors writeToParcel; protected, so outside the package only subclasses reach it
         * directly.
         */
        protected Text(Parcel in) {
            this.text_status_0 = in.readString();
            this.text_status_1 = in.readString();
            this.text_status_2 = in.readString();
            this.text_thanks = in.readString();
            this.text_warning = in.readString();
        }

        /**
         * Used when Poll's readParcelable rebuilds its text, and by Android to create Text objects
         * and arrays.
         */
        public static final Parcelable.Creator<Text> CREATOR = new Parcelable.Creator<Text>() {
            @Override
            public Text createFromParcel(Parcel source) {
                return new Text(source);
            }

            @Override
            public Text[] newArray(int size) {
                return new Text[size];
            }
        };
    }
}
