/*
 * Holds one push level's title, description and visibility flag and carries them between
 * components as a Parcelable. writeToParcel and the Parcel constructor write and read the fields
 * in the same order.
 */
package ua.calmenia.ui.settings_notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One push level offered for a program in the notification settings: its title, the text that
 * explains it, and whether the level is offered at all.
 */
public class SettingsPush implements Parcelable {

    private final String title;
    private final String description;
    private final boolean visible;

    public SettingsPush(String title, String description, boolean visible) {
        this.title = title;
        this.description = description;
        this.visible = visible;
    }

    protected SettingsPush(Parcel in) {
        title = in.readString();
        description = in.readString();
        // The flag travels as a byte; any nonzero value reads back as true.
        visible = in.readByte() != 0;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: title, description, then the flag. A swap
        // would mix up the two strings.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel through the protected constructor.
     */
    public static final Creator<SettingsPush> CREATOR = new Creator<SettingsPush>() {
        @Override
        public SettingsPush createFromParcel(Parcel in) {
            return new SettingsPush(in);
        }

        @Override
        public SettingsPush[] newArray(int size) {
            return new SettingsPush[size];
        }
    };
}
