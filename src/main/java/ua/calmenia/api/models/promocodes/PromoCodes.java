/*
 * One promo code record that Gson fills from JSON and that Android can pass in a Parcel;
 * writeToParcel and the Parcel constructor must keep the same order: id, code, then the used flag.
 */
package ua.calmenia.api.models.promocodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromoCodes implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("code")
    private String code;
    @SerializedName("is_used")
    private boolean is_used;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getIs_used() {
        return is_used;
    }

    public void setIs_used(boolean is_used) {
        this.is_used = is_used;
    }

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code);
        // The flag is stored as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.is_used ? (byte) 1 : (byte) 0);
    }

    public PromoCodes() {
    }

    /**
     * Protected, so subclasses can reuse it; CREATOR is the usual way in.
     */
    protected PromoCodes(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.is_used = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PromoCodes> CREATOR = new Parcelable.Creator<PromoCodes>() {
        @Override
        public PromoCodes createFromParcel(Parcel source) {
            return new PromoCodes(source);
        }

        @Override
        public PromoCodes[] newArray(int size) {
            return new PromoCodes[size];
        }
    };
}
