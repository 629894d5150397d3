/*
 * Request body carrying only a uuid, which Gson writes under the key uuid.
 */
package ua.calmenia.api.models.promocodes;

import com.google.gson.annotations.SerializedName;

public class GetPromoCode {

    @SerializedName("uuid")
    private String uuid;

    public GetPromoCode(String uuid) {
        this.uuid = uuid;
    }
}
