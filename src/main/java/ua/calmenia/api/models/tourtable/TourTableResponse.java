/*
 * Carries one page of a ranking-table response: a success flag, a message, the total page count
 * and a list of Ranks entries. Gson reads it from JSON, and it is parceled for passing between
 * components, with the boolean sent as a single byte, 1 for true and 0 for false.
 */
package ua.calmenia.api.models.tourtable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TourTableResponse implements Parcelable {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("countPages")
    private int countPages;

    @SerializedName("ranks")
    private List<Ranks> ranks;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCountPages() {
        return countPages;
    }

    public void setCountPages(int countPages) {
        this.countPages = countPages;
    }

    public List<Ranks> getRanks() {
        return ranks;
    }

    public void setRanks(List<Ranks> ranks) {
        this.ranks = ranks;
    }

    public TourTableResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeInt(this.countPages);
        // writeTypedList requires Ranks to be Parcelable; a null list is written as a marker that
        // createTypedArrayList turns back into null, so a missing ranks array comes back as null
        // rather than empty.
        dest.writeTypedList(this.ranks);
    }

    protected TourTableResponse(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1/0 encoding above.
        this.success = in.readByte() != 0;
        this.message = in.readString();
        this.countPages = in.readInt();
        this.ranks = in.createTypedArrayList(Ranks.CREATOR);
    }

    public static final Creator<TourTableResponse> CREATOR = new Creator<TourTableResponse>() {
        @Override
        public TourTableResponse createFromParcel(Parcel source) {
            return new TourTableResponse(source);
        }

        @Override
        public TourTableResponse[] newArray(int size) {
            return new TourTableResponse[size];
        }
    };
}
