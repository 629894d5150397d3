/*
 * Holds one detail record that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle the
 * thirteen fields in the same order and with the same types, because a Parcel is read back by
 * position. Equality and hashing look only at id, publishedDate and idParticipants, so two records
 * that differ in name, text or links still compare equal.
 */
package ua.calmenia.api.models.participant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetailParticipants implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("annotation")
    private String annotation;
    @SerializedName("text")
    private String text;
    @SerializedName("publishedDate")
    private long publishedDate;
    @SerializedName("modifiedDate")
    private int modifiedDate;
    @SerializedName("website_url")
    private String website_url;
    @SerializedName("member_id")
    private int member_id;
    @SerializedName("member_status")
    private String member_status;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("mobile1")
    private String mobile1;
    @SerializedName("mobile2")
    private String mobile2;
    /**
     * Has no SerializedName, so Gson uses the field's own name as its key; it is still written to
     * the parcel and takes part in equals and hashCode.
     */
    private long idParticipants;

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

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(long publishedDate) {
        this.publishedDate = publishedDate;
    }

    public int getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(int modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public void setWebsite_url(String website_url) {
        this.website_url = website_url;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_status() {
        return member_status;
    }

    public void setMember_status(String member_status) {
        this.member_status = member_status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    public long getIdParticipants() {
        return idParticipants;
    }

    public void setIdParticipants(long idParticipants) {
        this.idParticipants = idParticipants;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order; a new field needs a matching read at the same position in the
     * Parcel constructor, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.annotation);
        dest.writeString(this.text);
        dest.writeLong(this.publishedDate);
        dest.writeInt(this.modifiedDate);
        dest.writeString(this.website_url);
        dest.writeInt(this.member_id);
        dest.writeString(this.member_status);
        dest.writeString(this.videoUrl);
        dest.writeString(this.mobile1);
        dest.writeString(this.mobile2);
        dest.writeLong(this.idParticipants);
    }

    public DetailParticipants() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; being private, it is reached only
     * through CREATOR.
     */
    private DetailParticipants(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.annotation = in.readString();
        this.text = in.readString();
        this.publishedDate = in.readLong();
        this.modifiedDate = in.readInt();
        this.website_url = in.readString();
        this.member_id = in.readInt();
        this.member_status = in.readString();
        this.videoUrl = in.readString();
        this.mobile1 = in.readString();
        this.mobile2 = in.readString();
        this.idParticipants = in.readLong();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<DetailParticipants> CREATOR = new Parcelable.Creator<DetailParticipants>() {
        @Override
        public DetailParticipants createFromParcel(Parcel source) {
            return new DetailParticipants(source);
        }

        @Override
        public DetailParticipants[] newArray(int size) {
            return new DetailParticipants[size];
        }
    };

    /**
     * Other fields are ignored: records with the same id, publishedDate and idParticipants are
     * equal even if name or text differ. The exact class check, rather than instanceof, keeps a
     * subclass instance unequal to a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DetailParticipants details = (DetailParticipants) o;

        if (id != details.id) return false;
        return publishedDate == details.publishedDate && idParticipants == details.idParticipants;

    }

    /**
     * Combines the same three fields equals uses, so equal objects share a hash; each long is
     * folded by XORing its high and low halves. Example: id 5, publishedDate 7, idParticipants 2
     * gives 31*5+7=162, then 31*162+2=5024.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (int) (publishedDate ^ (publishedDate >>> 32));
        result = 31 * result + (int) (idParticipants ^ (idParticipants >>> 32));
        return result;
    }

}
