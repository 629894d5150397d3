// Part of the stub server (see StubServer and AppRoutes, whose users and points it shares): routes of the
// hotline server (/api/v3/promocode-requests/..., sponsor certificates for points) and of the shop server
// (/api/v1/medias/{media}/..., products filtered and sorted as the app asks, orders paid with points),
// plus the sponsor pages their answers link to.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

import static stubserver.AppRoutes.body;
import static stubserver.AppRoutes.find;
import static stubserver.AppRoutes.integer;
import static stubserver.AppRoutes.json;
import static stubserver.AppRoutes.jsonList;
import static stubserver.AppRoutes.list;
import static stubserver.AppRoutes.notFound;
import static stubserver.AppRoutes.now;
import static stubserver.AppRoutes.num;
import static stubserver.AppRoutes.obj;
import static stubserver.AppRoutes.str;
import static stubserver.AppRoutes.without;

final class ShopRoutes {

    private final AppRoutes app;
    private final JsonObject shop;
    private final List<JsonObject> sponsors, hotlineOrders = new ArrayList<>(), products, orders = new ArrayList<>();
    private int nextCode = 100001;

    ShopRoutes(AppRoutes app) {
        this.app = app;
        shop = app.seed.getAsJsonObject("shop");
        sponsors = list(app.seed, "sponsors");
        products = list(shop, "products");
        for (JsonObject o : list(app.seed, "hotlineOrders")) {
            hotlineOrders.add(obj("user", o.get("user"), "program", o.get("program"), "sponsor", o.get("sponsor"),
                    "email", o.get("email"), "code", o.get("code"), "createdDate", app.ago(o)));
            nextCode = Math.max(nextCode, Integer.parseInt(str(o, "code").replaceAll("\\D", "")) + 1);
        }
        for (JsonObject o : list(shop, "orders")) {
            JsonObject order = without(o, "minutesAgo");
            order.addProperty("createdDate", app.ago(o));
            orders.add(order);
        }
    }

    void register(StubServer s) {
        app.on(s, "GET", "/api/v3/promocode-requests/get-user-data/{uuid}/{programId}/{sponsorId}", r -> {
            JsonObject u = app.user(r.param("uuid"));
            if (u == null || find(sponsors, "id", num(r.param("sponsorId"))) == null) return notFound(r);
            return json(r, 200, obj("user_points", u.get("points"), "count_user_transactions",
                    transactions(u, num(r.param("programId")), num(r.param("sponsorId")))));
        });
        app.on(s, "POST", "/api/v3/promocode-requests/order", this::orderCertificate);
        app.on(s, "GET", "/sponsors/{sponsorId}", r -> {
            JsonObject sponsor = find(sponsors, "id", num(r.param("sponsorId")));
            return sponsor == null ? notFound(r) : html("<h1>" + str(sponsor, "name") + "</h1>");
        });
        app.on(s, "GET", "/sponsors/{sponsorId}/certificates/{code}", r -> {
            JsonObject sponsor = find(sponsors, "id", num(r.param("sponsorId")));
            boolean issued = hotlineOrders.stream().anyMatch(o -> r.param("code").equals(str(o, "code")));
            return sponsor == null || !issued ? notFound(r)
                    : html("<h1>" + str(sponsor, "name") + "</h1><p>Сертифікат " + r.param("code") + "</p>");
        });

        app.on(s, "GET", "/api/v1/medias/{media}/categories",
                r -> known(r) ? json(r, 200, shop.getAsJsonArray("categories")) : notFound(r));
        app.on(s, "GET", "/api/v1/medias/{media}/products", r -> {
            if (!known(r)) return notFound(r);
            List<JsonObject> found = products;
            if (r.param("filter-by-cat") != null) {
                List<String> categories = Arrays.asList(r.param("filter-by-cat").split(","));
                found = found.stream().filter(p -> categories.contains(str(p, "categoryId"))).collect(Collectors.toList());
            }
            String order = r.param("order");
            Comparator<JsonObject> by = null;
            if ("cheap_first".equals(order)) {
                by = Comparator.comparingInt(p -> integer(p, "price"));
            } else if ("expensive_first".equals(order)) {
                by = Comparator.comparingInt(p -> -integer(p, "price"));
            } else if (order != null) {
                // "new_first", "action_first", "popular_first": products whose items carry that badge come first
                by = Comparator.comparingInt(p -> hasBadge(p, order) ? 0 : 1);
            }
            if (by != null) found = found.stream().sorted(by).collect(Collectors.toList());
            return json(r, 200, jsonList(found, p -> productJson(p, null)));
        });
        app.on(s, "GET", "/api/v1/medias/{media}/products/{product}", r -> {
            JsonObject p = find(products, "id", num(r.param("product")));
            return !known(r) || p == null ? notFound(r) : json(r, 200, productJson(p, null));
        });
        app.on(s, "POST", "/api/v1/medias/{media}/orders", this::order);
        app.on(s, "GET", "/api/v1/medias/{media}/orders", r -> {
            JsonObject u = app.user(r.header("Token"));
            if (!known(r)) return notFound(r);
            if (u == null) return json(r, 401, obj("error", obj("message", "Unauthorized")));
            List<JsonObject> mine = orders.stream().filter(o -> o.get("user").equals(u.get("id")))
                    .sorted(Comparator.comparingLong(o -> -o.get("createdDate").getAsLong())).collect(Collectors.toList());
            return json(r, 200, jsonList(mine, this::orderJson));
        });
    }

    // ---- hotline

    private long transactions(JsonObject u, long program, long sponsor) {
        return hotlineOrders.stream().filter(o -> o.get("user").equals(u.get("id"))
                && o.get("program").getAsLong() == program && o.get("sponsor").getAsLong() == sponsor).count();
    }

    /**
     * Exchanges points for a sponsor's certificate. The app reads refusals from a 200 answer's
     * "success" object (code and message) and success from "sponsor_callback_url".
     */
    private Reply orderCertificate(Request r) {
        JsonObject b = body(r), u = app.user(str(b, "uuid")), sponsor = find(sponsors, "id", integer(b, "sponsor_id"));
        String refusal = null;
        int code = 400;
        if (u == null) {
            refusal = "User is not found";
            code = 401;
        } else if (sponsor == null) {
            refusal = "Sponsor is not found";
            code = 404;
        } else if (str(b, "email") == null || !str(b, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            refusal = "E-mail is not valid";
        } else if (transactions(u, integer(b, "program_id"), integer(b, "sponsor_id")) >= integer(sponsor, "maxOrders")) {
            refusal = "The limit of certificates is reached";
        } else if (integer(u, "points") < integer(sponsor, "price")) {
            refusal = "Not enough points";
        }
        if (refusal != null) return json(r, 200, obj("success", obj("code", code, "message", refusal)));
        app.addPoints(u, -integer(sponsor, "price"), 0);
        String certificate = "NW-" + nextCode++;
        hotlineOrders.add(obj("user", u.get("id"), "program", b.get("program_id"), "sponsor", b.get("sponsor_id"),
                "email", b.get("email"), "code", certificate, "createdDate", now()));
        String url = "${url}/sponsors/" + str(sponsor, "id") + "/certificates/" + certificate;
        return json(r, 200, obj("sponsor_callback_url", url));
    }

    private static Reply html(String body) {
        return new Reply(200, "text/html; charset=utf-8", "<html><body>" + body + "</body></html>");
    }

    // ---- shop

    private boolean known(Request r) {
        return str(shop, "media").equals(r.param("media"));
    }

    private static boolean hasBadge(JsonObject product, String badge) {
        return list(product, "products_in_store").stream().anyMatch(i -> i.getAsJsonObject("attributes").has(badge));
    }

    /** The product as the app reads it; with an item id, only that item (an order's product). */
    private JsonObject productJson(JsonObject p, Long itemId) {
        JsonObject o = without(p, "categoryId", "products_in_store");
        o.add("produktsId", p.get("id"));
        JsonArray items = new JsonArray();
        for (JsonObject item : list(p, "products_in_store")) {
            if (itemId == null || item.get("id").getAsLong() == itemId) items.add(item);
        }
        o.add("products_in_store", items);
        return o;
    }

    private JsonObject orderJson(JsonObject order) {
        long itemId = order.get("productInStore").getAsLong();
        JsonObject product = products.stream().filter(p -> list(p, "products_in_store").stream()
                .anyMatch(i -> i.get("id").getAsLong() == itemId)).findFirst().orElse(null);
        return obj("product", product == null ? null : productJson(product, itemId),
                "createdDate", order.get("createdDate"), "status", order.get("status"));
    }

    /**
     * Places an order paid with points. Refusals are 400s whose "error.message" the app matches:
     * "Validation error", "Requested product is not available", "does not have enough".
     */
    private Reply order(Request r) {
        if (!known(r)) return notFound(r);
        JsonObject b = body(r), u = app.user(str(b, "uuid"));
        if (u == null) return json(r, 401, obj("error", obj("message", "Unauthorized")));
        for (String field : new String[]{"productInStore", "fname", "lname", "city", "phone", "email", "mailDepartment"}) {
            if (str(b, field) == null || str(b, field).trim().isEmpty()) {
                return json(r, 400, obj("error", obj("message", "Validation error: " + field + " is required")));
            }
        }
        long itemId = num(str(b, "productInStore"));
        JsonObject product = null, item = null;
        for (JsonObject p : products) {
            for (com.google.gson.JsonElement e : p.getAsJsonArray("products_in_store")) {
                if (e.getAsJsonObject().get("id").getAsLong() == itemId) {
                    product = p;
                    item = e.getAsJsonObject();
                }
            }
        }
        if (item == null || integer(item, "amount") <= 0) {
            return json(r, 400, obj("error", obj("message", "Requested product is not available")));
        }
        if (integer(u, "points") < integer(product, "price")) {
            return json(r, 400, obj("error", obj("message", "User does not have enough points")));
        }
        app.addPoints(u, -integer(product, "price"), 0);
        item.addProperty("amount", integer(item, "amount") - 1);
        JsonObject order = without(b, "uuid");
        order.add("user", u.get("id"));
        order.addProperty("productInStore", itemId);
        order.addProperty("createdDate", now());
        order.addProperty("status", "IN_PROGRESS");
        orders.add(order);
        return json(r, 200, orderJson(order));
    }
}
