/*
 * Stand-in for the shop server's carts and orders: one cart per device (owner) with lines per
 * availability and promotion bundles, totals, shipping/payment choice, stock corrections and discount
 * codes; checkout makes an order with one child order per store. Part of the stand-in shop server.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.Catalog.money;
import static shopserver.Catalog.str;
import static shopserver.Catalog.tr;

class Carts {

    static class Cart {
        String owner, code, shippingType, paymentType, discountCode;
        final Map<String, Integer> lines = new LinkedHashMap<>();  // availability id -> quantity
        final Map<String, Integer> promos = new LinkedHashMap<>(); // promotion id -> bundles
    }

    static class ChildOrder {
        String id, code, store, status = "ORDERED", canceledType, canceledDesc;
        final Map<String, Integer> lines = new LinkedHashMap<>();
        final Map<String, Double> prices = new LinkedHashMap<>();
        final Map<String, Integer> promos = new LinkedHashMap<>();
        final Map<String, double[]> promoPrices = new LinkedHashMap<>();
        double subTotal, discount;
    }

    static class Order {
        String id, code, owner, user, status = "ORDERED", date, paymentType, shippingType;
        JsonObject delivery;
        double subTotal, shipping, discount, total;
        final List<ChildOrder> children = new ArrayList<>();
    }

    final Catalog cat;
    final Map<String, Cart> carts = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> bonus = new LinkedHashMap<>(); // username -> bonus balance (1 = 1 TMT)
    private int seq = 100;

    Carts(Catalog cat) {
        this.cat = cat;
    }

    synchronized Cart cart(String owner) {
        return carts.computeIfAbsent(owner, o -> {
            Cart c = new Cart();
            c.owner = o;
            c.code = "CART-" + (++seq);
            return c;
        });
    }

    Cart byCode(String code) {
        for (Cart c : carts.values()) if (c.code.equals(code)) return c;
        return null;
    }

    Set<String> activeAvails(String owner) {
        Cart c = carts.get(owner);
        return c == null ? new HashSet<>() : c.lines.keySet();
    }

    /** Sets a line or bundle to the quantity (0 removes it); a quantity above stock stays and is flagged. */
    void set(Cart c, String availId, String promoId, int quantity) {
        Map<String, Integer> m = availId != null ? c.lines : c.promos;
        String key = availId != null ? availId : promoId;
        if (availId != null && !cat.avails.containsKey(availId)) throw new IllegalArgumentException("availability");
        if (promoId != null && cat.promotion(promoId) == null) throw new IllegalArgumentException("promotion");
        if (quantity <= 0) m.remove(key);
        else m.put(key, quantity);
    }

    int itemsCount(Cart c) {
        return c.lines.size() + c.promos.size();
    }

    int promoStock(JsonObject promo) {
        int min = Integer.MAX_VALUE;
        for (JsonElement id : promo.getAsJsonArray("products")) {
            min = Math.min(min, cat.promoAvail(id).stock);
        }
        return min;
    }

    String promoStore(JsonObject promo) {
        return cat.promoAvail(promo.getAsJsonArray("products").get(0)).store;
    }

    /** Lowers each line to its stock, removing those with none (the app's "correct=true"). */
    void correct(Cart c) {
        for (String id : new ArrayList<>(c.lines.keySet())) {
            int stock = cat.avails.get(id).stock;
            if (c.lines.get(id) > stock) set(c, id, null, stock);
        }
        for (String id : new ArrayList<>(c.promos.keySet())) {
            int stock = promoStock(cat.promotion(id));
            if (c.promos.get(id) > stock) set(c, null, id, stock);
        }
    }

    boolean needsCorrection(Cart c) {
        for (Map.Entry<String, Integer> e : c.lines.entrySet()) if (e.getValue() > cat.avails.get(e.getKey()).stock) return true;
        for (Map.Entry<String, Integer> e : c.promos.entrySet()) if (e.getValue() > promoStock(cat.promotion(e.getKey()))) return true;
        return false;
    }

    double subTotal(Cart c) {
        double sum = 0;
        for (Map.Entry<String, Integer> e : c.lines.entrySet()) sum += cat.avails.get(e.getKey()).effective() * e.getValue();
        for (Map.Entry<String, Integer> e : c.promos.entrySet()) sum += cat.promoPrices(cat.promotion(e.getKey()))[1] * e.getValue();
        return sum;
    }

    JsonObject shippingType(String name) {
        for (JsonElement e : cat.seed.getAsJsonArray("shippingTypes")) if (name != null && name.equals(str(e.getAsJsonObject(), "name"))) return e.getAsJsonObject();
        return null;
    }

    double shipping(String type, double subTotal) {
        JsonObject t = shippingType(type);
        if (t == null || subTotal == 0) return 0;
        return t.has("freeOver") && subTotal >= t.get("freeOver").getAsDouble() ? 0 : t.get("price").getAsDouble();
    }

    int discountPercent(String code) {
        for (JsonElement e : cat.seed.getAsJsonArray("discountCodes")) if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject().get("percent").getAsInt();
        return -1;
    }

    int balance(String user) {
        return user == null ? 0 : bonus.getOrDefault(user, 0);
    }

    /** The discount: the code's percentage of the subtotal, then the user's bonus up to what is left. */
    double discount(Cart c, String user) {
        return byCode(c) + bonusUsed(c, user);
    }

    double byCode(Cart c) {
        return c.discountCode == null ? 0 : Math.round(subTotal(c) * discountPercent(c.discountCode)) / 100.0;
    }

    int bonusUsed(Cart c, String user) {
        return (int) Math.min(balance(user), Math.floor(subTotal(c) - byCode(c)));
    }

    /** subTotal, shipping, discount, total of the cart as money strings. */
    void totals(JsonObject o, Cart c, String user) {
        double sub = subTotal(c), ship = shipping(c.shippingType, sub), disc = discount(c, user);
        o.addProperty("subTotal", money(sub));
        o.addProperty("shipping", money(ship));
        o.addProperty("discount", money(disc));
        o.addProperty("total", money(sub - disc + ship));
    }

    JsonObject cartJson(Cart c, String lang, String user, JsonObject delivery) {
        JsonObject o = new JsonObject();
        o.addProperty("code", c.code);
        totals(o, c, user);
        o.addProperty("bal", String.valueOf(balance(user)));
        o.addProperty("shippingType", c.shippingType);
        o.addProperty("paymentType", c.paymentType);
        JsonArray st = new JsonArray(), pt = new JsonArray();
        for (JsonElement e : cat.seed.getAsJsonArray("shippingTypes")) {
            JsonObject t = e.getAsJsonObject(), x = new JsonObject();
            x.addProperty("name", str(t, "name"));
            x.addProperty("text", tr(t, "text", lang));
            x.addProperty("desc", tr(t, "desc", lang));
            x.addProperty("selected", str(t, "name").equals(c.shippingType));
            st.add(x);
        }
        for (JsonElement e : cat.seed.getAsJsonArray("paymentTypes")) {
            JsonObject t = e.getAsJsonObject(), x = new JsonObject();
            x.addProperty("name", str(t, "name"));
            x.addProperty("text", tr(t, "text", lang));
            x.addProperty("selected", str(t, "name").equals(c.paymentType));
            pt.add(x);
        }
        o.add("shippingTypes", st);
        o.add("paymentTypes", pt);
        o.add("delivery", delivery);
        Map<String, JsonArray> byStore = new LinkedHashMap<>();
        JsonArray all = new JsonArray();
        for (Map.Entry<String, Integer> e : c.lines.entrySet()) {
            Catalog.Avail a = cat.avails.get(e.getKey());
            JsonObject line = line(c.owner, a.id, a, e.getValue(), a.effective(), lang);
            all.add(line);
            JsonArray lines = new JsonArray();
            lines.add(line);
            byStore.computeIfAbsent(a.store, s -> new JsonArray()).add(group("STANDARD", null, null, 0, null, a.stock, e.getValue(), lines));
        }
        for (Map.Entry<String, Integer> e : c.promos.entrySet()) {
            JsonObject promo = cat.promotion(e.getKey());
            JsonArray lines = new JsonArray();
            for (JsonElement id : promo.getAsJsonArray("products")) {
                Catalog.Avail a = cat.promoAvail(id);
                JsonObject line = line(c.owner, "p" + e.getKey() + "-" + a.id, a, e.getValue(), a.effective(), lang);
                lines.add(line);
                all.add(line);
            }
            double promoTotal = cat.promoPrices(promo)[1] * e.getValue();
            byStore.computeIfAbsent(promoStore(promo), s -> new JsonArray()).add(group(str(promo, "type"), tr(promo, "typeText", lang),
                    e.getKey(), e.getValue(), money(promoTotal), promoStock(promo), e.getValue(), lines));
        }
        JsonArray merchants = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byStore.entrySet()) {
            JsonObject m = new JsonObject();
            m.add("store", cat.storeJson(e.getKey(), lang));
            m.add("groupedLineItems", e.getValue());
            merchants.add(m);
        }
        o.add("merchantItems", merchants);
        o.add("lineItems", all);
        o.addProperty("itemsCount", itemsCount(c));
        return o;
    }

    private JsonObject line(String owner, String id, Catalog.Avail a, int quantity, double price, String lang) {
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("quantity", quantity);
        l.addProperty("itemPrice", money(price));
        l.addProperty("subTotal", money(price * quantity));
        l.add("availability", cat.availJson(a, lang, activeAvails(owner)));
        l.add("product", cat.productJson(cat.products.get(a.productId), lang, activeAvails(owner), null));
        return l;
    }

    private JsonObject group(String type, String typeText, String promoId, int promoCount, String promoTotal, int stock, int quantity, JsonArray lines) {
        JsonObject g = new JsonObject();
        g.addProperty("type", type);
        g.addProperty("typeText", typeText);
        g.addProperty("productPromotionId", promoId);
        g.addProperty("promoCount", promoCount);
        g.addProperty("promoTotal", promoTotal);
        boolean correction = quantity > stock;
        g.addProperty("correction", correction);
        g.addProperty("availableType", correction ? (stock <= 0 ? "NOT_IN_STOCK" : "LESS_THAN_ORDERED") : null);
        g.addProperty("availableCount", Math.max(stock, 0));
        for (JsonElement l : lines) {
            l.getAsJsonObject().addProperty("correction", correction);
            l.getAsJsonObject().add("availableType", g.get("availableType"));
            l.getAsJsonObject().addProperty("availableCount", Math.max(stock, 0));
        }
        g.add("lineItems", lines);
        return g;
    }

    /** Makes an order of the cart (one child per store), takes the stock and empties the cart; returns an error or null. */
    synchronized String checkout(Cart c, String user, JsonObject delivery, String discountCode, Order[] made) {
        if (c.lines.isEmpty() && c.promos.isEmpty()) return "Sebet boş";
        if (needsCorrection(c)) return "Harytlaryň sany ammarda ýeterlik däl";
        for (String k : new String[]{"name", "telephone", "address"}) {
            if (str(delivery, k) == null || str(delivery, k).trim().isEmpty()) return "Eltip bermek maglumatlary doly däl";
        }
        if (discountCode != null && !discountCode.isEmpty()) {
            if (discountPercent(discountCode) < 0) return "Promokod nädogry";
            c.discountCode = discountCode;
        }
        if (c.shippingType == null) c.shippingType = str(cat.seed.getAsJsonArray("shippingTypes").get(0).getAsJsonObject(), "name");
        Order o = new Order();
        o.id = String.valueOf(++seq);
        o.code = "A-" + o.id;
        o.owner = c.owner;
        o.user = user;
        o.delivery = delivery;
        o.paymentType = c.paymentType;
        o.shippingType = c.shippingType;
        o.date = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
        o.subTotal = subTotal(c);
        o.shipping = shipping(c.shippingType, o.subTotal);
        int used = bonusUsed(c, user);
        o.discount = byCode(c) + used;
        if (user != null) bonus.put(user, balance(user) - used);
        o.total = o.subTotal - o.discount + o.shipping;
        Map<String, ChildOrder> byStore = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : c.lines.entrySet()) {
            Catalog.Avail a = cat.avails.get(e.getKey());
            ChildOrder ch = child(o, byStore, a.store);
            ch.lines.put(a.id, e.getValue());
            ch.prices.put(a.id, a.effective());
            ch.subTotal += a.effective() * e.getValue();
            a.stock -= e.getValue();
            cat.products.get(a.productId).sold += e.getValue();
        }
        for (Map.Entry<String, Integer> e : c.promos.entrySet()) {
            JsonObject promo = cat.promotion(e.getKey());
            double[] prices = cat.promoPrices(promo);
            ChildOrder ch = child(o, byStore, promoStore(promo));
            ch.promos.put(e.getKey(), e.getValue());
            ch.promoPrices.put(e.getKey(), prices);
            ch.subTotal += prices[1] * e.getValue();
            for (JsonElement id : promo.getAsJsonArray("products")) {
                Catalog.Avail a = cat.promoAvail(id);
                a.stock -= e.getValue();
                cat.products.get(a.productId).sold += e.getValue();
            }
        }
        for (ChildOrder ch : o.children) ch.discount = Math.round(o.discount * ch.subTotal / o.subTotal * 100) / 100.0;
        if (user != null) bonus.merge(user, (int) (o.total * cat.seed.get("bonusPercent").getAsInt() / 100), Integer::sum);
        orders.put(o.id, o);
        c.lines.clear();
        c.promos.clear();
        c.discountCode = null;
        made[0] = o;
        return null;
    }

    private ChildOrder child(Order o, Map<String, ChildOrder> byStore, String store) {
        return byStore.computeIfAbsent(store, s -> {
            ChildOrder ch = new ChildOrder();
            ch.id = String.valueOf(++seq);
            ch.code = o.code + "-" + (o.children.size() + 1);
            ch.store = s;
            o.children.add(ch);
            return ch;
        });
    }

    boolean visible(Order o, String owner, String user) {
        return o.owner.equals(owner) || (user != null && user.equals(o.user));
    }

    String status(Order o) {
        for (ChildOrder ch : o.children) if (!"CANCELED".equals(ch.status)) return o.status;
        return "CANCELED";
    }

    JsonObject orderJson(Order o, String lang, boolean detail) {
        JsonObject statuses = cat.seed.getAsJsonObject("orderStatuses");
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("code", o.code);
        j.addProperty("status", status(o));
        j.addProperty("statusText", tr(statuses, status(o), lang));
        j.addProperty("datePurchased", o.date);
        double total = o.shipping;
        for (ChildOrder ch : o.children) if (!"CANCELED".equals(ch.status)) total += ch.subTotal - ch.discount;
        j.addProperty("total", money(total));
        if (!detail) return j;
        j.addProperty("subTotal", money(o.subTotal));
        j.addProperty("shipping", money(o.shipping));
        j.addProperty("discount", o.discount == 0 ? null : money(o.discount));
        j.add("delivery", o.delivery);
        JsonArray children = new JsonArray();
        for (ChildOrder ch : o.children) {
            JsonObject c = new JsonObject();
            c.addProperty("id", ch.id);
            c.addProperty("code", ch.code);
            c.addProperty("status", ch.status);
            c.addProperty("statusText", tr(statuses, ch.status, lang));
            c.addProperty("isCancelable", "ORDERED".equals(ch.status));
            c.addProperty("subTotal", money(ch.subTotal));
            c.addProperty("discount", ch.discount == 0 ? null : money(ch.discount));
            c.addProperty("total", money(ch.subTotal - ch.discount));
            c.addProperty("canceledType", ch.canceledType);
            c.addProperty("canceledDesc", ch.canceledDesc);
            c.add("store", cat.storeJson(ch.store, lang));
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, Integer> e : ch.lines.entrySet()) {
                JsonArray ps = new JsonArray();
                ps.add(orderProduct(cat.avails.get(e.getKey()).productId, e.getValue(), ch.prices.get(e.getKey()), lang));
                groups.add(orderGroup("STANDARD", null, 0, null, ps));
            }
            for (Map.Entry<String, Integer> e : ch.promos.entrySet()) {
                JsonObject promo = cat.promotion(e.getKey());
                JsonArray ps = new JsonArray();
                for (JsonElement id : promo.getAsJsonArray("products")) {
                    Catalog.Avail a = cat.promoAvail(id);
                    ps.add(orderProduct(id.getAsString(), e.getValue(), a.effective(), lang));
                }
                groups.add(orderGroup(str(promo, "type"), tr(promo, "typeText", lang), e.getValue(), money(ch.promoPrices.get(e.getKey())[1] * e.getValue()), ps));
            }
            c.add("orderProductGroups", groups);
            children.add(c);
        }
        j.add("childOrders", children);
        JsonArray cancel = new JsonArray();
        for (JsonElement e : cat.seed.getAsJsonArray("cancelTypes")) {
            JsonObject t = new JsonObject();
            t.addProperty("name", str(e.getAsJsonObject(), "name"));
            t.addProperty("text", tr(e.getAsJsonObject(), "text", lang));
            cancel.add(t);
        }
        j.add("cancelTypes", cancel);
        return j;
    }

    private JsonObject orderProduct(String productId, int quantity, double price, String lang) {
        JsonObject p = new JsonObject();
        p.addProperty("quantity", quantity);
        p.addProperty("itemPrice", money(price));
        p.addProperty("subTotal", money(price * quantity));
        p.add("product", cat.productJson(cat.products.get(productId), lang, null, null));
        return p;
    }

    private JsonObject orderGroup(String type, String typeText, int promoCount, String promoTotal, JsonArray products) {
        JsonObject g = new JsonObject();
        g.addProperty("type", type);
        g.addProperty("typeText", typeText);
        g.addProperty("promoCount", promoCount);
        g.addProperty("promoTotal", promoTotal);
        g.add("orderProducts", products);
        return g;
    }

    /** Cancels a child order that is still only ordered and puts its stock back. */
    synchronized boolean cancel(ChildOrder ch, String type, String desc) {
        if (!"ORDERED".equals(ch.status)) return false;
        ch.status = "CANCELED";
        ch.canceledType = type;
        ch.canceledDesc = desc;
        for (Map.Entry<String, Integer> e : ch.lines.entrySet()) cat.avails.get(e.getKey()).stock += e.getValue();
        for (Map.Entry<String, Integer> e : ch.promos.entrySet()) {
            for (JsonElement id : cat.promotion(e.getKey()).getAsJsonArray("products")) cat.promoAvail(id).stock += e.getValue();
        }
        return true;
    }

    /** Puts the order's lines and bundles (but those of cancelled child orders) back into the owner's cart. */
    synchronized void cloneToCart(Order o, Cart c) {
        for (ChildOrder ch : o.children) {
            if ("CANCELED".equals(ch.status)) continue;
            for (Map.Entry<String, Integer> e : ch.lines.entrySet()) c.lines.merge(e.getKey(), e.getValue(), Integer::sum);
            for (Map.Entry<String, Integer> e : ch.promos.entrySet()) c.promos.merge(e.getKey(), e.getValue(), Integer::sum);
        }
    }

    JsonObject emptyDelivery() {
        JsonObject d = new JsonObject();
        d.addProperty("name", "");
        d.addProperty("telephone", "");
        d.addProperty("address", "");
        d.add("region", JsonNull.INSTANCE);
        return d;
    }
}
