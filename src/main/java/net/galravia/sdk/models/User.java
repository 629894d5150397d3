/*
 * User record whose getters pass nullable strings through unchanged and map a missing user id to
 * 0. toString prints every field, api_key included.
 */
package net.galravia.sdk.models;

import android.support.annotation.Nullable;

import java.io.Serializable;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

/**
 * User data model.
 */
public class User implements Serializable {

    @JsonDeserializerWithOptions.FieldRequired
    private Long user_id;

    private String name;

    private String phone;

    private String provider_id;

    private String provider;

    private String api_key;

    /**
     * A missing user_id reads as 0, so callers cannot tell an absent id from a zero id.
     */
    public long getUserId() {
        return (user_id == null ? 0 : user_id);
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPhone() {
        return phone;
    }

    @Nullable
    public String getProviderId() {
        return provider_id;
    }

    @Nullable
    public String getProvider() {
        return provider;
    }

    @Nullable
    public String getApiKey() {
        return api_key;
    }

    @Override
    public String toString() {
        // Null strings are concatenated as text, so a null name prints as name='null', the same as
        // the literal text null.
        return "User{" +
                "user_id=" + user_id +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", provider_id='" + provider_id + '\'' +
                ", provider='" + provider + '\'' +
                ", api_key='" + api_key + '\'' +
                '}';
    }
}
