package ua.calmenia.api.models.confirmation;

import com.google.gson.annotations.SerializedName;

/**
 * Request body carrying the code the user received by SMS.
 */
public class SendingCode {

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("code")
    private String code;

    public SendingCode(String uuid, String code) {
        this.uuid = uuid;
        this.code = code;
    }
}
