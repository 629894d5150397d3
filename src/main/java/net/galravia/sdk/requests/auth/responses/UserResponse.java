/*
 * Wraps the user object of an auth reply; getUser never returns null and hands back a fresh empty
 * User when the data field was not filled.
 */
package net.galravia.sdk.requests.auth.responses;

import android.support.annotation.NonNull;

import java.io.Serializable;

import net.galravia.sdk.models.User;
import net.galravia.sdk.server.common.basic.BasicResponse;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

public class UserResponse extends BasicResponse implements Serializable {

    @JsonDeserializerWithOptions.FieldRequired
    private User data;

    @NonNull
    public User getUser() {
        return (this.data == null) ? new User() : this.data;
    }
}
