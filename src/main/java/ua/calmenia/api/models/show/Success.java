/*
 * Gson target for a response whose only field is a success flag.
 */
package ua.calmenia.api.models.show;

import com.google.gson.annotations.SerializedName;

public class Success {

    @SerializedName("success")
    public boolean success;

}
