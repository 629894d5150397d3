// Part of the stub server (see StubServer): routes of the Galravia SDK's server (/api/client/v1/...).
// State, seeded from the "galravia" part of data.json: companies (API keys), users with their API
// keys and confirmation codes, the offers (echotags) catalogue, each caller's items, music and
// stream favourites, the catalogues and a log of all reports.
// Answers are {"success":true,"data":...}; a failure has an HTTP status >= 400 and
// {"success":false,"data":{"code":..,"message":..,"errors":{field:text}}}, as the SDK's BasicError reads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

import static stubserver.SdkJson.*;

final class SdkRoutes {

    private static final String API = "/api/client/v1";

    interface CallerHandler {
        Reply handle(Request request, JsonObject account) throws Exception;
    }

    private final JsonArray companies, users, categories, countries, cities, genres, offers, musics, streams, reports;
    /** Per caller: items (offer ids, newest first), musics, likedMusics, favorites (stream ids). */
    private final Map<String, JsonObject> accounts = new HashMap<>();
    /** GCM token -> stream id the device plays live (null for none). */
    private final Map<String, Long> live = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    SdkRoutes(JsonObject seed) {
        JsonObject data = seed.has("galravia") ? seed.getAsJsonObject("galravia").deepCopy() : new JsonObject();
        companies = list(data, "companies");
        users = list(data, "users");
        categories = list(data, "categories");
        countries = list(data, "countries");
        cities = list(data, "cities");
        genres = list(data, "genres");
        offers = list(data, "offers");
        reports = list(data, "reports");
        musics = list(data, "musics");
        streams = list(data, "streams");
        for (JsonElement music : musics) {
            // The SDK's Music carries its metadata as a JSON string.
            JsonObject m = music.getAsJsonObject();
            if (!m.get("data").isJsonPrimitive()) {
                m.addProperty("data", m.get("data").toString());
            }
        }
    }

    void register(StubServer server) {
        open(server, "POST", "/auth/registration", this::registration);
        open(server, "POST", "/auth/registration-connect", this::registrationConnect);
        open(server, "GET", "/auth/registration-confirm/{userId}/{token}", this::registrationConfirm);
        open(server, "POST", "/auth/forgot-password", this::forgotPassword);
        open(server, "POST", "/auth/by-email", this::byEmail);
        open(server, "POST", "/auth/by-provider", this::byProvider);
        open(server, "GET", "/auth/check-company/{company}", this::checkCompany);

        caller(server, "GET", "/echotags", (r, a) -> page(r, offersOf(ids(a, "items"), r)));
        caller(server, "GET", "/echotags/item/{uuid}", this::resolve);
        caller(server, "DELETE", "/echotags/{id}", (r, a) -> removeId(a, "items", r.param("id"), "Echotag"));
        caller(server, "GET", "/echotags/top", (r, a) -> page(r, offersOf(ranked(offers, "click"), r)));
        caller(server, "GET", "/echotags/popular", (r, a) -> page(r, offersOf(ranked(offers, "recognition"), r)));
        caller(server, "GET", "/echotags/offline", (r, a) -> page(r, offersOf(offlineIds(), r)));
        caller(server, "POST", "/echotags/report/{id}", this::report);
        caller(server, "POST", "/echotags/offline/report", this::offlineReport);
        caller(server, "POST", "/echotags/context-ad/report", this::contextAdReport);

        caller(server, "GET", "/musics", (r, a) -> page(r, musicsOf(ids(a, "musics"), a)));
        caller(server, "GET", "/musics/popular", (r, a) -> page(r, musicsOf(byLikes(), a)));
        caller(server, "POST", "/musics", this::submitMusic);
        caller(server, "POST", "/musics/like/{id}", (r, a) -> likeMusic(a, r.param("id"), true));
        caller(server, "DELETE", "/musics/unlike/{id}", (r, a) -> likeMusic(a, r.param("id"), false));
        caller(server, "DELETE", "/musics/{id}", (r, a) -> removeId(a, "musics", r.param("id"), "Music"));

        caller(server, "GET", "/streams", this::streams);
        caller(server, "GET", "/streams/favorites", (r, a) -> page(r, streamsOf(ids(a, "favorites"), a)));
        caller(server, "POST", "/streams/like/{id}", (r, a) -> favorite(a, r.param("id"), true));
        caller(server, "DELETE", "/streams/unlike/{id}", (r, a) -> favorite(a, r.param("id"), false));
        caller(server, "POST", "/streams/live", this::live);

        caller(server, "GET", "/categories", (r, a) -> page(r, categories));
        caller(server, "GET", "/countries", (r, a) -> page(r, countries));
        caller(server, "GET", "/genres", (r, a) -> page(r, genres));
        caller(server, "GET", "/cities", (r, a) -> page(r, filter(cities, "country_id", r.param("country_id"))));

        // Not the SDK's: what the server holds that no SDK call reads back (for tests and a look).
        server.route("GET", "/stub/galravia/reports", r -> {
            synchronized (this) {
                return ok(reports.deepCopy());
            }
        });
        server.route("GET", "/stub/galravia/live", r -> {
            synchronized (this) {
                return ok(StubServer.GSON.toJsonTree(live));
            }
        });
    }

    // ----- Auth (no API key needed: these calls are how a device gets one) -----

    private Reply registration(Request r) throws Exception {
        Map<String, String> form = form(r);
        String email = form.get("email"), password = form.get("password");
        if (empty(email) || empty(password)) {
            return error(422, "Validation failed", empty(email) ? "email" : "password", "This field is required");
        }
        if (find(users, "email", email) != null) {
            return error(422, "Validation failed", "email", "This e-mail is already registered");
        }
        JsonObject user = newUser();
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("confirmed", false);
        user.addProperty("code", String.valueOf(100000 + random.nextInt(900000)));
        addCompany(user, bearer(r));
        users.add(user);
        mail(email, "Confirm your e-mail: user " + user.get("user_id") + ", code " + user.get("code").getAsString());
        return status("Registered; the confirmation code was sent to " + email);
    }

    private Reply registrationConnect(Request r) throws Exception {
        Map<String, String> form = form(r);
        JsonObject user = find(users, "email", form.get("email"));
        if (user == null) {
            return error(404, "Not found", "email", "No account with this e-mail");
        }
        if (!has(user, "password") || !user.get("password").getAsString().equals(form.get("token"))) {
            return error(422, "Validation failed", "token", "Wrong password");
        }
        addCompany(user, bearer(r));
        return status("The account is connected");
    }

    private Reply registrationConfirm(Request r) {
        JsonObject user = find(users, "user_id", r.param("userId"));
        if (user == null) {
            return error(404, "Not found", "user_id", "No such user");
        }
        if (!user.get("confirmed").getAsBoolean()) {
            if (!user.get("code").getAsString().equals(r.param("token"))) {
                return error(422, "Validation failed", "token", "Wrong confirmation code");
            }
            user.addProperty("confirmed", true);
            user.remove("code");
        }
        return status("The e-mail is confirmed");
    }

    private Reply forgotPassword(Request r) throws Exception {
        String email = form(r).get("email");
        JsonObject user = find(users, "email", email);
        if (user == null || !has(user, "password")) {
            return error(404, "Not found", "email", "No account with this e-mail");
        }
        user.addProperty("reset_code", String.valueOf(100000 + random.nextInt(900000)));
        mail(email, "Password reset code " + user.get("reset_code").getAsString());
        return status("The password reset code was sent to " + email);
    }

    private Reply byEmail(Request r) throws Exception {
        Map<String, String> form = form(r);
        JsonObject user = find(users, "email", form.get("email"));
        if (user == null || !has(user, "password") || !user.get("password").getAsString().equals(form.get("password"))) {
            return error(422, "Validation failed", "password", "Wrong e-mail or password");
        }
        if (!user.get("confirmed").getAsBoolean()) {
            return error(403, "The e-mail is not confirmed yet", null, null);
        }
        return ok(userJson(user));
    }

    private Reply byProvider(Request r) throws Exception {
        Map<String, String> form = form(r);
        String token = form.get("token"), provider = form.get("provider"), company = form.get("company");
        if (empty(token) || empty(provider)) {
            return error(422, "Validation failed", empty(token) ? "token" : "provider", "This field is required");
        }
        if (company != null && company(company) == null) {
            return error(404, "Not found", "company", "No such company");
        }
        JsonObject user = null;
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (provider.equals(string(u, "provider")) && token.equals(string(u, "provider_id"))) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser();
            user.addProperty("provider", provider);
            user.addProperty("provider_id", token);
            user.addProperty("confirmed", true);
            users.add(user);
        }
        addCompany(user, company != null ? company(company).get("api_key").getAsString() : bearer(r));
        return ok(userJson(user));
    }

    private Reply checkCompany(Request r) {
        return company(r.param("company")) == null
                ? error(404, "Not found", "company", "No such company")
                : status("The company exists");
    }

    // ----- Echotags (offers) -----

    private Reply resolve(Request r, JsonObject account) {
        JsonArray found = new JsonArray();
        for (JsonElement e : offers) {
            JsonObject offer = e.getAsJsonObject();
            if (r.param("uuid").equals(string(offer, "cpm_path"))) {
                long id = offer.get("id").getAsLong();
                log("recognition", id, account, now());
                addItem(account, id);
                found.add(offerJson(offer, r.query.get("expand"), true));
            }
        }
        if (found.size() == 0) {
            return error(404, "Not found", "uuid", "No echotag for this payload");
        }
        JsonObject data = new JsonObject();
        data.add("items", found);
        return ok(data);
    }

    private Reply report(Request r, JsonObject account) {
        JsonObject offer = find(offers, "id", r.param("id"));
        if (offer == null) {
            return error(404, "Not found", "id", "No such echotag");
        }
        if (r.query.containsKey("owner")) {
            // An opened offer; the answer names the page to show.
            log("click", offer.get("id").getAsLong(), account, now());
            JsonObject data = new JsonObject();
            data.add("site_url", offer.get("site_url"));
            return ok(data);
        }
        log("survey", offer.get("id").getAsLong(), account, now());
        return status("The answer is saved");
    }

    private Reply offlineReport(Request r, JsonObject account) {
        // Gson of the SDK's Reports: {"reports":[[itemId, unixTime, type (0 recognition, 1 click)], ...]}
        JsonArray list = r.json().getAsJsonArray("reports");
        for (JsonElement e : list) {
            JsonArray report = e.getAsJsonArray();
            long id = report.get(0).getAsLong();
            boolean recognition = report.get(2).getAsInt() == 0;
            if (find(offers, "id", String.valueOf(id)) != null) {
                log(recognition ? "recognition" : "click", id, account, report.get(1).getAsLong());
                if (recognition) {
                    addItem(account, id);
                }
            }
        }
        return status(list.size() + " reports saved");
    }

    private Reply contextAdReport(Request r, JsonObject account) throws Exception {
        Map<String, String> form = form(r);
        if (empty(form.get("adurl"))) {
            return error(422, "Validation failed", "adurl", "This field is required");
        }
        JsonObject entry = log("1".equals(form.get("click")) ? "context-ad-click" : "context-ad-show", 0, account, now());
        entry.remove("id");
        entry.addProperty("adurl", form.get("adurl"));
        return status("The report is saved");
    }

    private void addItem(JsonObject account, long id) {
        JsonArray items = account.getAsJsonArray("items");
        JsonArray moved = new JsonArray();
        moved.add(id);
        for (JsonElement e : items) {
            if (e.getAsLong() != id) {
                moved.add(e);
            }
        }
        account.add("items", moved);
    }

    private List<JsonObject> offersOf(List<Long> ids, Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : ids) {
            JsonObject offer = find(offers, "id", String.valueOf(id));
            if (offer != null) {
                list.add(offerJson(offer, r.query.get("expand"), true));
            }
        }
        return list;
    }

    /** An offer as the SDK's Galravia model reads it; expand may name "categories" and "subItems". */
    private JsonObject offerJson(JsonObject offer, String expand, boolean withSubItems) {
        JsonObject json = offer.deepCopy();
        json.remove("offline");
        json.remove("categories");
        json.remove("subItems");
        JsonArray subIds = has(offer, "subItems") ? offer.getAsJsonArray("subItems") : new JsonArray();
        json.addProperty("count_subitems", subIds.size());
        String[] wanted = expand == null ? new String[0] : expand.split(",");
        for (String part : wanted) {
            if (part.equals("categories") && has(offer, "categories")) {
                JsonArray list = new JsonArray();
                for (JsonElement id : offer.getAsJsonArray("categories")) {
                    list.add(find(categories, "id", id.getAsString()));
                }
                json.add("categories", list);
            } else if (part.equals("subItems") && withSubItems) {
                JsonArray list = new JsonArray();
                for (JsonElement id : subIds) {
                    list.add(offerJson(find(offers, "id", id.getAsString()), expand, false));
                }
                json.add("subItems", list);
            }
        }
        return json;
    }

    private List<Long> offlineIds() {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : offers) {
            if (has(e.getAsJsonObject(), "offline") && e.getAsJsonObject().get("offline").getAsBoolean()) {
                ids.add(e.getAsJsonObject().get("id").getAsLong());
            }
        }
        return ids;
    }

    /** Ids of the list, the most reported (of the type) first. */
    private List<Long> ranked(JsonArray list, String type) {
        Map<Long, Integer> counts = new HashMap<>();
        for (JsonElement e : reports) {
            JsonObject report = e.getAsJsonObject();
            if (type.equals(string(report, "type"))) {
                counts.merge(report.get("id").getAsLong(), 1, Integer::sum);
            }
        }
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : list) {
            ids.add(e.getAsJsonObject().get("id").getAsLong());
        }
        ids.sort((a, b) -> counts.getOrDefault(b, 0) - counts.getOrDefault(a, 0));
        return ids;
    }

    private JsonObject log(String type, long id, JsonObject account, long time) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.addProperty("id", id);
        entry.addProperty("user", account.get("caller").getAsString());
        entry.addProperty("time", time);
        reports.add(entry);
        return entry;
    }

    // ----- Musics -----

    private Reply submitMusic(Request r, JsonObject account) {
        JsonElement metadata = r.json().get("data");
        if (metadata == null || !metadata.isJsonObject()) {
            return error(422, "Validation failed", "data", "The music metadata is required");
        }
        String data = metadata.toString();
        JsonObject music = find(musics, "data", data);
        if (music == null) {
            music = new JsonObject();
            music.addProperty("id", nextId(musics, "id"));
            music.addProperty("data", data);
            music.addProperty("likes", 0);
            musics.add(music);
        }
        account.getAsJsonArray("musics").remove(music.get("id"));
        account.getAsJsonArray("musics").add(music.get("id"));
        return status("The music is saved");
    }

    private Reply likeMusic(JsonObject account, String id, boolean like) {
        JsonObject music = find(musics, "id", id);
        if (music == null) {
            return error(404, "Not found", "id", "No such music");
        }
        JsonArray liked = account.getAsJsonArray("likedMusics");
        boolean was = liked.contains(music.get("id"));
        if (like && !was) {
            liked.add(music.get("id"));
            music.addProperty("likes", music.get("likes").getAsInt() + 1);
        } else if (!like && was) {
            liked.remove(music.get("id"));
            music.addProperty("likes", music.get("likes").getAsInt() - 1);
        }
        return status(like ? "Liked" : "Unliked");
    }

    private List<Long> byLikes() {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : musics) {
            ids.add(e.getAsJsonObject().get("id").getAsLong());
        }
        ids.sort((a, b) -> likes(b) - likes(a));
        return ids;
    }

    private int likes(long id) {
        return find(musics, "id", String.valueOf(id)).get("likes").getAsInt();
    }

    private List<JsonObject> musicsOf(List<Long> ids, JsonObject account) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : ids) {
            JsonObject music = find(musics, "id", String.valueOf(id));
            JsonObject json = new JsonObject();
            json.add("id", music.get("id"));
            json.add("data", music.get("data"));
            json.addProperty("like", account.getAsJsonArray("likedMusics").contains(music.get("id")) ? 1 : 0);
            list.add(json);
        }
        return list;
    }

    // ----- Streams -----

    private Reply streams(Request r, JsonObject account) {
        List<Long> ids = new ArrayList<>();
        String city = r.param("city_id"), genre = r.param("genre_id");
        for (JsonElement e : streams) {
            JsonObject stream = e.getAsJsonObject();
            boolean inCity = city == null || stream.get("city_id").getAsString().equals(city);
            boolean inGenre = genre == null || stream.getAsJsonArray("genre_ids").contains(parse(genre));
            if (inCity && inGenre) {
                ids.add(stream.get("id").getAsLong());
            }
        }
        return page(r, streamsOf(ids, account));
    }

    private Reply favorite(JsonObject account, String id, boolean like) {
        if (find(streams, "id", id) == null) {
            return error(404, "Not found", "id", "No such stream");
        }
        JsonArray favorites = account.getAsJsonArray("favorites");
        favorites.remove(parse(id));
        if (like) {
            favorites.add(parse(id));
        }
        return status(like ? "Added to favorites" : "Removed from favorites");
    }

    private Reply live(Request r, JsonObject account) throws Exception {
        Map<String, String> form = form(r);
        if (empty(form.get("token"))) {
            return error(422, "Validation failed", "token", "This field is required");
        }
        String stream = form.get("stream_id");
        if (stream != null && find(streams, "id", stream) == null) {
            return error(404, "Not found", "stream_id", "No such stream");
        }
        live.put(form.get("token"), stream == null ? null : Long.valueOf(stream));
        return status("The live stream is saved");
    }

    private List<JsonObject> streamsOf(List<Long> ids, JsonObject account) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : ids) {
            JsonObject stream = find(streams, "id", String.valueOf(id)).deepCopy();
            JsonArray genreList = new JsonArray();
            for (JsonElement genre : stream.getAsJsonArray("genre_ids")) {
                genreList.add(find(genres, "id", genre.getAsString()));
            }
            stream.add("genres", genreList);
            stream.add("city", find(cities, "id", stream.get("city_id").getAsString()));
            stream.remove("genre_ids");
            stream.remove("city_id");
            stream.addProperty("like", account.getAsJsonArray("favorites").contains(stream.get("id")));
            list.add(stream);
        }
        return list;
    }

    // ----- Callers -----

    private void open(StubServer server, String method, String path, StubServer.Handler handler) {
        server.route(method, API + path, r -> {
            synchronized (this) {
                return handler.handle(r);
            }
        });
    }

    /** A route for callers with a known API key; the handler gets the caller's account. */
    private void caller(StubServer server, String method, String path, CallerHandler handler) {
        open(server, method, path, r -> {
            String caller = caller(r);
            if (caller == null) {
                return error(401, "Unauthorized: unknown API key", null, null);
            }
            JsonObject account = accounts.get(caller);
            if (account == null) {
                account = new JsonObject();
                account.addProperty("caller", caller);
                for (String list : new String[]{"items", "musics", "likedMusics", "favorites"}) {
                    account.add(list, new JsonArray());
                }
                accounts.put(caller, account);
            }
            return handler.handle(r, account);
        });
    }

    /**
     * Who calls: the app's own user id the SDK sends in Accept (";user_info=<id>") under a company
     * key, else the signed-in SDK user of the key, else the company (app) itself.
     */
    private String caller(Request r) {
        String key = bearer(r);
        JsonObject user = key == null ? null : find(users, "api_key", key);
        if (user == null && (key == null || find(companies, "api_key", key) == null)) {
            return null;
        }
        String accept = r.header("Accept");
        int at = accept == null ? -1 : accept.indexOf("user_info=");
        String external = at < 0 ? "" : accept.substring(at + "user_info=".length());
        if (!external.isEmpty()) {
            return "external:" + key + ":" + external;
        }
        return user != null ? "user:" + user.get("user_id").getAsString() : "company:" + key;
    }

    private static String bearer(Request r) {
        String auth = r.header("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring("Bearer ".length()) : null;
    }

    private JsonObject company(String nameOrKey) {
        for (JsonElement e : companies) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("name").getAsString().equalsIgnoreCase(nameOrKey) || c.get("api_key").getAsString().equals(nameOrKey)) {
                return c;
            }
        }
        return null;
    }

    private void addCompany(JsonObject user, String key) {
        if (key == null || find(companies, "api_key", key) == null) {
            return;
        }
        if (!has(user, "companies")) {
            user.add("companies", new JsonArray());
        }
        user.getAsJsonArray("companies").remove(new JsonPrimitive(key));
        user.getAsJsonArray("companies").add(key);
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", nextId(users, "user_id"));
        user.addProperty("api_key", UUID.randomUUID().toString());
        return user;
    }

    private static JsonObject userJson(JsonObject user) {
        JsonObject json = new JsonObject();
        for (String field : new String[]{"user_id", "name", "phone", "provider_id", "provider", "api_key"}) {
            if (has(user, field)) {
                json.add(field, user.get(field));
            }
        }
        return json;
    }

    /** The mail the server would send (confirmation and password reset codes): printed. */
    private static void mail(String to, String text) {
        System.out.println("[stub server] mail to " + to + ": " + text);
    }
}
