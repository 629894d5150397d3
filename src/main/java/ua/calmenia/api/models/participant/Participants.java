/*
 * Carries one participant from the server's JSON to the screens. Gson fills the ten annotated
 * fields, and idProgram and order are set through their setters. The Parcelable code writes and
 * reads all twelve fields in one fixed order. Unlike News, it overrides neither equals nor
 * hashCode, so two copies of the same participant are equal only when they are the same object.
 */
package ua.calmenia.api.models.participant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One participant of a program, read from JSON, cached in the Participants table and passed
 * between screens as a Parcelable. member_status is "INACTIVE" once the participant is out; the
 * *_inactive images are shown then.
 */
public class Participants implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("shortDescription")
    private String shortDescription;
    @SerializedName("description")
    private String description;
    @SerializedName("mobile1")
    private String mobile1;
    @SerializedName("mobile2")
    private String mobile2;
    @SerializedName("mobile1_inactive")
    private String mobile1_inactive;
    @SerializedName("mobile2_inactive")
    private String mobile2_inactive;
    /**
     * Kept as the raw string the server sends, or null when the key is missing; nothing here
     * checks it against a fixed set of values.
     */
    @SerializedName("member_status")
    private String member_status;
    /**
     * Has a getter but no setter, so only Gson or the Parcel constructor fills it.
     */
    @SerializedName("website_url")
    private String website_url;
    /**
     * Not sent by the server: the repository stamps the program and the position in the
     * server's list.
     */
    private long idProgram;
    /**
     * Like idProgram, order has no SerializedName, yet Gson still matches a JSON key with the same
     * field name if the server sends one; otherwise it stays 0 until setOrder is called.
     */
    private int order;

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

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMobile1() {
        return mobile1;
    }

    public void setMobile1(String mobile1) {
        this.mobile1 = mobile1;
    }

    public String getMobile2() {
        return mobile2;
    }

    public void setMobile2(String mobile2) {
        this.mobile2 = mobile2;
    }

    public String getMobile1_inactive() {
        return mobile1_inactive;
    }

    public void setMobile1_inactive(String mobile1_inactive) {
        this.mobile1_inactive = mobile1_inactive;
    }

    public String getMobile2_inactive() {
        return mobile2_inactive;
    }

    public void setMobile2_inactive(String mobile2_inactive) {
        this.mobile2_inactive = mobile2_inactive;
    }

    public String getMember_status() {
        return member_status;
    }

    public void setMember_status(String member_status) {
        this.member_status = member_status;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public long getIdProgram() {
        return idProgram;
    }

    public void setIdProgram(long idProgram) {
        this.idProgram = idProgram;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Gson creates participants through this no-arg constructor, so each absent key leaves its
     * field at 0 or null.
     */
    public Participants() {
    }

    @Override
    public int describeContents() {
        // 0 because only numbers and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order.
        dest.writeInt(this.id);
        // Any of these strings may be null; writeString and readString carry null through
        // unchanged.
        dest.writeString(this.name);
        dest.writeString(this.shortDescription);
        dest.writeString(this.description);
        dest.writeString(this.mobile1);
        dest.writeString(this.mobile2);
        dest.writeString(this.mobile1_inactive);
        dest.writeString(this.mobile2_inactive);
        dest.writeString(this.member_status);
        dest.writeString(this.website_url);
        dest.writeLong(this.idProgram);
        dest.writeInt(this.order);
    }

    /**
     * Reads the same twelve values in the same order and types as writeToParcel. Adding a field to
     * one side without the other shifts every value read after it.
     */
    protected Participants(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.shortDescription = in.readString();
        this.description = in.readString();
        this.mobile1 = in.readString();
        this.mobile2 = in.readString();
        this.mobile1_inactive = in.readString();
        this.mobile2_inactive = in.readString();
        this.member_status = in.readString();
        this.website_url = in.readString();
        this.idProgram = in.readLong();
        this.order = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild participants from a Parcel;
     * newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Participants> CREATOR = new Parcelable.Creator<Participants>() {
        @Override
        public Participants createFromParcel(Parcel source) {
            return new Participants(source);
        }

        @Override
        public Participants[] newArray(int size) {
            return new Participants[size];
        }
    };
}
