package ua.calmenia.api.models.login;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * Answer to a registration. On failure the server sends message as an object naming, for each
 * rejected field, why it was rejected; on success message is plain text, and getMessage then
 * holds no field reason.
 */
public class RegisterUserFullResponse {

    @SerializedName("error")
    private boolean error;
    @SerializedName("message")
    private Message message = new Message();

    public boolean getError() {
        return error;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * The reason each field was rejected, or null for a field that passed.
     */
    public static class Message {

        @SerializedName("username")
        private String username;
        @SerializedName("email")
        private String email;
        @SerializedName("password")
        private String password;

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }
    }

    /**
     * Reads message whether it is plain text or an object, and each field reason whether it is a
     * string or a list of strings (the first one is kept).
     */
    public static class RegisterUserFullResponseDeserilizer implements JsonDeserializer<RegisterUserFullResponse> {

        @Override
        public RegisterUserFullResponse deserialize(JsonElement json, Type typeOfT,
                                                    JsonDeserializationContext context) throws JsonParseException {
            RegisterUserFullResponse response = new RegisterUserFullResponse();
            JsonObject object = json.getAsJsonObject();
            JsonElement error = object.get("error");
            if (error != null && !error.isJsonNull()) {
                response.error = error.getAsBoolean();
            }
            JsonElement message = object.get("message");
            if (message != null && message.isJsonObject()) {
                JsonObject fields = message.getAsJsonObject();
                response.message.username = reason(fields.get("username"));
                response.message.email = reason(fields.get("email"));
                response.message.password = reason(fields.get("password"));
            }
            return response;
        }

        private static String reason(JsonElement element) {
            if (element == null || element.isJsonNull()) {
                return null;
            }
            if (element.isJsonArray()) {
                JsonArray reasons = element.getAsJsonArray();
                return reasons.size() == 0 ? null : reasons.get(0).getAsString();
            }
            return element.getAsString();
        }
    }
}
