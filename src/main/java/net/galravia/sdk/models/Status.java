/*
 * Code and message pair from a server response. Both fields are package-private, which lets Error
 * copy them. The getters turn absent values into 0 and an empty string.
 */
package net.galravia.sdk.models;

import android.support.annotation.NonNull;

import java.io.Serializable;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

public class Status implements Serializable {

    @JsonDeserializerWithOptions.FieldRequired
    Integer code;

    @JsonDeserializerWithOptions.FieldRequired
    String message;

    public int getCode() {
        return (code == null ? 0 : code);
    }

    @NonNull
    public String getMessage() {
        return message == null ? "" : message;
    }
}
