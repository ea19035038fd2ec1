/*
 * Stand-in for the shop server's catalogue: categories, options, brands, stores and products read from
 * seed.json, with product search (filters, sorting, paging, facets), variants, similar products and
 * promotions computed from that data. Part of the stand-in shop server (see ShopServer).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The constructor walks the seed's arrays once, storing each category under its code with a parent
 * link and a depth written into the seed object itself, and indexing brands, stores, products and
 * offers by code or id. Each offer object sits both in its product's list and in the offer map, so
 * a stock change made through either one shows in offer choice, search, facets and product output.
 * Search collects one predicate per query parameter, keeps the products that pass them all in seed
 * order, then sorts them; paging and facets are applied afterwards to that list. The JSON builders
 * read the same maps and pick Turkmen or Russian text per request, using the cheapest in-stock
 * offer, optionally limited to given stores, as a product's default price.
 */
class Catalog {

    /** One offer of a product in a store; stock changes when orders are placed. */
    static class Avail {
        String id, productId, store;
        double price, special;
        int stock;

        double effective() {
            return special > 0 ? special : price;
        }
    }

    static class Product {
        JsonObject o;
        String id, cat, brand;
        List<Avail> avails = new ArrayList<>();
        int views, sold;
    }

    final JsonObject seed;
    final String base;
    final Map<String, JsonObject> categories = new LinkedHashMap<>(); // by code, flattened
    final Map<String, String> categoryParent = new LinkedHashMap<>(); // code -> parent code
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Avail> avails = new LinkedHashMap<>();
    final Map<String, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, JsonObject> stores = new LinkedHashMap<>();

    Catalog(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        for (JsonElement c : seed.getAsJsonArray("categories")) addCategory(c.getAsJsonObject(), null, 1);
        for (JsonElement b : seed.getAsJsonArray("brands")) brands.put(str(b.getAsJsonObject(), "code"), b.getAsJsonObject());
        for (JsonElement s : seed.getAsJsonArray("stores")) stores.put(str(s.getAsJsonObject(), "code"), s.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.o = o;
            p.id = str(o, "id");
            p.cat = str(o, "cat");
            p.brand = str(o, "brand");
            p.views = o.get("views").getAsInt();
            p.sold = o.get("sold").getAsInt();
            for (JsonElement ae : o.getAsJsonArray("avail")) {
                JsonArray a = ae.getAsJsonArray();
                Avail av = new Avail();
                av.id = a.get(0).getAsString();
                av.productId = p.id;
                av.store = a.get(1).getAsString();
                av.price = a.get(2).getAsDouble();
                av.special = a.get(3).getAsDouble();
                av.stock = a.get(4).getAsInt();
                p.avails.add(av);
                avails.put(av.id, av);
            }
            products.put(p.id, p);
        }
    }

    private void addCategory(JsonObject c, String parent, int depth) {
        String code = str(c, "code");
        c.addProperty("depth", depth);
        categories.put(code, c);
        categoryParent.put(code, parent);
        if (c.has("children")) for (JsonElement ch : c.getAsJsonArray("children")) addCategory(ch.getAsJsonObject(), code, depth + 1);
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A seed pair ["tk text", "ru text"] in the asked language (tk unless ru). */
    static String tr(JsonObject o, String key, String lang) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.getAsJsonArray().get("ru".equals(lang) ? 1 : 0).getAsString();
    }

    static String money(double v) {
        return v == 0 ? "0 TMT" : String.format(Locale.US, "%.2f TMT", v);
    }

    String image(String path) {
        return base + "img/" + path + ".png";
    }

    /** The code and all codes below it. */
    Set<String> withDescendants(String code) {
        Set<String> out = new LinkedHashSet<>();
        for (String c : categories.keySet()) {
            for (String x = c; x != null; x = categoryParent.get(x)) {
                if (x.equals(code)) {
                    out.add(c);
                    break;
                }
            }
        }
        return out;
    }

    List<String> ancestors(String code) {
        List<String> out = new ArrayList<>();
        for (String x = categoryParent.get(code); x != null; x = categoryParent.get(x)) out.add(0, x);
        return out;
    }

    JsonObject categoryById(String id) {
        for (JsonObject c : categories.values()) if (id.equals(str(c, "id"))) return c;
        return null;
    }

    // ---- categories, options, brands, stores ----

    /** The tree as the app's category table takes it: every language's name, depth, parents and images. */
    JsonArray categoryTree() {
        JsonArray out = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("categories")) out.add(categoryJson(c.getAsJsonObject(), true));
        return out;
    }

    JsonObject categoryJson(JsonObject c, boolean withChildren) {
        String code = str(c, "code");
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("code", code);
        o.addProperty("name", str(c, "name"));
        o.add("descriptions", names(c));
        o.addProperty("depth", c.get("depth").getAsInt());
        o.addProperty("mfrFilter", c.has("mfrFilter") && c.get("mfrFilter").getAsBoolean());
        o.addProperty("colorCode", c.has("colorCode") ? c.get("colorCode").getAsInt() : 0);
        o.addProperty("imgUrl", image("category/" + code));
        o.addProperty("webImg", image("category/" + code + "-web"));
        JsonArray parents = new JsonArray();
        for (String a : ancestors(code)) parents.add(a);
        o.add("parents", parents);
        if (withChildren) {
            JsonArray children = new JsonArray();
            if (c.has("children")) for (JsonElement ch : c.getAsJsonArray("children")) children.add(categoryJson(ch.getAsJsonObject(), true));
            o.add("children", children);
        }
        return o;
    }

    /** Options that apply to the given category ids: declared on the category or one above it. */
    List<JsonObject> optionsFor(Set<String> categoryIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("options")) {
            JsonObject opt = e.getAsJsonObject();
            for (String id : categoryIds) {
                JsonObject c = categoryById(id);
                if (c != null && appliesTo(opt, str(c, "code"))) {
                    out.add(opt);
                    break;
                }
            }
        }
        return out;
    }

    boolean appliesTo(JsonObject opt, String categoryCode) {
        List<String> line = ancestors(categoryCode);
        line.add(categoryCode);
        for (JsonElement d : opt.getAsJsonArray("categories")) {
            JsonObject c = categoryById(d.getAsString());
            if (c != null && line.contains(str(c, "code"))) return true;
        }
        return false;
    }

    JsonObject optionJson(JsonObject opt) {
        JsonObject o = new JsonObject();
        o.addProperty("id", opt.get("id").getAsLong());
        o.addProperty("code", str(opt, "code"));
        o.addProperty("type", str(opt, "type"));
        o.addProperty("displayOnly", opt.has("displayOnly") && opt.get("displayOnly").getAsBoolean());
        o.addProperty("additional", opt.has("additional") && opt.get("additional").getAsBoolean());
        o.addProperty("minValue", opt.has("minValue") ? opt.get("minValue").getAsDouble() : 0);
        o.addProperty("maxValue", opt.has("maxValue") ? opt.get("maxValue").getAsDouble() : 0);
        o.addProperty("precision", opt.has("precision") ? opt.get("precision").getAsInt() : 0);
        JsonArray cats = new JsonArray();
        for (String code : categories.keySet()) {
            if (appliesTo(opt, code)) {
                JsonObject link = new JsonObject();
                link.addProperty("categoryId", Long.parseLong(str(categories.get(code), "id")));
                cats.add(link);
            }
        }
        o.add("categoryIds", cats);
        o.add("descriptions", descriptions(opt, "name", "title"));
        return o;
    }

    JsonObject optionValueJson(JsonObject opt, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.get("id").getAsLong());
        o.addProperty("code", str(v, "code"));
        o.add("descriptions", names(v));
        JsonArray links = new JsonArray();
        JsonObject link = new JsonObject();
        link.addProperty("optId", opt.get("id").getAsLong());
        links.add(link);
        o.add("optIds", links);
        if (v.has("color")) o.addProperty("colorCode", (int) Long.parseLong("FF" + str(v, "color").substring(1), 16));
        return o;
    }

    /** [{lang, key: value in that language, ...}] in both languages, from a seed entry's keys. */
    static JsonArray descriptions(JsonObject o, String... keys) {
        JsonArray descs = new JsonArray();
        for (String lang : new String[]{"tk", "ru"}) {
            JsonObject d = new JsonObject();
            d.addProperty("lang", lang);
            for (String key : keys) d.addProperty(key, tr(o, key, lang));
            descs.add(d);
        }
        return descs;
    }

    /** [{lang, name}] in both languages from a seed entry's name and nameRu. */
    static JsonArray names(JsonObject v) {
        JsonArray descs = new JsonArray();
        for (String lang : new String[]{"tk", "ru"}) {
            JsonObject d = new JsonObject();
            d.addProperty("lang", lang);
            d.addProperty("name", str(v, "ru".equals(lang) ? "nameRu" : "name"));
            descs.add(d);
        }
        return descs;
    }

    JsonObject optionByCode(String code) {
        for (JsonElement e : seed.getAsJsonArray("options")) if (code.equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        return null;
    }

    JsonObject optionValue(JsonObject opt, String code) {
        if (opt == null || !opt.has("values")) return null;
        for (JsonElement e : opt.getAsJsonArray("values")) if (code.equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        return null;
    }

    JsonObject brandJson(JsonObject b, boolean descriptions) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(b, "id"));
        o.addProperty("code", str(b, "code"));
        o.addProperty("name", str(b, "name"));
        o.addProperty("imageUrl", image("brand/" + str(b, "code")));
        if (descriptions) o.add("descriptions", descriptions(b, "name"));
        return o;
    }

    JsonObject storeJson(String code, String lang) {
        JsonObject s = stores.get(code);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(s, "id"));
        o.addProperty("code", code);
        o.addProperty("name", tr(s, "name", lang));
        o.addProperty("shippingDescription", tr(s, "shippingDescription", lang));
        return o;
    }

    JsonObject merchantStoreJson(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(s, "id"));
        o.addProperty("code", str(s, "code"));
        o.addProperty("imageUrl", image("store/" + str(s, "code")));
        o.add("descriptions", descriptions(s, "name", "description", "address"));
        return o;
    }

    JsonObject storeDetail(JsonObject s, String lang) {
        JsonObject o = new JsonObject();
        o.addProperty("name", tr(s, "name", lang));
        JsonArray groups = new JsonArray();
        for (JsonElement g : s.getAsJsonArray("infoGroups")) {
            JsonObject og = new JsonObject();
            og.addProperty("name", tr(g.getAsJsonObject(), "name", lang));
            og.add("items", g.getAsJsonObject().get("items"));
            groups.add(og);
        }
        o.add("infoGroups", groups);
        return o;
    }

    // ---- products ----

    Avail defaultAvail(Product p, Set<String> storeFilter) {
        Avail best = null;
        for (Avail a : p.avails) {
            if (a.stock <= 0 || (storeFilter != null && !storeFilter.contains(a.store))) continue;
            if (best == null || a.effective() < best.effective()) best = a;
        }
        return best;
    }

    static int discountPercent(Avail a) {
        return a.special > 0 ? (int) Math.round((a.price - a.special) * 100 / a.price) : 0;
    }

    JsonArray promotionsOf(String productId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("promotions")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("products")) {
                if (id.getAsString().equals(productId)) {
                    out.add(e);
                    break;
                }
            }
        }
        return out;
    }

    /** The variant group of a product: its parent (or itself) and that parent's children. */
    List<Product> variantGroup(Product p) {
        Product parent = p.o.has("parentId") ? products.get(str(p.o, "parentId")) : p;
        List<Product> out = new ArrayList<>();
        out.add(parent);
        if (parent.o.has("childIds")) for (String id : str(parent.o, "childIds").split(",")) out.add(products.get(id));
        return out;
    }

    /**
     * Product as the app's models read it. cartAvails: availability ids already in the asker's cart,
     * shown as active; detail adds the attribute groups.
     */
    JsonObject productJson(Product p, String lang, Set<String> cartAvails, Set<String> storeFilter) {
        JsonObject o = new JsonObject();
        String name = tr(p.o, "name", lang);
        o.addProperty("id", p.id);
        o.addProperty("name", name);
        JsonObject desc = new JsonObject();
        desc.addProperty("lang", lang);
        desc.addProperty("name", name);
        desc.addProperty("description", tr(p.o, "desc", lang));
        o.add("description", desc);
        int n = p.o.get("images").getAsInt();
        JsonArray images = new JsonArray(), full = new JsonArray();
        for (int i = 1; i <= n; i++) {
            images.add(image("product/" + p.id + "-" + i));
            full.add(image("product/" + p.id + "-" + i + "-full"));
        }
        JsonObject img = new JsonObject();
        img.addProperty("imageUrl", images.get(0).getAsString());
        img.addProperty("externalUrl", images.get(0).getAsString());
        o.add("image", img);
        o.addProperty("imageUrl", images.get(0).getAsString());
        o.add("images", images);
        o.add("fullImages", full);
        o.add("extraImageUrls", images.deepCopy());
        o.add("extraFullImageUrls", full.deepCopy());
        o.addProperty("d", p.o.has("d") ? p.o.get("d").getAsDouble() : 1.0);
        Avail def = defaultAvail(p, storeFilter);
        o.add("defaultAvailability", def == null ? JsonNull.INSTANCE : availJson(def, lang, cartAvails));
        JsonArray all = new JsonArray();
        double min = Double.MAX_VALUE;
        int inStock = 0;
        for (Avail a : p.avails) {
            if (a.stock <= 0) continue;
            all.add(availJson(a, lang, cartAvails));
            min = Math.min(min, a.effective());
            inStock++;
        }
        o.add("availabilities", all);
        o.addProperty("availableMinPrice", inStock == 0 ? null : money(min));
        o.addProperty("availableStores", String.valueOf(inStock));
        o.addProperty("promoExist", promotionsOf(p.id).size() > 0);
        o.addProperty("newProduct", p.o.has("new") && p.o.get("new").getAsBoolean());
        o.addProperty("variantsExists", variantGroup(p).size() > 1);
        o.addProperty("parentId", str(p.o, "parentId"));
        o.addProperty("childIds", str(p.o, "childIds"));
        JsonArray cats = new JsonArray();
        cats.add(categoryJson(categories.get(p.cat), false));
        o.add("categories", cats);
        JsonObject b = brands.get(p.brand);
        o.add("manufacturer", brandJson(b, false));
        o.addProperty("shareSiteUrl", base + "product/" + p.id);
        o.add("groups", attributeGroups(p, lang));
        return o;
    }

    JsonObject availJson(Avail a, String lang, Set<String> cartAvails) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("price", money(a.price));
        o.addProperty("specialPrice", a.special > 0 ? money(a.special) : null);
        o.addProperty("discountPercent", a.special > 0 ? discountPercent(a) : null);
        o.addProperty("active", cartAvails != null && cartAvails.contains(a.id));
        o.addProperty("shippable", a.stock > 0);
        o.add("store", storeJson(a.store, lang));
        JsonObject d = new JsonObject();
        d.addProperty("name", tr(stores.get(a.store), "name", lang));
        d.addProperty("description", tr(stores.get(a.store), "shippingDescription", lang));
        o.add("description", d);
        return o;
    }

    JsonArray attributeGroups(Product p, String lang) {
        JsonArray attrs = new JsonArray();
        for (Map.Entry<String, JsonElement> e : p.o.getAsJsonObject("attrs").entrySet()) {
            JsonObject opt = optionByCode(e.getKey());
            JsonObject v = optionValue(opt, e.getValue().getAsString());
            JsonObject a = new JsonObject();
            a.addProperty("option", e.getKey());
            a.addProperty("value", v != null ? str(v, "ru".equals(lang) ? "nameRu" : "name") : e.getValue().getAsString());
            a.addProperty("big", false);
            attrs.add(a);
        }
        JsonObject g = new JsonObject();
        g.addProperty("name", "ru".equals(lang) ? "Характеристики" : "Häsiýetnamasy");
        g.add("attrs", attrs);
        JsonArray groups = new JsonArray();
        groups.add(g);
        return groups;
    }

    // ---- search ----

    static Set<String> list(String v) {
        Set<String> out = new LinkedHashSet<>();
        if (v != null) for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static double num(String v, double dflt) {
        try {
            return v == null || v.isEmpty() ? dflt : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    Set<String> storeFilter(Map<String, String> q) {
        Set<String> s = list(q.get("store"));
        return s.isEmpty() ? null : s;
    }

    /** Products matching every filter in the query, sorted as asked (unpaged). */
    List<Product> search(Map<String, String> q) {
        List<Predicate<Product>> tests = new ArrayList<>();
        Set<String> cats = new HashSet<>();
        for (String c : list(q.get("categoryCode"))) cats.addAll(withDescendants(c));
        if (!list(q.get("categoryCode")).isEmpty()) tests.add(p -> cats.contains(p.cat));
        Set<String> mfr = list(q.get("manufacturer"));
        if (!mfr.isEmpty()) tests.add(p -> mfr.contains(p.brand));
        Set<String> st = storeFilter(q);
        if (st != null) tests.add(p -> p.avails.stream().anyMatch(a -> st.contains(a.store)));
        Set<String> ids = list(q.get("childIds"));
        if (!ids.isEmpty()) tests.add(p -> ids.contains(p.id));
        if (q.get("parentId") != null) {
            Product parent = products.get(q.get("parentId"));
            Set<String> group = new HashSet<>();
            if (parent != null) for (Product v : variantGroup(parent)) group.add(v.id);
            tests.add(p -> group.contains(p.id));
        }
        if (q.get("excludeId") != null) tests.add(p -> !p.id.equals(q.get("excludeId")));
        if ("true".equals(q.get("withDiscount"))) tests.add(p -> p.avails.stream().anyMatch(a -> a.stock > 0 && a.special > 0));
        String mask = q.get("mask");
        if (mask != null && !mask.trim().isEmpty()) {
            String m = mask.trim().toLowerCase(Locale.ROOT);
            tests.add(p -> (tr(p.o, "name", "tk") + " " + tr(p.o, "name", "ru") + " " + str(brands.get(p.brand), "name"))
                    .toLowerCase(Locale.ROOT).contains(m));
        }
        for (Map.Entry<String, String> e : q.entrySet()) {
            String k = e.getKey();
            if (!k.startsWith("opts.")) continue;
            String code = k.substring(5);
            if (code.endsWith(".from") || code.endsWith(".to")) {
                boolean from = code.endsWith(".from");
                String opt = code.substring(0, code.lastIndexOf('.'));
                double bound = num(e.getValue(), from ? -Double.MAX_VALUE : Double.MAX_VALUE);
                tests.add(p -> {
                    double v;
                    if (opt.equals("price")) {
                        Avail a = defaultAvail(p, st);
                        if (a == null) return false;
                        v = a.effective();
                    } else {
                        JsonElement x = p.o.getAsJsonObject("attrs").get(opt);
                        if (x == null) return false;
                        v = x.getAsDouble();
                    }
                    return from ? v >= bound : v <= bound;
                });
            } else {
                Set<String> vals = list(e.getValue());
                if (!vals.isEmpty()) tests.add(p -> {
                    JsonElement x = p.o.getAsJsonObject("attrs").get(code);
                    return x != null && vals.contains(x.getAsString());
                });
            }
        }
        List<Product> out = new ArrayList<>();
        for (Product p : products.values()) if (tests.stream().allMatch(t -> t.test(p))) out.add(p);
        sort(out, q.get("sort"), q.get("order"), st);
        return out;
    }

    void sort(List<Product> list, String sort, String order, Set<String> st) {
        if (sort == null) return;
        Comparator<Product> c;
        switch (sort) {
            case "popular":
                c = Comparator.comparingInt(p -> p.sold);
                break;
            case "views":
                c = Comparator.comparingInt(p -> p.views);
                break;
            case "date":
                c = Comparator.comparing(p -> str(p.o, "date"));
                break;
            case "price":
                c = Comparator.comparingDouble(p -> {
                    Avail a = defaultAvail(p, st);
                    return a == null ? Double.MAX_VALUE : a.effective();
                });
                break;
            case "discountPercent":
                c = Comparator.comparingInt(p -> {
                    Avail a = defaultAvail(p, st);
                    return a == null ? -1 : discountPercent(a);
                });
                break;
            default:
                return;
        }
        list.sort("asc".equalsIgnoreCase(order) ? c : c.reversed());
    }

    static <T> List<T> page(List<T> all, Map<String, String> q, int dfltMax) {
        int offset = (int) num(q.get("offset"), 0), max = (int) num(q.get("max"), dfltMax);
        if (offset >= all.size()) return new ArrayList<>();
        return all.subList(offset, Math.min(all.size(), offset + max));
    }

    /** Facets over a result: its leaf categories, stores, manufacturers and the option values present. */
    void facets(JsonObject out, List<Product> found, String lang) {
        Map<String, Integer> cats = new LinkedHashMap<>();
        Set<String> st = new LinkedHashSet<>(), mf = new LinkedHashSet<>();
        Set<Long> vals = new LinkedHashSet<>();
        boolean discount = false;
        for (Product p : found) {
            cats.merge(p.cat, 1, Integer::sum);
            mf.add(p.brand);
            for (Avail a : p.avails) {
                if (a.stock > 0) st.add(a.store);
                discount |= a.stock > 0 && a.special > 0;
            }
            for (Map.Entry<String, JsonElement> e : p.o.getAsJsonObject("attrs").entrySet()) {
                JsonObject v = optionValue(optionByCode(e.getKey()), e.getValue().getAsString());
                if (v != null) vals.add(v.get("id").getAsLong());
            }
        }
        JsonArray c = new JsonArray();
        for (Map.Entry<String, Integer> e : cats.entrySet()) {
            JsonObject cat = categories.get(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("id", str(cat, "id"));
            o.addProperty("code", e.getKey());
            o.addProperty("name", str(cat, "ru".equals(lang) ? "nameRu" : "name"));
            o.addProperty("docCount", e.getValue());
            c.add(o);
        }
        out.add("categories", c);
        JsonArray s = new JsonArray();
        for (String code : st) s.add(storeJson(code, lang));
        out.add("stores", s);
        JsonArray m = new JsonArray();
        for (String code : mf) m.add(brandJson(brands.get(code), false));
        out.add("manufacturers", m);
        JsonArray v = new JsonArray();
        for (Long id : vals) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            v.add(o);
        }
        out.add("optionVals", v);
        out.addProperty("discountFilterSupport", discount);
    }

    /** variantsUrl: the other products of the group and, per differing option, a chip for each variant. */
    JsonArray variantOpts(List<Product> group, String selectedId, String lang) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("options")) {
            JsonObject opt = e.getAsJsonObject();
            String code = str(opt, "code");
            Set<String> distinct = new HashSet<>();
            for (Product p : group) {
                JsonElement x = p.o.getAsJsonObject("attrs").get(code);
                distinct.add(x == null ? null : x.getAsString());
            }
            if (distinct.size() < 2 || !opt.has("values")) continue;
            boolean color = code.equals("color");
            JsonArray vals = new JsonArray();
            for (Product p : group) {
                JsonElement x = p.o.getAsJsonObject("attrs").get(code);
                if (x == null) continue;
                JsonObject v = optionValue(opt, x.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("value", x.getAsString());
                o.addProperty("text", v == null ? x.getAsString() : str(v, "ru".equals(lang) ? "nameRu" : "name"));
                o.addProperty("img", v == null ? null : str(v, "color"));
                o.addProperty("hasColor", color);
                o.addProperty("selected", p.id.equals(selectedId));
                o.addProperty("productId", p.id);
                vals.add(o);
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("option", code);
            vo.addProperty("hasColor", color);
            vo.add("vals", vals);
            out.add(vo);
        }
        return out;
    }

    /** Promotion as the product screen shows it: all its products, their sum and the sum less the free one. */
    JsonObject promoJson(JsonObject promo, String lang, Set<String> cartAvails) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(promo, "id"));
        o.addProperty("type", str(promo, "type"));
        o.addProperty("typeText", tr(promo, "typeText", lang));
        double[] prices = promoPrices(promo);
        o.addProperty("price", money(prices[0]));
        o.addProperty("specialPrice", money(prices[1]));
        o.addProperty("discountPercent", (int) Math.round((prices[0] - prices[1]) * 100 / prices[0]));
        int i = 1;
        for (JsonElement id : promo.getAsJsonArray("products")) o.add("product" + i++, productJson(products.get(id.getAsString()), lang, cartAvails, null));
        return o;
    }

    /** A bundle takes each product's first offer. */
    Avail promoAvail(JsonElement productId) {
        return products.get(productId.getAsString()).avails.get(0);
    }

    /** [full price, promotion price]: the cheapest product of the bundle is free. */
    double[] promoPrices(JsonObject promo) {
        double sum = 0, min = Double.MAX_VALUE;
        for (JsonElement id : promo.getAsJsonArray("products")) {
            double v = promoAvail(id).effective();
            sum += v;
            min = Math.min(min, v);
        }
        return new double[]{sum, sum - min};
    }

    JsonObject promotion(String id) {
        for (JsonElement e : seed.getAsJsonArray("promotions")) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }
}
