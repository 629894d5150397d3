/*
 * Carries one item from the server's JSON to the screens. Gson fills the eight annotated fields,
 * and idProgram is set through its setter. The Parcelable code writes and reads all nine fields in
 * one fixed order, so a copy rebuilt from a Parcel matches the original field by field. hashCode
 * folds in the same three fields that equals compares, so equal items give equal hashes.
 */
package ua.calmenia.api.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One news item of a program, read from JSON, cached in the News table and passed between
 * screens as a Parcelable.
 */
public class News implements Parcelable {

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
    @SerializedName("website_url")
    private String website_url;
    @SerializedName("mobile1")
    private String mobile1;
    @SerializedName("mobile2")
    private String mobile2;
    /**
     * Not sent by the server: the repository stamps the program the item was fetched for.
     */
    private long idProgram;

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

    public long getIdProgram() {
        return idProgram;
    }

    public void setIdProgram(long idProgram) {
        this.idProgram = idProgram;
    }

    /**
     * Gson creates items through this no-arg constructor, so a key missing from the JSON leaves
     * its field at 0, or null for strings.
     */
    public News() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which holds because only numbers and
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order.
        dest.writeInt(this.id);
        // Any of these strings may be null; writeString and readString carry null through
        // unchanged.
        dest.writeString(this.name);
        dest.writeString(this.annotation);
        dest.writeString(this.text);
        dest.writeLong(this.publishedDate);
        dest.writeString(this.website_url);
        dest.writeString(this.mobile1);
        dest.writeString(this.mobile2);
        dest.writeLong(this.idProgram);
    }

    /**
     * Reads the same types in the same order as writeToParcel. Reading out of step, such as an int
     * where a long was written, would shift every later field.
     */
    protected News(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.annotation = in.readString();
        this.text = in.readString();
        this.publishedDate = in.readLong();
        this.website_url = in.readString();
        this.mobile1 = in.readString();
        this.mobile2 = in.readString();
        this.idProgram = in.readLong();
    }

    /**
     * Android looks up this public static field by name to rebuild items from a Parcel; newArray
     * gives an array whose slots are all null.
     */
    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    /**
     * Equality uses only id, publishedDate and idProgram, so a fresh copy of a cached item equals
     * it even when its text changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // News.
        if (o == null || getClass() != o.getClass()) return false;

        News news = (News) o;

        if (id != news.id) return false;
        return publishedDate == news.publishedDate && idProgram == news.idProgram;
    }

    @Override
    public int hashCode() {
        // Starts from id and mixes in each further field by multiplying the running result by 31
        // before adding it.
        int result = id;
        // Folds the 64-bit long into 32 bits by XORing its high half into its low half:
        // publishedDate 0x100000002 has high half 1 and low half 2, and 1 ^ 2 gives 3.
        result = 31 * result + (int) (publishedDate ^ (publishedDate >>> 32));
        result = 31 * result + (int) (idProgram ^ (idProgram >>> 32));
        return result;
    }
}
