package ua.calmenia.api.models.confirmation;

import com.google.gson.annotations.SerializedName;

/**
 * Request body asking the server to send a confirmation code by SMS to the phone.
 */
public class SendingPhone {

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("phone")
    private String phone;

    public SendingPhone(String uuid, String phone) {
        this.uuid = uuid;
        this.phone = phone;
    }
}
