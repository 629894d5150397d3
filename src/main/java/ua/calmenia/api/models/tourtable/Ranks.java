/*
 * Gson fills all five fields from the server's JSON. The class has getters but no setters, so the
 * values stay as read. The Parcelable code carries them in one fixed order.
 */
package ua.calmenia.api.models.tourtable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One user's place in a program's tournament table. As the answer about the signed-in user,
 * success tells whether the user has a place.
 */
public class Ranks implements Parcelable {

    @SerializedName("success")
    private boolean success;
    @SerializedName("rank")
    private int rank;
    @SerializedName("username")
    private String username;
    @SerializedName("photo")
    private String photo;
    @SerializedName("points")
    private int points;

    public boolean getSuccess() {
        return success;
    }

    public int getRank() {
        return rank;
    }

    public String getUsername() {
        return username;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Gson creates instances through this no-arg constructor, so a missing key leaves success
     * false, rank and points at 0, and the strings null.
     */
    public Ranks() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rank);
        dest.writeString(this.username);
        dest.writeString(this.photo);
        dest.writeInt(this.points);
    }

    protected Ranks(Parcel in) {
        // success travels as a single byte, written as 1 for true and 0 for false; any nonzero
        // byte reads back as true.
        this.success = in.readByte() != 0;
        this.rank = in.readInt();
        this.username = in.readString();
        this.photo = in.readString();
        this.points = in.readInt();
    }

    public static final Creator<Ranks> CREATOR = new Creator<Ranks>() {
        @Override
        public Ranks createFromParcel(Parcel source) {
            return new Ranks(source);
        }

        @Override
        public Ranks[] newArray(int size) {
            return new Ranks[size];
        }
    };
}
