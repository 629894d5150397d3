// Part of the stub server (see StubServer): routes of the app's API (under /app/) and of the comments
// server (under /comments/); ShopRoutes adds the hotline and shop servers. The state is kept in memory,
// seeded from data.json: users (token = "uuid", wallet points, earned points per programme, accepted
// terms, promo codes, phone), votes, comments, hotline and shop orders. Seed times are minutes from the
// server's start; answers carry epoch seconds, as the app reads them. "${url}" in any answer becomes
// this server's address (taken from the request's Host header). The pictures answers link under
// ${url}/static/ are served as plain PNGs coloured from their file names.
// Phone confirmation: the SMS code the server "sends" is phoneConfirmation.code in data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Holds the whole in-memory state and the app's routes. Every handler registered through on() runs
 * synchronized on this instance, so the shared lists and user objects are never changed by two
 * requests at once. ShopRoutes is given this same instance and registered at the end of
 * register().
 */
final class AppRoutes {

    /** News, participant news and comments come in pages of 20, the size the app tells full pages by. */
    private static final int PAGE = 20;

    final JsonObject seed;
    /**
     * Taken once, in epoch seconds, when the routes are built. Every seed offset in minutes (at,
     * ago) is resolved against it, so seeded dates move with each restart.
     */
    final long started = now();
    /**
     * Deep copies made by list(), so changes to users (points, phone, promo codes) never reach the
     * parsed seed.
     */
    final List<JsonObject> users;
    private final List<JsonObject> programs, shows, news, participants, participantNews, polls;
    /**
     * Votes cast since start, in the order cast. Each holds user, poll, option, status and date.
     */
    private final List<JsonObject> votes = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    /**
     * Copied so that codes handed out (always the first one left) are removed from this pool only,
     * not from the seed.
     */
    private final JsonArray promoPool;
    /**
     * Pre-incremented before use, so the first promo code bought gets id 1001.
     */
    private int nextId = 1000;

    AppRoutes(JsonObject seed) {
        this.seed = seed;
        users = list(seed, "users");
        programs = list(seed, "programs");
        shows = list(seed, "shows");
        news = list(seed, "news");
        participants = list(seed, "participants");
        participantNews = list(seed, "participantNews");
        polls = list(seed, "polls");
        promoPool = seed.getAsJsonObject("promoCodes").getAsJsonArray("available").deepCopy();
        // Seeded comments name their author by user id and their date by minutesAgo. They are
        // stored in the same form as comments posted later.
        for (JsonObject c : list(seed, "comments")) {
            comments.add(comment(c.get("topic").getAsString(), find(users, "id", c.get("user").getAsLong()),
                    ago(c), c.get("text").getAsString()));
        }
    }

    void register(StubServer s) {
        // Shows that have not ended yet, both running and upcoming, earliest start first.
        on(s, "GET", "/app/shows", r -> json(r, 200, jsonList(sorted(shows.stream()
                .filter(x -> end(x) > now()), this::start), this::showJson)));
        on(s, "GET", "/app/programs", r -> json(r, 200, jsonList(programs, x -> x)));
        // Without a date (or with date 0) this is the newest page. With older=true it is the
        // newest page published before the date; otherwise it is the newest page after it.
        on(s, "GET", "/app/programs/{programId}/news", r -> datedPage(r, "newsList",
                byProgram(news, r), this::newsJson, r.param("date"), "true".equals(r.param("older"))));
        on(s, "GET", "/app/programs/{programId}/news/sync", r -> datedSync(r, "newsList",
                byProgram(news, r), this::newsJson));
        on(s, "GET", "/app/news/{id}", r -> one(r, news, this::newsJson));
        // Only members whose status is ACTIVE, unless all=true. The program key is stripped from
        // each member.
        on(s, "GET", "/app/programs/{programId}/participants", r -> json(r, 200, obj("lastsyncdate", now(),
                "membersList", jsonList(byProgram(participants, r).stream().filter(p -> "true".equals(r.param("all"))
                        || "ACTIVE".equals(str(p, "member_status"))).collect(Collectors.toList()),
                        p -> without(p, "program")))));
        on(s, "GET", "/app/participants/{id}", r -> {
            JsonObject p = find(participants, "id", num(r.param("id")));
            return p == null ? notFound(r) : json(r, 200, without(p, "program"));
        });
        on(s, "GET", "/app/participants/{participantId}/news", r -> datedPage(r, "memberNewsList",
                byMember(r), this::memberNewsJson, r.param("date"), "true".equals(r.param("older"))));
        on(s, "GET", "/app/participants/{participantId}/news/sync", r -> datedSync(r, "memberNewsList",
                byMember(r), this::memberNewsJson));
        on(s, "GET", "/app/participant-news/{id}", r -> one(r, participantNews, this::memberNewsJson));

        on(s, "GET", "/app/polls/{id}", r -> {
            JsonObject p = find(polls, "id", num(r.param("id")));
            return p == null ? notFound(r) : json(r, 200, pollJson(p));
        });
        // With a type parameter, polls whose type_name matches it ignoring case. Without one,
        // every poll except emoji and artist votes, which have their own routes.
        on(s, "GET", "/app/shows/{showId}/polls", r -> showPolls(r, p -> r.param("type") != null
                ? str(p, "type_name").equalsIgnoreCase(r.param("type"))
                : !"EMOJI".equals(str(p, "type_name")) && !str(p, "type_name").startsWith("ARTIST_VOTE")));
        on(s, "GET", "/app/shows/{showId}/artist-votes",
                r -> showPolls(r, p -> str(p, "type_name").startsWith("ARTIST_VOTE")));
        on(s, "POST", "/app/votes", this::vote);
        // The caller's choices in one poll. The answer is an empty array when there are none, else
        // one entry with all chosen options. The poll id is compared as text with the stored id.
        on(s, "GET", "/app/votes", r -> {
            JsonObject u = user(token(r, "uuid"));
            if (u == null) return json(r, 401, obj("error", true));
            JsonArray options = new JsonArray();
            for (JsonObject v : votes) {
                if (v.get("user").equals(u.get("id")) && v.get("poll").getAsString().equals(r.param("poll"))) {
                    options.add(obj("option", v.get("option"), "status", v.get("status")));
                }
            }
            JsonArray answer = new JsonArray();
            if (options.size() > 0) answer.add(obj("poll", num(r.param("poll")), "poll_options", options));
            return json(r, 200, answer);
        });

        on(s, "GET", "/app/user", r -> {
            JsonObject u = user(token(r, "uuid"));
            return u == null ? json(r, 401, obj("error", true)) : json(r, 200, obj("error", false, "user", userJson(u)));
        });
        // Accepting the same programme twice leaves one entry. The answer is an empty plain-text
        // 200.
        on(s, "POST", "/app/terms/accept", r -> {
            JsonObject b = body(r), u = user(str(b, "uuid"));
            if (u == null) return json(r, 401, obj("error", true));
            if (find(programs, "id", b.get("program").getAsLong()) == null) return notFound(r);
            JsonArray accepted = array(u, "programsWithAcceptedTerms");
            if (!accepted.contains(b.get("program"))) accepted.add(b.get("program"));
            return new Reply(200, "text/plain; charset=utf-8", "");
        });
        on(s, "POST", "/app/login/{provider}", this::socialLogin);
        // Failures still answer 200, with error true. An account made by social login has no
        // password, so it never passes here.
        on(s, "POST", "/app/login", r -> {
            JsonObject b = body(r), u = byEmail(str(b, "email"));
            if (u == null || str(u, "password") == null || !str(u, "password").equals(str(b, "password"))) {
                return json(r, 200, obj("error", true, "msg", "Wrong e-mail or password"));
            }
            if (!bool(u, "verified")) {
                return json(r, 200, obj("error", true, "msg", "User is not verified. We send verification mail."));
            }
            return json(r, 200, obj("error", false, "msg", "OK", "uuid", str(u, "uuid")));
        });
        on(s, "POST", "/app/register", this::registerUser);
        // Nothing is sent; the reset is only counted on the user as passwordResets.
        on(s, "POST", "/app/password/reset", r -> {
            JsonObject u = byEmail(str(body(r), "email"));
            if (u == null) return json(r, 200, obj("error", true, "message", "User with this e-mail is not found"));
            u.addProperty("passwordResets", u.has("passwordResets") ? u.get("passwordResets").getAsInt() + 1 : 1);
            return json(r, 200, obj("error", false, "message",
                    "Password reset instructions were sent to " + str(u, "email")));
        });
        on(s, "POST", "/app/phone", this::sendPhoneCode);
        // A wrong code leaves pendingPhone and pendingCode in place, so the same code can be tried
        // again.
        on(s, "POST", "/app/phone/code", r -> {
            JsonObject b = body(r), u = user(str(b, "uuid"));
            if (u == null) return confirmation(r, true, "Invalid data: user is not exists");
            if (str(u, "pendingCode") == null || !str(u, "pendingCode").equals(str(b, "code"))) {
                return confirmation(r, true, "Invalid data");
            }
            // The pending number becomes the confirmed phone that polls with requirePhone check.
            u.add("phone", u.remove("pendingPhone"));
            u.remove("pendingCode");
            return confirmation(r, false, "Phone is confirmed");
        });
        // The key must be a property of the seed's terms object; its value is returned as text.
        on(s, "GET", "/app/terms/{key}", r -> seed.getAsJsonObject("terms").has(r.param("key"))
                ? json(r, 200, obj("text", seed.getAsJsonObject("terms").get(r.param("key")))) : notFound(r));

        on(s, "GET", "/app/user/points", r -> {
            JsonObject u = user(token(r, "uuid"));
            return u == null ? json(r, 401, obj("success", false))
                    : json(r, 200, obj("success", true, "points", u.get("points")));
        });
        on(s, "GET", "/app/user/promocodes", r -> {
            JsonObject u = user(token(r, "uuid"));
            return u == null ? json(r, 401, obj("error", true)) : json(r, 200, array(u, "promoCodes"));
        });
        // Checks run in order: unknown user, empty pool, too few points. Program 0 means only the
        // wallet is charged. For example, with a price of 100 and 250 points, the user keeps 150
        // and receives the pool's first code.
        on(s, "POST", "/app/user/promocodes", r -> {
            JsonObject u = user(str(body(r), "uuid"));
            int price = seed.getAsJsonObject("promoCodes").get("price").getAsInt();
            if (u == null) return json(r, 401, obj("error", true, "message", "Unauthorized"));
            if (promoPool.size() == 0) return json(r, 400, obj("error", true, "message", "Promo codes not exist"));
            if (u.get("points").getAsInt() < price) {
                return json(r, 400, obj("error", true, "message", "User has less than " + price + " points"));
            }
            addPoints(u, -price, 0);
            JsonObject code = obj("id", ++nextId, "code", promoPool.remove(0), "is_used", false);
            array(u, "promoCodes").add(code);
            return json(r, 200, code);
        });

        // Pages are 1-based. With 45 ranked users and pageSize 20, countPages is 3 and page 3
        // holds indexes 40 to 44. A page of 0, a missing one, a non-numeric one (num gives -1) or
        // one past the end gives success false.
        on(s, "GET", "/app/programs/{programId}/tour-table", r -> {
            int size = seed.getAsJsonObject("tourTable").get("pageSize").getAsInt();
            long program = num(r.param("programId")), page = num(r.param("page"));
            if (find(programs, "id", program) == null) return notFound(r);
            List<JsonObject> table = table(program);
            int pages = (table.size() + size - 1) / size;
            JsonArray ranks = new JsonArray();
            // page >= 1 stops the loop before it starts for pages below 1, which would otherwise
            // begin at a negative index.
            for (int i = (int) (page - 1) * size; page >= 1 && i < table.size() && i < page * size; i++) {
                ranks.add(rank(table, i, program));
            }
            return json(r, 200, obj("success", ranks.size() > 0, "message", ranks.size() > 0 ? "OK"
                    : table.isEmpty() ? "The table is empty" : "No such page", "countPages", pages, "ranks", ranks));
        });
        on(s, "GET", "/app/programs/{programId}/tour-table/position", r -> {
            long program = num(r.param("programId"));
            List<JsonObject> table = table(program);
            // user() returns the same object held in users and in the table, so indexOf finds it.
            // An unknown token gives null, which is not in the table, so i is -1.
            int i = table.indexOf(user(token(r, "uuid")));
            return json(r, 200, i < 0 ? obj("success", false) : rank(table, i, program));
        });
        // An array with the caller's rank in the programme, or an empty array if they have earned
        // nothing there.
        on(s, "GET", "/app/user/ranks", r -> {
            long program = num(r.param("program"));
            List<JsonObject> table = table(program);
            int i = table.indexOf(user(token(r, "uuid")));
            JsonArray answer = new JsonArray();
            if (i >= 0) answer.add(rank(table, i, program));
            return json(r, 200, answer);
        });

        on(s, "POST", "/comments/comments", this::addComment);
        on(s, "GET", "/comments/topics/{topic}/comments", r -> {
            if (!topicExists(r.param("topic"))) return notFound(r);
            long date = num(r.param("date"));
            List<JsonObject> topic = comments.stream().filter(c -> str(c, "topic").equals(r.param("topic")))
                    .collect(Collectors.toList());
            List<JsonObject> page;
            // direction=next gives up to 20 comments dated after the date, taken from the front of
            // the stored order (seed order, then posting order).
            if ("next".equals(r.param("direction"))) {
                page = topic.stream().filter(c -> c.get("date").getAsLong() > date).limit(PAGE).collect(Collectors.toList());
            } else {
                // Otherwise this takes the comments before the date (all of them when date is 0)
                // and keeps the last 20. For example, 50 older comments give subList(30, 50).
                List<JsonObject> older = topic.stream().filter(c -> date == 0 || c.get("date").getAsLong() < date)
                        .collect(Collectors.toList());
                page = older.subList(Math.max(0, older.size() - PAGE), older.size());
            }
            return json(r, 200, obj("comments", jsonList(page, c -> without(c, "topic"))));
        });
        on(s, "GET", "/comments/topics/{topic}/comments/new", r -> {
            if (!topicExists(r.param("topic"))) return notFound(r);
            // The date is inclusive here (>=), unlike the strict comparisons used by the paging
            // route.
            boolean fresh = comments.stream().anyMatch(c -> str(c, "topic").equals(r.param("topic"))
                    && c.get("date").getAsLong() >= num(r.param("date")));
            return json(r, 200, obj("success", true, "message", "OK", "isNewComments", fresh));
        });
        // Only names ending in .png are drawn; any other name is a JSON 404.
        on(s, "GET", "/static/{name}", r -> r.param("name").endsWith(".png") ? picture(r.param("name")) : notFound(r));
        new ShopRoutes(this).register(s);
    }

    /** A square PNG of one colour taken from the file name. */
    private static Reply picture(String name) throws IOException {
        // Each call draws and encodes the image again; nothing is cached.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Each colour channel comes from the name's hash with bit 0x40 forced on by the OR and
        // kept from the hash by the 0xBF mask. No channel is below 0x40, and one name always gives
        // the same colour.
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Reply.bytes(200, "image/png", png.toByteArray());
    }

    // ---- content

    private JsonObject showJson(JsonObject show) {
        // The minute offsets are replaced by epoch seconds. Created and modified dates are fixed
        // at one day (86400 s) before the server started.
        JsonObject o = without(show, "startsInMinutes", "durationMinutes");
        o.addProperty("publishedDate", start(show));
        o.addProperty("endPublishedDate", end(show));
        o.addProperty("createdDate", started - 86400);
        o.addProperty("modifiedDate", started - 86400);
        // 1 while the show is running, else 0; a show that has ended is not distinguished from one
        // that has not started.
        o.addProperty("status", now() >= start(show) && now() < end(show) ? 1 : 0);
        return o;
    }

    private JsonObject newsJson(JsonObject item) {
        // The program key and the raw offset are dropped; publishedDate carries the offset as
        // epoch seconds.
        JsonObject o = without(item, "program", "minutesAgo");
        o.addProperty("publishedDate", ago(item));
        return o;
    }

    private JsonObject memberNewsJson(JsonObject item) {
        JsonObject o = without(item, "minutesAgo");
        JsonObject member = find(participants, "id", item.get("member_id").getAsLong());
        o.addProperty("publishedDate", ago(item));
        o.addProperty("modifiedDate", ago(item));
        // Copied from the participant at answer time; null if no participant has that member_id.
        o.addProperty("member_status", member == null ? null : str(member, "member_status"));
        return o;
    }

    /** The newest page of items published before (older) or after the date; date 0 is the newest page. */
    private Reply datedPage(Request r, String listKey, List<JsonObject> items, Mapper json, String dateText, boolean older) {
        // num gives 0 for a missing date, which the filter below treats as no bound.
        long date = num(dateText);
        // Items dated in the future (negative minutesAgo) are hidden. The key -ago sorts newest
        // first, so the sublist below keeps the newest 20 that match.
        List<JsonObject> page = sorted(items.stream().filter(x -> ago(x) <= now())
                .filter(x -> date == 0 || (older ? ago(x) < date : ago(x) > date)), x -> -ago(x));
        page = page.subList(0, Math.min(PAGE, page.size()));
        return json(r, 200, obj("lastsyncdate", now(), listKey, jsonList(page, json)));
    }

    /** Items published between the two dates that changed after lastsync. Seeded items never change. */
    private Reply datedSync(Request r, String listKey, List<JsonObject> items, Mapper json) {
        // from and to may come in either order.
        long from = num(r.param("from")), to = num(r.param("to")), since = num(r.param("lastsync"));
        // Seeded items have fixed dates, so after a sync whose lastsync is later than an item's
        // date, that item is never sent again.
        List<JsonObject> changed = items.stream().filter(x -> ago(x) >= Math.min(from, to) && ago(x) <= Math.max(from, to)
                && ago(x) > since).collect(Collectors.toList());
        return json(r, 200, obj("lastsyncdate", now(), listKey, jsonList(changed, json)));
    }

    private List<JsonObject> byProgram(List<JsonObject> items, Request r) {
        long program = num(r.param("programId"));
        return items.stream().filter(x -> x.get("program").getAsLong() == program).collect(Collectors.toList());
    }

    private List<JsonObject> byMember(Request r) {
        long member = num(r.param("participantId"));
        return participantNews.stream().filter(x -> x.get("member_id").getAsLong() == member).collect(Collectors.toList());
    }

    /**
     * Shared by the single-item news routes. An unknown id, or an item not yet published, gives
     * 404. A found item is wrapped in a one-element array.
     */
    private Reply one(Request r, List<JsonObject> items, Mapper json) {
        JsonObject item = find(items, "id", num(r.param("id")));
        if (item == null || ago(item) > now()) return notFound(r);
        JsonArray answer = new JsonArray();
        answer.add(json.map(item));
        return json(r, 200, answer);
    }

    // ---- polls and votes

    private Reply showPolls(Request r, Predicate<JsonObject> which) {
        long show = num(r.param("showId"));
        // An unknown show is a 404, while a known show without polls gives an empty array.
        if (find(shows, "id", show) == null) return notFound(r);
        return json(r, 200, jsonList(polls.stream().filter(p -> p.get("show_id").getAsLong() == show)
                .filter(which).collect(Collectors.toList()), this::pollJson));
    }

    private int pollStatus(JsonObject poll) {
        // 0 before start, 1 while open, 2 after end. vote() accepts votes only while this is 1.
        return now() < at(poll, "startsInMinutes") ? 0 : now() < at(poll, "endsInMinutes") ? 1 : 2;
    }

    /** The poll with its state and, per option, the share of all votes (seeded ones and those cast here). */
    private JsonObject pollJson(JsonObject poll) {
        JsonObject o = without(poll, "startsInMinutes", "endsInMinutes", "poll_options");
        o.addProperty("start_date", at(poll, "startsInMinutes"));
        o.addProperty("end_date", at(poll, "endsInMinutes"));
        o.addProperty("status", pollStatus(poll));
        List<JsonObject> options = list(poll, "poll_options");
        long[] counts = new long[options.size()];
        long total = 0;
        for (int i = 0; i < options.size(); i++) {
            JsonElement id = options.get(i).get("id");
            // Cast votes are matched by option id alone, whichever poll they were cast in.
            counts[i] = options.get(i).get("seedVotes").getAsLong()
                    + votes.stream().filter(v -> v.get("option").equals(id)).count();
            total += counts[i];
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < options.size(); i++) {
            JsonObject option = without(options.get(i), "seedVotes");
            // Each share is rounded on its own, so shares need not add up to 100. For example,
            // three options with one vote each give 33 each, which is 99 in total.
            option.addProperty("votePercent", total == 0 ? 0 : Math.round(100.0 * counts[i] / total));
            out.add(option);
        }
        o.addProperty("vote_count", total);
        o.add("poll_options", out);
        return o;
    }

    /**
     * Records one vote and answers the plain text "Created". Emoji votes are unlimited; artist votes
     * allow max_votes_per_artist per option and members_to_out in all; other polls keep up to
     * members_to_out answers per user, and where userCanChangeAnswer a new answer replaces the oldest.
     * The first vote of a user in a poll earns the option's points.
     */
    private Reply vote(Request r) {
        JsonObject b = body(r);
        // The token comes from the body's uuid, else from the Token header.
        JsonObject u = user(str(b, "uuid") != null ? str(b, "uuid") : r.header("Token"));
        JsonObject poll = find(polls, "id", b.get("pollId").getAsLong());
        // Checks run in order: user 401, poll 404, option 400, poll not open 400, unconfirmed
        // phone 403.
        if (u == null) return text(401, "Unauthorized");
        if (poll == null) return text(404, "Poll not found");
        JsonObject option = find(list(poll, "poll_options"), "id", b.get("optionId").getAsLong());
        if (option == null) return text(400, "No such option");
        if (pollStatus(poll) != 1) return text(400, "Poll is closed");
        if (bool(poll, "requirePhone") && str(u, "phone") == null) return text(403, "Phone is not confirmed");
        // Kept in casting order, so mine.get(0) is the user's oldest answer in this poll.
        List<JsonObject> mine = votes.stream().filter(v -> v.get("user").equals(u.get("id"))
                && v.get("poll").equals(poll.get("id"))).collect(Collectors.toList());
        long sameOption = mine.stream().filter(v -> v.get("option").equals(option.get("id"))).count();
        // A members_to_out that is missing or below 1 still allows one answer.
        int cap = Math.max(1, integer(poll, "members_to_out"));
        String type = str(poll, "type_name");
        if (type.startsWith("ARTIST_VOTE")) {
            if (mine.size() >= cap || sameOption >= Math.max(1, integer(poll, "max_votes_per_artist"))) {
                return text(400, "No votes left");
            }
        } else if (!"EMOJI".equals(type)) {
            // Picking an option already chosen answers Created but records nothing and earns
            // nothing.
            if (sameOption > 0) return text(201, "Created");
            if (mine.size() >= cap) {
                if (!bool(poll, "userCanChangeAnswer")) return text(400, "Answer is already given");
                // For example, with members_to_out 2, userCanChangeAnswer and answers A and B, a
                // vote for C drops A and keeps B and C. mine was taken before this removal and is
                // not empty, so no points are given.
                votes.remove(mine.get(0));
            }
        }
        if (mine.isEmpty()) {
            JsonObject show = find(shows, "id", poll.get("show_id").getAsLong());
            // Points go both to the wallet and to the table of the programme the poll's show
            // belongs to.
            addPoints(u, integer(option, "points"), show.get("program").getAsLong());
        }
        votes.add(obj("user", u.get("id"), "poll", poll.get("id"), "option", option.get("id"), "status", b.get("status"),
                "date", now()));
        return text(201, "Created");
    }

    // ---- users

    private JsonObject userJson(JsonObject u) {
        // Password, uuid and the counters kept on the user are left out of the answer.
        return obj("id", u.get("id"), "uiName", u.get("uiName"), "email", u.get("email"), "phone", u.get("phone"),
                "photo", u.get("photo"), "points", u.get("points"),
                "programsWithAcceptedTerms", array(u, "programsWithAcceptedTerms"));
    }

    private JsonObject newUser(String name, String email, String password, String photo) {
        // The id is one above the highest existing id, or 1 when there are no users. The random
        // uuid is the token the other routes look users up by.
        JsonObject u = obj("id", users.stream().mapToLong(x -> x.get("id").getAsLong()).max().orElse(0) + 1,
                "uuid", UUID.randomUUID().toString(), "uiName", name, "email", email, "password", password,
                "photo", photo, "points", 0, "verified", true);
        users.add(u);
        return u;
    }

    /**
     * Signs in with a provider's token; the account is found by the provider's user id, else by e-mail,
     * else made. Registration needs no mail here: new users are verified at once.
     */
    private Reply socialLogin(Request r) {
        String provider = r.param("provider");
        JsonObject profile = body(r);
        // An unknown provider is checked before the token, so it gives 404 even without a token.
        if (!Arrays.asList("facebook", "twitter", "google", "vk").contains(provider)) {
            return json(r, 404, obj("error", true, "msg", "Unknown provider"));
        }
        if (r.param("token") == null || r.param("token").isEmpty() || str(profile, "id") == null) {
            return json(r, 401, obj("error", true, "msg", "Invalid provider token"));
        }
        // Lookup order: the account already linked to this provider's user id, then an account
        // with the same e-mail, then a new account. The name falls back to the provider followed
        // by the profile id.
        JsonObject u = users.stream().filter(x -> x.has("socials") && profile.get("id").equals(x.getAsJsonObject("socials")
                .get(provider))).findFirst().orElse(null);
        if (u == null && str(profile, "email") != null) u = byEmail(str(profile, "email"));
        if (u == null) {
            u = newUser(str(profile, "name") != null ? str(profile, "name") : provider + " " + str(profile, "id"),
                    str(profile, "email"), null, str(profile, "photo"));
        }
        if (!u.has("socials")) u.add("socials", new JsonObject());
        // Links the provider id to the account, replacing any id stored before for that provider.
        u.getAsJsonObject("socials").add(provider, profile.get("id"));
        return json(r, 200, obj("error", false, "msg", "OK", "uuid", str(u, "uuid")));
    }

    private Reply registerUser(Request r) {
        // Every field is checked and all problems are reported together, each as an array of one
        // reason. The status is still 200, with error true.
        JsonObject b = body(r), problems = new JsonObject();
        String name = str(b, "username") == null ? "" : str(b, "username").trim();
        String email = str(b, "email") == null ? "" : str(b, "email").trim();
        if (name.isEmpty()) problems.add("username", reasons("Username is required"));
        else if (users.stream().anyMatch(u -> name.equalsIgnoreCase(str(u, "uiName")))) {
            problems.add("username", reasons("Username is already taken"));
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) problems.add("email", reasons("E-mail is not valid"));
        else if (byEmail(email) != null) problems.add("email", reasons("E-mail is already taken"));
        if (str(b, "password") == null || str(b, "password").length() < 6) {
            problems.add("password", reasons("Password must have at least 6 characters"));
        }
        if (problems.size() > 0) return json(r, 200, obj("error", true, "message", problems));
        newUser(name, email, str(b, "password"), null);
        return json(r, 200, obj("error", false, "message", new JsonObject()));
    }

    private Reply sendPhoneCode(Request r) {
        JsonObject b = body(r), u = user(str(b, "uuid")), rule = seed.getAsJsonObject("phoneConfirmation");
        String phone = str(b, "phone");
        if (u == null) return confirmation(r, true, "Invalid data: user is not exists");
        // The number must be +380 followed by exactly nine digits.
        if (phone == null || !phone.matches("\\+380\\d{9}")) return confirmation(r, true, "Invalid data");
        if (users.stream().anyMatch(x -> x != u && phone.equals(str(x, "phone")))) {
            return confirmation(r, true, "Phone is used");
        }
        // codesSent counts every code sent to this user and is not reset by confirming, so after
        // maxCodes sends no further code is given.
        int sent = u.has("codesSent") ? u.get("codesSent").getAsInt() : 0;
        if (sent >= rule.get("maxCodes").getAsInt()) return confirmation(r, true, "Invalid data: too many codes");
        u.addProperty("codesSent", sent + 1);
        u.addProperty("pendingPhone", phone);
        // The code is the fixed one from the seed, the same for every user and every send.
        u.addProperty("pendingCode", rule.get("code").getAsString());
        return confirmation(r, false, "Code is sent");
    }

    private Reply confirmation(Request r, boolean error, String message) {
        return json(r, 200, obj("error", error, "message", message));
    }

    /** Users with points earned in the programme, most first. */
    private List<JsonObject> table(long program) {
        // Only users with points in the programme appear. The key orders by points, most first,
        // and breaks ties by lower id while ids stay below 100000. For example, ids 3 and 7 with
        // 50 points each give -4999997 and -4999993, so user 3 comes first.
        return sorted(users.stream().filter(u -> earned(u, program) > 0),
                u -> -earned(u, program) * 100000 + u.get("id").getAsLong());
    }

    private JsonObject rank(List<JsonObject> table, int i, long program) {
        JsonObject u = table.get(i);
        // rank is the 1-based place in the sorted table.
        return obj("success", true, "rank", i + 1, "username", u.get("uiName"), "photo", u.get("photo"),
                "points", earned(u, program));
    }

    private static long earned(JsonObject u, long program) {
        JsonObject points = u.getAsJsonObject("programPoints");
        // programPoints is keyed by the programme id as a string; a missing entry counts as 0.
        return points != null && points.has(String.valueOf(program)) ? points.get(String.valueOf(program)).getAsLong() : 0;
    }

    /** Changes the wallet; a positive change from a programme (id > 0) also counts in its tournament table. */
    void addPoints(JsonObject u, int points, long program) {
        // The wallet may go down (purchases pass a negative value). Only positive changes tied to
        // a programme are added to that programme's table, so spending never lowers a user's rank.
        u.addProperty("points", u.get("points").getAsInt() + points);
        if (program > 0 && points > 0) {
            if (!u.has("programPoints")) u.add("programPoints", new JsonObject());
            u.getAsJsonObject("programPoints").addProperty(String.valueOf(program), earned(u, program) + points);
        }
    }

    // ---- comments

    private JsonObject comment(String topic, JsonObject u, long date, String text) {
        // The author's name and photo are copied at posting time, so later changes to the user do
        // not alter old comments.
        return obj("topic", topic, "date", date, "text", text, "username", u.get("uiName"), "photo", u.get("photo"),
                "uuid", u.get("uuid"));
    }

    private boolean topicExists(String topic) {
        // A topic exists only as the commentsTopic of some show.
        return shows.stream().anyMatch(x -> topic.equals(str(x, "commentsTopic")));
    }

    private Reply addComment(Request r) {
        JsonObject b = body(r), u = user(str(b, "uuid"));
        String text = str(b, "comment") == null ? "" : str(b, "comment").trim();
        // Checks run in order: unknown user, banned user, unknown topic, then empty text after
        // trimming.
        if (u == null) return json(r, 401, obj("success", false, "message", "Unauthorized"));
        if (bool(u, "banned")) return json(r, 403, obj("success", false, "message", "User banned"));
        if (str(b, "topicId") == null || !topicExists(str(b, "topicId"))) {
            return json(r, 404, obj("success", false, "message", "No such topic"));
        }
        if (text.isEmpty()) return json(r, 400, obj("success", false, "message", "The comment is empty"));
        comments.add(comment(str(b, "topicId"), u, now(), text));
        return json(r, 200, obj("success", true, "message", "Comment is added"));
    }

    // ---- helpers shared with ShopRoutes

    interface Mapper {
        JsonObject map(JsonObject item);
    }

    /** Registers a route whose handler runs under the state's lock. */
    void on(StubServer s, String method, String pattern, StubServer.Handler handler) {
        // The lock is this instance, so every handler registered through here, whichever route
        // class registers it, runs one at a time.
        s.route(method, pattern, r -> {
            synchronized (this) {
                return handler.handle(r);
            }
        });
    }

    static Reply json(Request r, int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8",
                StubServer.GSON.toJson(body).replace("${url}", "http://" + r.header("Host")));
    }

    static Reply text(int status, String text) {
        return Reply.text(status, text);
    }

    static Reply notFound(Request r) {
        return json(r, 404, obj("error", true, "message", "Not found"));
    }

    static long now() {
        // Epoch seconds, the unit of every date in the answers.
        return System.currentTimeMillis() / 1000;
    }

    /** Epoch seconds of a seed offset in minutes from the server's start. */
    long at(JsonObject item, String minutesKey) {
        return started + item.get(minutesKey).getAsLong() * 60;
    }

    long ago(JsonObject item) {
        // A positive minutesAgo lies in the past; a negative one lies in the future, which the
        // paging and single-item routes hide.
        return started - item.get("minutesAgo").getAsLong() * 60;
    }

    private long start(JsonObject show) {
        return at(show, "startsInMinutes");
    }

    private long end(JsonObject show) {
        // Duration is in minutes and is added to the start in seconds.
        return start(show) + show.get("durationMinutes").getAsLong() * 60;
    }

    JsonObject user(String token) {
        // A null token matches no one, and no request ever reaches the users list with it.
        return token == null ? null : users.stream().filter(u -> token.equals(str(u, "uuid"))).findFirst().orElse(null);
    }

    private JsonObject byEmail(String email) {
        // The given address is trimmed and compared ignoring case; stored addresses are compared
        // as they are.
        return email == null ? null
                : users.stream().filter(u -> email.trim().equalsIgnoreCase(str(u, "email"))).findFirst().orElse(null);
    }

    /** The user's token from the named parameter, else from the Token header. */
    static String token(Request r, String name) {
        return r.param(name) != null ? r.param(name) : r.header("Token");
    }

    static JsonObject body(Request r) {
        // A blank body becomes an empty object, so str() on it gives null instead of failing. A
        // body that is JSON but not an object throws.
        return r.body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(r.body).getAsJsonObject();
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            // Values that are not JSON elements are converted with GSON, so a null value becomes
            // JSON null. Keys and values must come in pairs.
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : StubServer.GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonObject without(JsonObject o, String... keys) {
        // A deep copy, so stripping keys for an answer never changes the stored item.
        JsonObject copy = o.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> items = new ArrayList<>();
        // A missing key gives an empty list; each element is deep-copied.
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) items.add(e.getAsJsonObject().deepCopy());
        return items;
    }

    static JsonArray array(JsonObject o, String key) {
        // A missing or non-array value is replaced in the object itself, so whatever callers add
        // to the returned array stays on the object.
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static JsonArray jsonList(List<JsonObject> items, Mapper json) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) a.add(json.map(item));
        return a;
    }

    static List<JsonObject> sorted(Stream<JsonObject> items, ToLongFunction<JsonObject> key) {
        // Ascending by the key; callers negate the key to put the largest first.
        return items.sorted(Comparator.comparingLong(key)).collect(Collectors.toList());
    }

    static JsonObject find(List<JsonObject> items, String key, long value) {
        // Items without the key are skipped, and the first match wins.
        return items.stream().filter(x -> x.has(key) && x.get(key).getAsLong() == value).findFirst().orElse(null);
    }

    static String str(JsonObject o, String key) {
        // Both a missing key and JSON null give null.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static int integer(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static long num(String text) {
        try {
            // A missing parameter gives 0 and text that is not a number gives -1. Routes treat 0
            // as no date or bound, and -1 as an id or page that matches nothing.
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonArray reasons(String reason) {
        JsonArray a = new JsonArray();
        a.add(reason);
        return a;
    }
}
