/*
 * Holds one show as a mutable bean that Gson fills from JSON and Android passes between components
 * as a Parcelable. Fields with @SerializedName take their JSON key from the annotation, and the
 * four fields without one fall back to Gson's default of the field name itself. writeToParcel and
 * the Parcel constructor form a pair: they must write and read the same twenty fields in the same
 * order and with the same types, or every field after the first mismatch is read from the wrong
 * bytes.
 */
package ua.calmenia.api.models.show;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Show implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("createdDate")
    private long createdDate;

    @SerializedName("modifiedDate")
    private long modifiedDate;

    @SerializedName("endPublishedDate")
    private long endPublishedDate;

    @SerializedName("publishedDate")
    private long publishedDate;

    @SerializedName("name")
    private String name;

    /**
     * Numeric program id; the messaging service may overwrite it with a number taken from the path
     * of a notification link.
     */
    @SerializedName("program")
    private int program;

    @SerializedName("website_url")
    private String website_url;

    @SerializedName("mobile1")
    private String mobile1;

    @SerializedName("mobile2")
    private String mobile2;

    @SerializedName("logoMenuAndroid")
    private String logoMenuAndroid;

    @SerializedName("logoWatermarkAndroid")
    private String logoWatermarkAndroid;

    @SerializedName("description")
    private String description;

    @SerializedName("show_photo")
    private String show_photo;

    @SerializedName("commentsTopic")
    private String commentsTopic;

    @SerializedName("status")
    private int status;

    private String programName;

    private int order;

    private String singleNewsBannerAndroid;

    private String singleNewsLinkAndroid;

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    /**
     * No-arg constructor used by Gson and by callers that fill the object through setters; until
     * then every long and int is 0 and every String is null.
     */
    public Show() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public long getEndPublishedDate() {
        return endPublishedDate;
    }

    public void setEndPublishedDate(long endPublishedDate) {
        this.endPublishedDate = endPublishedDate;
    }

    public long getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(long publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProgram() {
        return program;
    }

    public void setProgram(int program) {
        this.program = program;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public void setWebsite_url(String website_url) {
        this.website_url = website_url;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShow_photo() {
        return show_photo;
    }

    public void setShow_photo(String show_photo) {
        this.show_photo = show_photo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getCommentsTopic() {
        return commentsTopic;
    }

    public void setCommentsTopic(String commentsTopic) {
        this.commentsTopic = commentsTopic;
    }

    public String getSingleNewsBannerAndroid() {
        return singleNewsBannerAndroid;
    }

    public void setSingleNewsBannerAndroid(String singleNewsBannerAndroid) {
        this.singleNewsBannerAndroid = singleNewsBannerAndroid;
    }

    public String getSingleNewsLinkAndroid() {
        return singleNewsLinkAndroid;
    }

    public void setSingleNewsLinkAndroid(String singleNewsLinkAndroid) {
        this.singleNewsLinkAndroid = singleNewsLinkAndroid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only thing this bit
        // mask reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: five longs first, then strings and ints interleaved
        // as below, with programName last. The Parcel constructor reads in exactly this order, and
        // a null String is written as null and read back as null.
        dest.writeLong(this.id);
        dest.writeLong(this.createdDate);
        dest.writeLong(this.modifiedDate);
        dest.writeLong(this.endPublishedDate);
        dest.writeLong(this.publishedDate);
        dest.writeString(this.name);
        dest.writeInt(this.program);
        dest.writeString(this.website_url);
        dest.writeString(this.mobile1);
        dest.writeString(this.mobile2);
        dest.writeString(this.logoMenuAndroid);
        dest.writeString(this.logoWatermarkAndroid);
        dest.writeString(this.description);
        dest.writeString(this.show_photo);
        dest.writeString(this.commentsTopic);
        dest.writeInt(this.status);
        dest.writeInt(this.order);
        dest.writeString(this.singleNewsBannerAndroid);
        dest.writeString(this.singleNewsLinkAndroid);
        dest.writeString(this.programName);
    }

    /**
     * Rebuilds a Show from a Parcel written by writeToParcel, reading each value in the same
     * order; any new field must be added at the same position in both methods.
     */
    protected Show(Parcel in) {
        this.id = in.readLong();
        this.createdDate = in.readLong();
        this.modifiedDate = in.readLong();
        this.endPublishedDate = in.readLong();
        this.publishedDate = in.readLong();
        this.name = in.readString();
        this.program = in.readInt();
        this.website_url = in.readString();
        this.mobile1 = in.readString();
        this.mobile2 = in.readString();
        this.logoMenuAndroid = in.readString();
        this.logoWatermarkAndroid = in.readString();
        this.description = in.readString();
        this.show_photo = in.readString();
        this.commentsTopic = in.readString();
        this.status = in.readInt();
        this.order = in.readInt();
        this.singleNewsBannerAndroid = in.readString();
        this.singleNewsLinkAndroid = in.readString();
        this.programName = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel a Show, for example from
     * an Intent extra; createFromParcel delegates to the protected constructor.
     */
    public static final Creator<Show> CREATOR = new Creator<Show>() {
        @Override
        public Show createFromParcel(Parcel source) {
            return new Show(source);
        }

        @Override
        public Show[] newArray(int size) {
            // Allocates an array of the requested size for unparcelling arrays of Show; its
            // entries start as null.
            return new Show[size];
        }
    };
}
