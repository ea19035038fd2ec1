/*
 * Stand-in for the app's shop server, which can't be had here. It serves every HTTP endpoint the app
 * calls (paths as in src/main/res/values/urls.xml) on localhost:<port> (default 18080), computed from
 * seed.json and in-memory state, and the chat's STOMP socket on <port>+1 (ChatSocket). Runs by itself
 * (main, argument: port) or in-process (start/stop) for the tests, which may read its state through the
 * few public accessors below. Images are plain PNGs of one colour a path; the bonus and terms pages plain HTML.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static shopserver.Catalog.str;
import static shopserver.Catalog.tr;

public class ShopServer {

    /** A status the app reads as an error: HTTP code and the {"error": text} body. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Message {
        final String text, date;
        final boolean isClient;

        Message(String text, boolean isClient) {
            this.text = text;
            this.isClient = isClient;
            this.date = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
        }
    }

    private HttpServer http;
    private ExecutorService threads;
    private ChatSocket socket;
    private String base;
    Catalog cat;
    Carts carts;
    private final Map<String, String> codes = new HashMap<>();      // username -> one-time code
    private final Map<String, String> tokens = new HashMap<>();     // access token -> username
    private final Map<String, Set<String>> wishes = new HashMap<>(); // username -> product ids
    private final Set<String> notifyRequests = new LinkedHashSet<>(); // owner + "|" + product id
    private final Map<String, List<String>> viewed = new HashMap<>(); // devId -> product ids
    private final Map<String, List<Message>> chats = new HashMap<>(); // owner -> messages, oldest first
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new ShopServer().start(port);
        System.out.println("shop server on http://localhost:" + port + "/ , chat socket on ws://localhost:" + (port + 1) + "/chat/websocket");
    }

    /** Loads the seed afresh and listens on localhost:port (HTTP) and port+1 (chat socket). */
    public synchronized void start(int port) throws IOException {
        base = "http://localhost:" + port + "/";
        cat = new Catalog(JsonParser.parseString(readSeed()).getAsJsonObject(), base);
        carts = new Carts(cat);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(threads = Executors.newCachedThreadPool());
        http.start();
        socket = new ChatSocket(this, new InetSocketAddress(InetAddress.getLoopbackAddress(), port + 1));
        socket.start();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (threads != null) threads.shutdownNow();
        try {
            if (socket != null) socket.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http = null;
        socket = null;
    }

    private static String readSeed() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // not on the class path: the file in the source folder, relative to the project (Maven's basedir)
        String path = System.getProperty("shopserver.seed", System.getProperty("basedir", ".") + "/stubs/server/shopserver/seed.json");
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    // ---- accessors for in-process tests (the one-time code stands for the SMS the user would get) ----

    public synchronized String lastCode(String username) {
        return codes.get(username);
    }

    /** Availability id -> quantity of the owner's cart lines. */
    public synchronized Map<String, Integer> cartLines(String owner) {
        Carts.Cart c = carts.carts.get(owner);
        return c == null ? new LinkedHashMap<>() : new LinkedHashMap<>(c.lines);
    }

    public synchronized List<String> orderIds(String owner) {
        List<String> out = new ArrayList<>();
        for (Carts.Order o : carts.orders.values()) if (o.owner.equals(owner)) out.add(o.id);
        return out;
    }

    public synchronized String orderStatus(String orderId) {
        Carts.Order o = carts.orders.get(orderId);
        return o == null ? null : carts.status(o);
    }

    /** The shop's side moving an order on, e.g. to PROCESSED or DELIVERED. */
    public synchronized void setOrderStatus(String orderId, String status) {
        Carts.Order o = carts.orders.get(orderId);
        o.status = status;
        for (Carts.ChildOrder ch : o.children) if (!"CANCELED".equals(ch.status)) ch.status = status;
    }

    public synchronized int stock(String availabilityId) {
        return cat.avails.get(availabilityId).stock;
    }

    public synchronized void setStock(String availabilityId, int stock) {
        cat.avails.get(availabilityId).stock = stock;
    }

    public synchronized boolean notifyRequested(String owner, String productId) {
        return notifyRequests.contains(owner + "|" + productId);
    }

    /** Chat texts of an owner (device id, or the username once logged in), oldest first. */
    public synchronized List<String> chatMessages(String owner) {
        List<String> out = new ArrayList<>();
        for (Message m : chats.getOrDefault(owner, new ArrayList<>())) out.add(m.text);
        return out;
    }

    /** Whether the owner's chat screen has its socket open and listens for answers. */
    public boolean chatListening(String owner) {
        ChatSocket s = socket;
        return s != null && s.listening(owner);
    }

    /** An operator's answer: kept in the owner's history and pushed to the owner's open sockets. */
    public void operatorSays(String owner, String text) {
        Message m;
        synchronized (this) {
            m = new Message(text, false);
            chats.computeIfAbsent(owner, o -> new ArrayList<>()).add(m);
        }
        JsonObject body = new JsonObject();
        body.addProperty("message", m.text);
        body.addProperty("date", m.date);
        socket.deliver(owner, body.toString());
    }

    synchronized void chatFromClient(String owner, String text) {
        chats.computeIfAbsent(owner, o -> new ArrayList<>()).add(new Message(text, true));
    }

    /** Chat owner of a socket: the user of a valid token, else the device id; null refuses. */
    synchronized String socketOwner(String authorization, String devId) {
        if (authorization != null && !authorization.trim().isEmpty()) {
            String t = authorization.trim();
            return tokens.get(t.substring(t.indexOf(' ') + 1));
        }
        return devId;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("img/") || path.startsWith("api/shareImage/")) {
                type = "image/png";
                out = png(path);
            } else if (path.startsWith("pages/")) {
                type = "text/html; charset=utf-8";
                out = page(path.substring(6), q.getOrDefault("lang", "tk")).getBytes(StandardCharsets.UTF_8);
            } else {
                Object r;
                synchronized (this) {
                    r = api(ex.getRequestMethod(), path, q, body, user(ex.getRequestHeaders().getFirst("authorization")));
                }
                out = r.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failure f) {
            code = f.code;
            out = error(f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = error(String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] error(String text) {
        JsonObject e = new JsonObject();
        e.addProperty("error", text);
        return e.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Query or form parameters; a second '?' (one screen joins two query strings so) counts as '&'. */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("[&?]")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** The user of an "authorization: <type> <token>" header; no token is anonymous, an unknown one a 401. */
    private synchronized String user(String header) {
        if (header == null || header.trim().isEmpty()) return null;
        String t = header.trim();
        String token = t.substring(t.indexOf(' ') + 1).trim();
        if (token.isEmpty()) return null;
        String u = tokens.get(token);
        if (u == null) throw new Failure(401, "Unauthorized");
        return u;
    }

    private static JsonObject status(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        return o;
    }

    private static JsonObject refusal(String text) {
        JsonObject o = status(false);
        o.addProperty("errorMsg", text);
        return o;
    }

    private static String after(String path, String prefix) {
        return path.startsWith(prefix) && path.length() > prefix.length() ? path.substring(prefix.length()) : null;
    }

    private static int num(Map<String, String> q, String key, int dflt) {
        return (int) Catalog.num(q.get(key), dflt);
    }

    private Object api(String method, String path, Map<String, String> q, String body, String user) {
        String lang = q.getOrDefault("lang", "tk");
        String owner = q.containsKey("owner") ? q.get("owner") : q.get("devId");
        JsonObject json = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        if (json.has("owner")) owner = str(json, "owner");
        String id;
        if ("POST".equals(method)) {
            if (path.equals("api/cart/add")) {
                Carts.Cart c = carts.cart(owner);
                carts.set(c, str(json, "productAvailabilityId"), null, json.get("quantity").getAsInt());
                JsonObject o = status(true);
                o.addProperty("itemsCount", carts.itemsCount(c));
                return o;
            }
            if (path.equals("api/cart")) return cartChange(carts.cart(owner), json, lang, user);
            if (path.equals("api/checkout")) return checkout(json, user);
            if ((id = after(path, "api/orders/cancel/")) != null) {
                for (Carts.Order o : carts.orders.values()) {
                    for (Carts.ChildOrder ch : o.children) {
                        if (ch.id.equals(id) && carts.visible(o, owner, user)) {
                            if (!carts.cancel(ch, str(json, "canceledType"), str(json, "canceledDesc"))) throw new Failure(400, "Sargyt indi ýatyrylyp bilinmeýär");
                            return status(true);
                        }
                    }
                }
                throw new Failure(404, "Sargyt tapylmady");
            }
            if ((id = after(path, "api/notify/")) != null && id.contains("/")) {
                String pid = id.substring(0, id.indexOf('/'));
                product(pid);
                if (id.endsWith("/create")) notifyRequests.add(owner + "|" + pid);
                else notifyRequests.remove(owner + "|" + pid);
                return status(true);
            }
            if ((id = after(path, "api/wishlist/add/")) != null || (id = after(path, "api/wishlist/remove/")) != null) {
                if (user == null) return status(false);
                product(id);
                Set<String> w = wishes.computeIfAbsent(user, u -> new LinkedHashSet<>());
                if (path.contains("/add/")) w.add(id);
                else w.remove(id);
                return status(true);
            }
            if (path.equals("api/register")) return register(str(json, "username"));
            if (path.equals("api/confirm")) return confirm(json);
            if (path.equals("api/logout")) {
                tokens.remove(query(body).get("token"));
                return status(true);
            }
        } else {
            if (path.equals("api/settings")) {
                JsonObject s = cat.seed.getAsJsonObject("settings");
                JsonObject o = new JsonObject();
                o.add("extraUrlList", s.get("extraUrlList"));
                o.add("cities", s.get("cities"));
                return o;
            }
            if (path.equals("api/settings/changed")) {
                String now = str(cat.seed.getAsJsonObject("settings"), "lastChanged");
                JsonObject o = new JsonObject();
                o.addProperty("changed", !now.equals(q.get("lastChanged")));
                o.addProperty("lastChanged", now);
                return o;
            }
            if (path.equals("api/dashboard")) {
                JsonArray out = new JsonArray();
                for (JsonElement g : cat.seed.getAsJsonArray("groups")) {
                    JsonObject o = groupJson(g.getAsJsonObject(), lang);
                    if (g.getAsJsonObject().get("withImage").getAsBoolean()) o.add("products", products(groupProducts(g.getAsJsonObject(), q), lang, owner, null));
                    out.add(o);
                }
                return out;
            }
            if ((id = after(path, "api/dashboard/")) != null) return products(Catalog.page(groupProducts(group(id), q), q, 10), lang, owner, null);
            if (path.equals("api/featured")) {
                JsonArray out = new JsonArray();
                for (JsonElement g : Catalog.page(toList(cat.seed.getAsJsonArray("groups")), q, 5)) {
                    JsonObject o = groupJson(g.getAsJsonObject(), lang);
                    o.add("products", products(Catalog.page(groupProducts(g.getAsJsonObject(), new HashMap<>()), new HashMap<>(), 10), lang, owner, null));
                    out.add(o);
                }
                return out;
            }
            if ((id = after(path, "api/featured/")) != null) return productList(groupProducts(group(id), q), q, lang, owner);
            if (path.equals("api/products") || path.equals("api/presents")) return productList(cat.search(q), q, lang, owner);
            if (path.equals("api/products/count")) {
                JsonObject o = new JsonObject();
                o.addProperty("count", String.valueOf(cat.search(q).size()));
                return o;
            }
            if ((id = after(path, "api/viewed/")) != null) {
                List<Catalog.Product> list = new ArrayList<>();
                for (String pid : viewed.getOrDefault(id, new ArrayList<>())) list.add(cat.products.get(pid));
                // the list screens page it and read an object; the old home's row reads a bare array
                if (q.containsKey("offset")) return productList(list, q, lang, id);
                return products(Catalog.page(list, q, 5), lang, id, null);
            }
            if (path.equals("api/categories")) return cat.categoryTree();
            if ((id = after(path, "api/options/")) != null) {
                JsonArray out = new JsonArray();
                for (JsonObject opt : cat.optionsFor(Catalog.list(id))) out.add(cat.optionJson(opt));
                return out;
            }
            if ((id = after(path, "api/optionValues/")) != null) {
                JsonArray out = new JsonArray();
                for (JsonObject opt : cat.optionsFor(Catalog.list(id))) {
                    if (opt.has("values")) for (JsonElement v : opt.getAsJsonArray("values")) out.add(cat.optionValueJson(opt, v.getAsJsonObject()));
                }
                return out;
            }
            if ((id = after(path, "api/quickOptions/")) != null) return quickOptions(id, q);
            if ((id = after(path, "api/product/")) != null) {
                Catalog.Product p = product(id);
                p.views++;
                if (q.get("devId") != null) {
                    List<String> v = viewed.computeIfAbsent(q.get("devId"), d -> new ArrayList<>());
                    v.remove(id);
                    v.add(0, id);
                }
                return cat.productJson(p, lang, carts.activeAvails(owner), null);
            }
            if (path.equals("api/variants")) {
                Catalog.Product p = product(q.containsKey("parentId") ? q.get("parentId") : q.get("excludeId"));
                List<Catalog.Product> group = cat.variantGroup(p);
                JsonObject o = new JsonObject();
                List<Catalog.Product> others = new ArrayList<>(group);
                others.removeIf(x -> x.id.equals(q.get("excludeId")));
                o.add("products", products(others, lang, owner, null));
                if ("true".equals(q.get("variantOpts"))) o.add("variantOpts", cat.variantOpts(group, q.get("excludeId"), lang));
                return o;
            }
            if ((id = after(path, "api/similar/")) != null) return similar(product(id), lang, owner);
            if ((id = after(path, "api/buyCount/")) != null) {
                Catalog.Product p = product(id);
                JsonObject o = status(true);
                o.addProperty("months", "3");
                if (p.sold > 0) o.addProperty("buyCount", String.valueOf(p.sold));
                else o.addProperty("viewCount", String.valueOf(p.views));
                return o;
            }
            if ((id = after(path, "api/promotions/")) != null) {
                product(id);
                JsonArray out = new JsonArray();
                for (JsonElement p : cat.promotionsOf(id)) out.add(cat.promoJson(p.getAsJsonObject(), lang, carts.activeAvails(owner)));
                return out;
            }
            if ((id = after(path, "api/notify/")) != null) return status(notifyRequests.contains(owner + "|" + id));
            if (path.equals("api/cart/clear")) {
                Carts.Cart c = carts.cart(owner);
                c.lines.clear();
                c.promos.clear();
                c.discountCode = null;
                return status(true);
            }
            if ((id = after(path, "api/cart/promo/")) != null) return discountCode(id, q, lang, user);
            if ((id = after(path, "api/cart/")) != null) {
                Carts.Cart c = carts.cart(id);
                if ("true".equals(q.get("correct"))) carts.correct(c);
                return cartJson(c, lang, user);
            }
            if (path.equals("api/orders")) {
                JsonArray out = new JsonArray();
                List<Carts.Order> list = new ArrayList<>(carts.orders.values());
                for (int i = list.size() - 1; i >= 0; i--) if (carts.visible(list.get(i), owner, user)) out.add(carts.orderJson(list.get(i), lang, false));
                return out;
            }
            if ((id = after(path, "api/order/cloneToCart/")) != null) {
                carts.cloneToCart(order(id, owner, user), carts.cart(owner));
                return status(true);
            }
            if ((id = after(path, "api/orders/delete/")) != null) {
                Carts.Order o = carts.orders.get(id);
                if (o == null) return status(true); // already deleted
                if (!carts.visible(o, owner, user)) throw new Failure(404, "Sargyt tapylmady");
                String st = carts.status(o);
                if (!st.equals("DELIVERED") && !st.equals("CANCELED") && !st.equals("REFUNDED")) return refusal("ru".equals(lang) ? "Заказ ещё не завершён" : "Sargyt entek tamamlanmady");
                carts.orders.remove(id);
                return status(true);
            }
            if ((id = after(path, "api/order/")) != null) return carts.orderJson(order(id, owner, user), lang, true);
            if (path.equals("api/wishlist")) {
                List<Catalog.Product> list = new ArrayList<>();
                if (user != null) for (String pid : wishes.getOrDefault(user, new LinkedHashSet<>())) list.add(cat.products.get(pid));
                return products(Catalog.page(list, q, 20), lang, owner, null);
            }
            if (path.equals("api/profile")) {
                if (user == null) return status(false);
                JsonObject o = status(true);
                o.addProperty("username", user);
                o.addProperty("bal", String.valueOf(carts.balance(user)));
                return o;
            }
            if (path.equals("api/brands")) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject b : cat.brands.values()) if (matches(str(b, "name"), q.get("mask"))) list.add(b);
                JsonArray data = new JsonArray();
                for (JsonObject b : Catalog.page(list, q, 50)) data.add(cat.brandJson(b, true));
                JsonObject o = new JsonObject();
                o.add("data", data);
                o.addProperty("totalCount", list.size());
                return o;
            }
            if (path.equals("api/stores")) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject s : cat.stores.values()) if (matches(tr(s, "name", "tk") + " " + tr(s, "name", "ru"), q.get("mask"))) list.add(s);
                JsonArray out = new JsonArray();
                for (JsonObject s : Catalog.page(list, q, 20)) out.add(cat.merchantStoreJson(s));
                return out;
            }
            if ((id = after(path, "api/store/")) != null) {
                for (JsonObject s : cat.stores.values()) if (id.equals(str(s, "id")) || id.equals(str(s, "code"))) return cat.storeDetail(s, lang);
                throw new Failure(404, "Dükan tapylmady");
            }
            if (path.equals("api/chat/messages") || path.equals("api/chat/userMessages")) {
                List<Message> all = chats.getOrDefault(user != null ? user : q.get("devId"), new ArrayList<>());
                List<Message> newest = new ArrayList<>(all);
                Collections.reverse(newest);
                JsonArray out = new JsonArray();
                for (Message m : Catalog.page(newest, q, 40)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("message", m.text);
                    o.addProperty("isClient", m.isClient);
                    o.addProperty("date", m.date);
                    out.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("messages", out);
                return o;
            }
        }
        throw new Failure(404, "Not found: " + method + " /" + path);
    }

    private static boolean matches(String text, String mask) {
        return mask == null || mask.trim().isEmpty() || text.toLowerCase().contains(mask.trim().toLowerCase());
    }

    private static <T> List<T> toList(Iterable<T> it) {
        List<T> out = new ArrayList<>();
        it.forEach(out::add);
        return out;
    }

    private Catalog.Product product(String id) {
        Catalog.Product p = id == null ? null : cat.products.get(id);
        if (p == null) throw new Failure(404, "Haryt tapylmady");
        return p;
    }

    private Carts.Order order(String id, String owner, String user) {
        Carts.Order o = carts.orders.get(id);
        if (o == null || !carts.visible(o, owner, user)) throw new Failure(404, "Sargyt tapylmady");
        return o;
    }

    private JsonObject group(String id) {
        for (JsonElement g : cat.seed.getAsJsonArray("groups")) if (id.equals(str(g.getAsJsonObject(), "id"))) return g.getAsJsonObject();
        throw new Failure(404, "Sanaw tapylmady");
    }

    private JsonObject groupJson(JsonObject g, String lang) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(g, "id"));
        o.addProperty("withImage", g.get("withImage").getAsBoolean());
        JsonObject d = new JsonObject();
        d.addProperty("name", tr(g, "name", lang));
        o.add("description", d);
        o.addProperty("filterParams", str(g, "filterParams"));
        o.addProperty("categoryCode", str(g, "categoryCode"));
        return o;
    }

    /** A list's products: its own ids when it names them, else its filter, within its category; the request's parameters narrow either. */
    private List<Catalog.Product> groupProducts(JsonObject g, Map<String, String> q) {
        Map<String, String> merged = query(str(g, "filterParams"));
        if (g.has("products")) {
            merged = new LinkedHashMap<>();
            merged.put("childIds", String.join(",", toList(g.getAsJsonArray("products")).stream().map(JsonElement::getAsString).toArray(String[]::new)));
        }
        if (g.has("categoryCode")) merged.put("categoryCode", str(g, "categoryCode"));
        for (Map.Entry<String, String> e : q.entrySet()) if (!e.getKey().equals("offset") && !e.getKey().equals("max")) merged.put(e.getKey(), e.getValue());
        return cat.search(merged);
    }

    private JsonArray products(List<Catalog.Product> list, String lang, String owner, Set<String> storeFilter) {
        JsonArray out = new JsonArray();
        for (Catalog.Product p : list) out.add(cat.productJson(p, lang, carts.activeAvails(owner), storeFilter));
        return out;
    }

    private JsonObject productList(List<Catalog.Product> found, Map<String, String> q, String lang, String owner) {
        JsonObject o = new JsonObject();
        o.add("products", products(Catalog.page(found, q, 20), lang, owner, cat.storeFilter(q)));
        o.addProperty("total", String.valueOf(found.size()));
        if ("true".equals(q.get("searchFacelets"))) cat.facets(o, found, lang);
        return o;
    }

    private JsonArray quickOptions(String categoryId, Map<String, String> q) {
        JsonObject c = cat.categoryById(categoryId);
        if (c == null) throw new Failure(404, "Kategoriýa tapylmady");
        Map<String, String> sq = new HashMap<>();
        sq.put("categoryCode", str(c, "code"));
        List<Catalog.Product> found = cat.search(sq);
        JsonArray out = new JsonArray();
        for (JsonObject opt : cat.optionsFor(Set.of(categoryId))) {
            if (!opt.has("quickFilter") || out.size() >= num(q, "max", 1)) continue;
            JsonArray vals = new JsonArray();
            for (JsonElement v : opt.getAsJsonArray("values")) {
                String code = str(v.getAsJsonObject(), "code");
                if (found.stream().noneMatch(p -> p.o.getAsJsonObject("attrs").has(str(opt, "code")) && code.equals(p.o.getAsJsonObject("attrs").get(str(opt, "code")).getAsString()))) continue;
                JsonObject j = new JsonObject();
                j.addProperty("id", str(v.getAsJsonObject(), "id"));
                j.addProperty("code", code);
                j.add("colorCode", cat.optionValueJson(opt, v.getAsJsonObject()).get("colorCode"));
                j.add("descs", Catalog.names(v.getAsJsonObject()));
                vals.add(j);
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", str(opt, "code"));
            o.addProperty("quickFilter", true);
            o.add("optVals", vals);
            out.add(o);
        }
        return out;
    }

    /** Same leaf category first, then the rest of its parent category, best sellers first. */
    private JsonObject similar(Catalog.Product p, String lang, String owner) {
        List<Catalog.Product> out = new ArrayList<>();
        for (String code : new String[]{p.cat, cat.categoryParent.get(p.cat)}) {
            if (code == null) continue;
            Map<String, String> sq = new HashMap<>();
            sq.put("categoryCode", code);
            sq.put("sort", "popular");
            for (Catalog.Product x : cat.search(sq)) if (x != p && !out.contains(x) && cat.defaultAvail(x, null) != null) out.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("products", products(out.subList(0, Math.min(10, out.size())), lang, owner, null));
        return o;
    }

    // ---- cart, checkout, login ----

    private JsonObject cartJson(Carts.Cart c, String lang, String user) {
        JsonObject delivery = null;
        for (Carts.Order o : carts.orders.values()) if (carts.visible(o, c.owner, user)) delivery = o.delivery;
        if (delivery == null) {
            delivery = carts.emptyDelivery();
            if (user != null && !user.contains("@")) delivery.addProperty("telephone", "+" + user);
        }
        return carts.cartJson(c, lang, user, delivery);
    }

    private JsonObject cartChange(Carts.Cart c, JsonObject json, String lang, String user) {
        if (json.has("shippingType")) {
            if (carts.shippingType(str(json, "shippingType")) == null) throw new Failure(400, "Eltip bermegiň görnüşi nädogry");
            c.shippingType = str(json, "shippingType");
        } else if (json.has("paymentType")) {
            c.paymentType = str(json, "paymentType");
        } else {
            try {
                carts.set(c, str(json, "productAvailabilityId"), str(json, "productPromotionId"), json.get("quantity").getAsInt());
            } catch (IllegalArgumentException | NullPointerException e) {
                throw new Failure(400, "Haryt tapylmady");
            }
        }
        return cartJson(c, lang, user);
    }

    private JsonObject discountCode(String code, Map<String, String> q, String lang, String user) {
        Carts.Cart c = carts.byCode(q.getOrDefault("shoppingCartCode", ""));
        if (c == null) c = carts.cart(q.get("owner"));
        if (carts.discountPercent(code) < 0) return refusal("ru".equals(lang) ? "Промокод неверный" : "Promokod nädogry");
        c.discountCode = code;
        JsonObject o = status(true);
        carts.totals(o, c, user);
        return o;
    }

    private JsonObject checkout(JsonObject json, String user) {
        Carts.Cart c = carts.byCode(str(json, "shoppingCartCode"));
        if (c == null) return refusal("Sebet tapylmady");
        JsonObject d = new JsonObject();
        d.addProperty("name", str(json, "delivery.firstName"));
        d.addProperty("telephone", str(json, "delivery.telephone"));
        d.addProperty("address", str(json, "delivery.address"));
        d.addProperty("description", str(json, "delivery.description"));
        d.addProperty("region", str(json, "deliveryRegion"));
        Carts.Order[] made = new Carts.Order[1];
        String err = carts.checkout(c, user, d, str(json, "discountCode"), made);
        if (err != null) return refusal(err);
        JsonObject o = status(true);
        o.addProperty("orderId", made[0].id);
        o.addProperty("code", made[0].code);
        return o;
    }

    private JsonObject register(String username) {
        if (username == null || !(username.matches("9936\\d{7}") || username.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) return status(false);
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(username, code);
        System.out.println("[shop server] one-time code for " + username + ": " + code);
        return status(true);
    }

    private JsonObject confirm(JsonObject json) {
        String username = json.has("phoneNumber") ? str(json, "phoneNumber") : str(json, "email");
        String code = codes.get(username);
        if (code == null || !code.equals(str(json, "code"))) return status(false);
        codes.remove(username);
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        carts.bonus.putIfAbsent(username, 0);
        String owner = str(json, "owner");
        for (Carts.Order o : carts.orders.values()) if (o.owner.equals(owner) && o.user == null) o.user = username;
        List<Message> anon = chats.remove(owner);
        if (anon != null) chats.computeIfAbsent(username, u -> new ArrayList<>()).addAll(0, anon);
        JsonObject o = status(true);
        o.addProperty("username", username);
        o.addProperty("token_type", "Bearer");
        o.addProperty("access_token", token);
        return o;
    }

    // ---- images and pages ----

    private String page(String name, String lang) {
        boolean ru = "ru".equals(lang);
        String title, text;
        if (name.equals("bonus")) {
            int percent = cat.seed.get("bonusPercent").getAsInt();
            title = ru ? "Бонусная программа" : "Bonus maksatnamasy";
            text = ru ? "С каждого заказа на ваш счёт начисляется " + percent + "% бонусов; 1 бонус = 1 TMT скидки в следующих заказах." : "Her sargytdan hasabyňyza " + percent + "% bonus goşulýar; 1 bonus = indiki sargytlarda 1 TMT arzanladyş.";
        } else if (name.equals("terms")) {
            title = ru ? "Условия использования" : "Ulanyş şertleri";
            text = ru ? "Заказы принимаются на условиях магазина." : "Sargytlar dükanyň şertlerinde kabul edilýär.";
        } else if (name.startsWith("product/") && cat.products.containsKey(name.substring(8))) {
            title = tr(cat.products.get(name.substring(8)).o, "name", lang);
            text = tr(cat.products.get(name.substring(8)).o, "desc", lang);
        } else if (name.startsWith("store/") && cat.stores.containsKey(name.substring(6))) {
            title = tr(cat.stores.get(name.substring(6)), "name", lang);
            text = tr(cat.stores.get(name.substring(6)), "description", lang);
        } else {
            throw new Failure(404, "Not found");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** A 64x64 solid square, written as a PNG by hand, in a colour of its path's own (mid tones, the same path always the same). */
    static byte[] png(String path) {
        int size = 64, hash = path.hashCode();
        byte[] rgb = {(byte) (48 + (hash & 0xFF) % 176), (byte) (48 + (hash >>> 8 & 0xFF) % 176), (byte) (48 + (hash >>> 16 & 0xFF) % 176)};
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int i = 0; i < raw.length; i++) raw[i] = i % (1 + size * 3) == 0 ? 0 : rgb[(i % (1 + size * 3) - 1) % 3];
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
