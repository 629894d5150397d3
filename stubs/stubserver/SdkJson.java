// Part of the stub server (see StubServer): JSON helpers of the Galravia SDK's routes (SdkRoutes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

final class SdkJson {

    private SdkJson() {
    }

    static Reply ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", data);
        return Reply.json(body);
    }

    static Reply status(String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", 200);
        status.addProperty("message", message);
        return ok(status);
    }

    static Reply error(int code, String message, String field, String fieldError) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("message", message);
        if (field != null) {
            JsonObject errors = new JsonObject();
            errors.addProperty(field, fieldError);
            data.add("errors", errors);
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.add("data", data);
        return Reply.json(code, body);
    }

    /** One page of the list: page counts from 1, per-page items each. */
    static Reply page(Request r, Iterable<? extends JsonElement> all) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : all) {
            list.add(e);
        }
        long page = Math.max(1, number(r.query.get("page"), 1));
        long perPage = Math.max(1, Math.min(number(r.query.get("per-page"), 20), list.size() + 1));
        long from = Math.min(list.size(), (page - 1) * perPage);
        JsonArray items = new JsonArray();
        for (long i = from; i < Math.min(list.size(), from + perPage); i++) {
            items.add(list.get((int) i));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return ok(data);
    }

    static Reply removeId(JsonObject account, String list, String id, String what) {
        if (!account.getAsJsonArray(list).remove(parse(id))) {
            return error(404, "Not found", "id", what + " " + id + " is not in the list");
        }
        return status(what + " removed");
    }

    static List<Long> ids(JsonObject account, String list) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : account.getAsJsonArray(list)) {
            ids.add(e.getAsLong());
        }
        return ids;
    }

    static JsonArray filter(JsonArray list, String field, String value) {
        if (value == null) {
            return list;
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : list) {
            if (value.equals(string(e.getAsJsonObject(), field))) {
                found.add(e);
            }
        }
        return found;
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(string(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static long nextId(JsonArray list, String field) {
        long max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsLong());
        }
        return max + 1;
    }

    /** A number for a numeric string (so that it equals the numbers in the lists), else the string. */
    static JsonElement parse(String value) {
        try {
            return StubServer.GSON.toJsonTree(Long.parseLong(value));
        } catch (NumberFormatException e) {
            return StubServer.GSON.toJsonTree(value);
        }
    }

    static long number(String value, long otherwise) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static boolean has(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull();
    }

    static String string(JsonObject object, String field) {
        return has(object, field) && object.get(field).isJsonPrimitive() ? object.get(field).getAsString() : null;
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonArray list(JsonObject data, String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    /** The form the SDK's Volley requests post (application/x-www-form-urlencoded). */
    static Map<String, String> form(Request r) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : r.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
