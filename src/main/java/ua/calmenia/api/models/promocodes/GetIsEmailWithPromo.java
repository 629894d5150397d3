package ua.calmenia.api.models.promocodes;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a promo code was sent to an email; stored per box as JSON by SharedPreferencesHelper.
 */
public class GetIsEmailWithPromo {

    @SerializedName("email")
    private String email;
    @SerializedName("isEmailWithPromo")
    private boolean isEmailWithPromo;
}
