/*
 * Describes one scoring entry: an id, the action and actionUa strings, and the points it is worth.
 * Gson fills it from JSON keys of the same names, and it is parceled in the order id, action,
 * actionUa, points.
 */
package ua.calmenia.api.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NumberPoint implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("action")
    private String action;

    @SerializedName("actionUa")
    private String actionUa;

    @SerializedName("points")
    private int points;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionUa() {
        return actionUa;
    }

    public void setActionUa(String actionUa) {
        this.actionUa = actionUa;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public NumberPoint() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.action);
        dest.writeString(this.actionUa);
        dest.writeInt(this.points);
    }

    /**
     * Private, so only CREATOR can rebuild a NumberPoint from a Parcel. It reads the two ints and
     * two strings in the exact order writeToParcel wrote them; changing one side without the other
     * shifts every later value.
     */
    private NumberPoint(Parcel in) {
        this.id = in.readInt();
        this.action = in.readString();
        this.actionUa = in.readString();
        this.points = in.readInt();
    }

    /**
     * Static CREATOR required by Parcelable for transport in an Intent or a Bundle.
     */
    public static final Creator<NumberPoint> CREATOR = new Creator<NumberPoint>() {
        @Override
        public NumberPoint createFromParcel(Parcel source) {
            return new NumberPoint(source);
        }

        @Override
        public NumberPoint[] newArray(int size) {
            return new NumberPoint[size];
        }
    };
}
