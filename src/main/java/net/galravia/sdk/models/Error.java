/*
 * Server status with a per-field error map. The constructor copies code and message from a Status
 * and leaves errors null; no code here assigns errors.
 */
package net.galravia.sdk.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Error extends Status implements Serializable {

    private HashMap<String, String> errors;

    public Error(@NonNull Status status) {
        this.code = status.code;
        this.message = status.message;
    }

    @Nullable
    public Map<String, String> getErrors() {
        return errors;
    }
}
