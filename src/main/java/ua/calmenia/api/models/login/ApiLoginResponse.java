package ua.calmenia.api.models.login;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a sign-in. On success uuid is the user's token; on failure error is set and msg
 * says why.
 */
public class ApiLoginResponse {

    @SerializedName("error")
    private boolean error;
    @SerializedName("msg")
    private String msg;
    @SerializedName("uuid")
    private String uuid;

    public ApiLoginResponse() {
    }

    public boolean getError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUuid() {
        return uuid;
    }
}
