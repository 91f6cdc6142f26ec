// Stand-in for the app's web service (which can't be had here): the inventory module (suppliers,
// purchase orders, model codes, specifications, IMEI extraction, adding stock, transfers between
// stores, cancelling and accepting them, picking a stock unit for a sale) and the call-log audit.
package mivatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import mivatia.stub.StubServer.ApiError;
import mivatia.stub.StubServer.Part;
import mivatia.stub.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static mivatia.stub.StubServer.a;
import static mivatia.stub.StubServer.bad;
import static mivatia.stub.StubServer.date;
import static mivatia.stub.StubServer.nowSeconds;
import static mivatia.stub.StubServer.now;
import static mivatia.stub.StubServer.nul;
import static mivatia.stub.StubServer.parseDate;
import static mivatia.stub.StubServer.randomHex;
import static mivatia.stub.StubServer.b;
import static mivatia.stub.StubServer.i;
import static mivatia.stub.StubServer.j;
import static mivatia.stub.StubServer.put;
import static mivatia.stub.StubServer.intOrNull;
import static mivatia.stub.StubServer.o;
import static mivatia.stub.StubServer.objs;
import static mivatia.stub.StubServer.s;

final class StockHandlers {
    private StockHandlers() { }

    static final Pattern IMEI = Pattern.compile("(?<!\\d)\\d{15}(?!\\d)");
    static final Pattern SERIAL = Pattern.compile("(?i)(?:s/?n|serial(?:\\s*no\\.?)?)\\s*[:#]?\\s*([A-Z0-9]{6,20})");

    static void register(StubServer s) {
        s.route("GET", "v3/suppliers", r -> { module(r); return s.ok("Suppliers", filter(s, "suppliers", r.q("search"), "full_name", "username", "supplier_id")); });
        s.route("GET", "v3/purchase-orders", r -> purchases(s, r));
        s.route("GET", "v3/device_names", r -> { module(r); return s.ok("Device names", deviceNames(s, r.q("search"))); });
        s.route("GET", "v3/oem_device_models", r -> { module(r); return s.ok("Device models", modelCodes(s, null, r.q("search"))); });
        s.route("GET", "v3/invoice_model_code", r -> { module(r); return s.ok("Model codes", modelCodes(s, purchase(s, r.q("invoice_id")), null)); });
        s.route("GET", "v3/get_device_specifications", r -> specifications(s, r));
        s.route("POST", "v3/extract_imei_and_serial", r -> extract(s, r));
        s.route("POST", "v3/add_device_stock", r -> addStock(s, r));
        s.route("POST", "v3/stock_transfer", r -> transfer(s, r));
        s.route("POST", "v3/cancel_stock_transfer", r -> cancel(s, r));
        s.route("POST", "v3/accept_stock_transfer", r -> accept(s, r));
        s.route("POST", "v3/device_selection_using_inventory", r -> selectUnit(s, r));
        s.route("GET", "v3/extract_top_dialed_contact", r -> topContacts(s, r));
    }

    static void module(Req r) {
        if (!b(r.agent, "enable_inventory_module")) throw new ApiError(403, "The inventory module is not enabled for this agent.");
    }

    static JsonArray filter(StubServer s, String table, String q, String... fields) {
        JsonArray out = new JsonArray();
        s.all(table).filter(x -> q == null || java.util.Arrays.stream(fields).anyMatch(f -> String.valueOf(s(x, f)).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))))
                .forEach(out::add);
        return out;
    }

    /** Ids of the stores and warehouses the agent works in. */
    static Set<Integer> locations(JsonObject agent) {
        Set<Integer> ids = new LinkedHashSet<>();
        objs(a(agent, "assignedStores")).forEach(x -> ids.add(i(x, "id")));
        objs(a(agent, "stores")).forEach(x -> { if (o(x, "group_store") != null) ids.add(i(o(x, "group_store"), "id")); });
        objs(a(agent, "warehouses")).forEach(x -> ids.add(i(x, "id")));
        return ids;
    }

    static JsonObject purchase(StubServer s, String poId) {
        JsonObject po = poId == null ? null : s.find("purchase_orders", p -> poId.equals(s(p, "purchase_order_id")));
        if (po == null) throw new ApiError(404, "Purchase order not found.");
        return po;
    }

    static Object purchases(StubServer s, Req r) {
        module(r);
        String sup = r.q("supplier_id"), po = r.q("purchase_order_id");
        if (sup == null) throw bad("supplier_id", "This field is required.");
        JsonObject supplier = s.find("suppliers", x -> sup.equals(s(x, "supplier_id")) || sup.equals(String.valueOf(i(x, "id"))));
        if (supplier == null) throw new ApiError(404, "Supplier not found.");
        JsonArray out = new JsonArray();
        s.all("purchase_orders").filter(p -> s(supplier, "supplier_id").equals(s(p, "supplier_id")))
                .filter(p -> po == null || s(p, "purchase_order_id").toLowerCase(Locale.ROOT).contains(po.toLowerCase(Locale.ROOT)))
                .forEach(p -> { JsonObject e = p.deepCopy(); e.add("vendor", supplier); out.add(e); });
        return s.ok("Purchase orders", out);
    }

    static JsonArray deviceNames(StubServer s, String q) {
        JsonArray out = new JsonArray();
        s.all("devices").filter(d -> q == null || s(d, "model_name").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))).forEach(d -> {
            JsonObject e = j("id", i(d, "id"), "name", s(d, "model_name"), "model_name", s(d, "model_name"), "oem_name", s(o(d, "oem"), "oem_name"));
            out.add(e);
        });
        return out;
    }

    /** Model codes, of one purchase order (with ordered and received counts) or all of them. */
    static JsonArray modelCodes(StubServer s, JsonObject po, String q) {
        JsonArray out = new JsonArray();
        for (JsonObject m : s.all("model_codes").collect(Collectors.toList())) {
            JsonObject item = po == null ? null : objs(a(po, "items")).stream().filter(x -> s(m, "model_code").equals(s(x, "model_code"))).findFirst().orElse(null);
            if (po != null && item == null) continue;
            JsonObject dev = SaleHandlers.device(s, i(m, "device_id"));
            if (q != null && !(s(m, "model_code") + " " + s(dev, "model_name")).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) continue;
            JsonObject e = j("id", i(m, "id"), "model_code", s(m, "model_code"), "device_model", s(dev, "model_name"),
                    "model_name", s(dev, "model_name"), "oem_name", s(o(dev, "oem"), "oem_name"));
            if (item != null) {
                put(e, "quantity", i(item, "quantity"), "received", received(s, po, s(m, "model_code")));
            }
            out.add(e);
        }
        return out;
    }

    static long received(StubServer s, JsonObject po, String code) {
        return s.all("stock").filter(u -> s(po, "purchase_order_id").equals(s(u, "purchase_order_id")) && code.equals(s(u, "model_code"))).count();
    }

    static Object specifications(StubServer s, Req r) {
        module(r);
        JsonObject po = purchase(s, r.q("invoice_id"));
        String code = r.q("device_model");
        JsonObject item = objs(a(po, "items")).stream().filter(x -> s(x, "model_code").equals(code)).findFirst().orElse(null);
        if (item == null) throw bad("device_model", "This model code is not on the purchase order.");
        JsonObject m = s.find("model_codes", x -> code.equals(s(x, "model_code")));
        JsonObject dev = m == null ? null : SaleHandlers.device(s, i(m, "device_id"));
        JsonArray out = new JsonArray();
        s.all("specifications").filter(sp -> code.equals(s(sp, "model_code"))).forEach(sp -> {
            JsonObject e = sp.deepCopy();
            e.addProperty("model_name", s(dev, "model_name") + " " + s(sp, "name"));
            out.add(e);
        });
        return s.ok("Specifications", out);
    }

    static void checkImei(String field, String imei) {
        if (imei == null || !imei.matches("\\d{15}")) throw bad(field, "An IMEI has exactly 15 digits.");
    }

    static Object extract(StubServer s, Req r) {
        module(r);
        Part img = r.files.get("upload_image");
        if (img == null || img.data().length == 0) throw bad("upload_image", "No file was submitted.");
        String text = new String(img.data(), StandardCharsets.ISO_8859_1);
        Set<String> imeis = new LinkedHashSet<>();
        Matcher m = IMEI.matcher(text);
        while (m.find()) imeis.add(m.group());
        if (imeis.isEmpty()) throw new ApiError(400, "No IMEI could be read from the image.");
        Matcher sn = SERIAL.matcher(text);
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        imeis.forEach(list::add);
        put(d, "imeis", list, "serial", sn.find() ? sn.group(1) : null);
        String tac = imeis.iterator().next().substring(0, 8);
        JsonObject code = s.find("model_codes", x -> tac.equals(s(x, "tac")));
        if (code != null) {
            JsonObject dev = SaleHandlers.device(s, i(code, "device_id"));
            JsonObject pair = j("first", s(o(dev, "oem"), "oem_name"), "second", s(dev, "model_name"));
            put(d, "device_details", pair, "deviceDetails", pair, "model_code", s(code, "model_code"));
        }
        return s.ok("IMEI extracted", d);
    }

    static String field(Req r, String... keys) { return r.f(keys); }

    static Object addStock(StubServer s, Req r) {
        module(r);
        r.body();
        JsonObject po = purchase(s, field(r, "purchase_order_id", "purchaseOrderId", "invoice_id"));
        String code = field(r, "model_code", "modelCode"), imei = field(r, "imei", "imei1"), imei2 = field(r, "imei2");
        String serial = field(r, "serial_number", "serialNumber", "serial");
        Integer spec = intOrNull(field(r, "specification_id", "specificationId", "specification"));
        Integer wh = intOrNull(field(r, "warehouse_id", "warehouseId", "warehouse"));
        JsonObject item = objs(a(po, "items")).stream().filter(x -> s(x, "model_code").equals(code)).findFirst().orElse(null);
        if (item == null) throw bad("model_code", "This model code is not on the purchase order.");
        JsonObject sp = spec == null ? null : s.byId("specifications", spec);
        if (sp == null || !code.equals(s(sp, "model_code"))) throw bad("specification_id", "Choose a specification of this model.");
        if (wh == null || objs(a(r.agent, "warehouses")).stream().noneMatch(x -> i(x, "id") == wh))
            throw bad("warehouse_id", "Choose one of your warehouses.");
        checkImei("imei", imei);
        if (imei2 != null) checkImei("imei2", imei2);
        for (String x : new String[]{imei, imei2})
            if (x != null && (unit(s, x) != null || SaleHandlers.imeiInUse(s, x))) throw bad("imei", "IMEI " + x + " is already in stock.");
        if (received(s, po, code) >= i(item, "quantity"))
            throw new ApiError(400, "All " + i(item, "quantity") + " units of " + code + " on " + s(po, "purchase_order_id") + " are already received.");
        JsonObject m = s.find("model_codes", x -> code.equals(s(x, "model_code")));
        JsonObject u = j("id", s.nextId("stock"), "imei1", imei, "imei2", imei2, "serial", serial, "device_id", i(m, "device_id"),
                "model_code", code, "specification_id", spec, "purchase_order_id", s(po, "purchase_order_id"), "location_id", wh,
                "state", "in_stock");
        s.arr("stock").add(u);
        JsonArray imeis = new JsonArray();
        imeis.add(imei);
        if (imei2 != null) imeis.add(imei2);
        JsonObject out = s.ok(201, "Stock added", null);
        out.add("imeis", imeis);
        return out;
    }

    static JsonObject unit(StubServer s, String imei) {
        return s.find("stock", u -> imei.equals(s(u, "imei1")) || imei.equals(s(u, "imei2")));
    }

    static List<String> imeiList(String v) {
        List<String> l = new ArrayList<>();
        if (v != null) for (String x : v.split("[,\\s]+")) if (!x.isBlank()) l.add(x.trim());
        return l;
    }

    static Object result(StubServer s, String msg, List<String> imeis) {
        JsonObject out = s.ok(msg, null);
        JsonArray a = new JsonArray();
        imeis.forEach(a::add);
        out.add("imeis", a);
        return out;
    }

    static Object transfer(StubServer s, Req r) {
        module(r);
        List<String> imeis = imeiList(r.f("imeis", "imei"));
        if (imeis.isEmpty()) throw bad("imeis", "This field is required.");
        int to = r.needInt("store_id");
        JsonObject store = s.byId("stores", to);
        if (store == null) throw bad("store_id", "Unknown store.");
        Set<Integer> mine = locations(r.agent);
        List<String> errs = new ArrayList<>();
        List<JsonObject> units = new ArrayList<>();
        for (String imei : imeis) {
            JsonObject u = unit(s, imei);
            if (u == null || !mine.contains(i(u, "location_id"))) errs.add(imei + " is not in your stock.");
            else if (!"in_stock".equals(s(u, "state"))) errs.add(imei + " is " + s(u, "state").replace('_', ' ') + ".");
            else if (i(u, "location_id") == to) errs.add(imei + " is already at " + s(store, "name") + ".");
            else units.add(u);
        }
        if (!errs.isEmpty()) throw new ApiError(400, errs);
        Part pod = r.files.get("pod");
        String podPath = pod == null ? null : s.storeMedia("pod", pod.filename(), pod.contentType(), pod.data());
        for (JsonObject u : units) {
            u.addProperty("state", "in_transit");
            u.addProperty("_from", i(u, "location_id"));
            put(u, "_to", to, "_pod", podPath, "_by", r.agentId());
        }
        return result(s, units.size() + " device(s) sent to " + s(store, "name"), imeis);
    }

    static Object cancel(StubServer s, Req r) {
        module(r);
        List<String> imeis = imeiList(r.need("imei"));
        Set<Integer> mine = locations(r.agent);
        List<String> errs = new ArrayList<>();
        for (String imei : imeis) {
            JsonObject u = unit(s, imei);
            if (u == null || !"in_transit".equals(s(u, "state"))) errs.add(imei + " is not in transit.");
            else if (!mine.contains(i(u, "_from"))) errs.add(imei + " was not sent from your store.");
        }
        if (!errs.isEmpty()) throw new ApiError(400, errs);
        for (String imei : imeis) {
            JsonObject u = unit(s, imei);
            u.addProperty("state", "in_stock");
            u.remove("_to");
        }
        return result(s, "Transfer cancelled for " + imeis.size() + " device(s)", imeis);
    }

    static Object accept(StubServer s, Req r) {
        module(r);
        List<String> imeis = imeiList(r.need("imeis"));
        int store = r.needInt("store_id");
        if (!locations(r.agent).contains(store)) throw new ApiError(403, "You do not work at this store.");
        List<String> errs = new ArrayList<>();
        for (String imei : imeis) {
            JsonObject u = unit(s, imei);
            if (u == null || !"in_transit".equals(s(u, "state")) || i(u, "_to") != store) errs.add(imei + " is not on its way to this store.");
        }
        if (!errs.isEmpty()) throw new ApiError(400, errs);
        for (String imei : imeis) {
            JsonObject u = unit(s, imei);
            put(u, "state", "in_stock", "location_id", store);
            u.remove("_to");
        }
        return result(s, imeis.size() + " device(s) received", imeis);
    }

    static JsonObject unitJson(StubServer s, JsonObject u) {
        JsonObject e = j("id", i(u, "id"));
        for (String k : new String[]{"imei1", "imei2", "serial", "model_code"}) e.addProperty(k, s(u, k));
        put(e, "imei", s(u, "imei1"), "device_id", i(u, "device_id"));
        JsonObject dev = SaleHandlers.device(s, i(u, "device_id"));
        put(e, "device_model", s(dev, "model_name"), "model_name", s(dev, "model_name"));
        return e;
    }

    static Object selectUnit(StubServer s, Req r) {
        module(r);
        String imei = r.need("imei");
        AccountHandlers.lead(s, r, r.need("prospect_id"));
        int dev = r.needInt("device_id");
        JsonObject u = unit(s, imei);
        if (u == null || !locations(r.agent).contains(i(u, "location_id"))) throw new ApiError(400, "IMEI " + imei + " is not in your stock.");
        if (!"in_stock".equals(s(u, "state"))) throw new ApiError(400, "IMEI " + imei + " is " + s(u, "state").replace('_', ' ') + ".");
        if (i(u, "device_id") != dev) throw new ApiError(400, "IMEI " + imei + " belongs to another device model.");
        return s.ok("Device available", unitJson(s, u));
    }

    /** The stock unit (by id) the agent may sell as this device, else an error. */
    static JsonObject unitForSale(StubServer s, Req r, String id, int deviceId) {
        module(r);
        Integer n = intOrNull(id);
        JsonObject u = n == null ? null : s.byId("stock", n);
        if (u == null || !locations(r.agent).contains(i(u, "location_id"))) throw new ApiError(404, "Stock unit not found.");
        if (!"in_stock".equals(s(u, "state"))) throw new ApiError(400, "This unit is " + s(u, "state").replace('_', ' ') + ".");
        if (i(u, "device_id") != deviceId) throw new ApiError(400, "This unit is another device model.");
        return u;
    }

    static void sell(StubServer s, JsonObject u, JsonObject order) {
        put(u, "state", "sold", "_order_id", i(order, "id"));
        JsonObject ds = j("id", i(u, "id"), "serial", s(u, "serial"), "is_process_pending", true, "is_sold", true, "is_repair", false,
                "is_returned", false, "imei1", s(u, "imei1"), "imei2", s(u, "imei2"));
        order.add("device_stock", ds);
        JsonObject ps = objs(a(order, "phone_sale")).get(0);
        put(ps, "imei", s(u, "imei1"), "imei2", s(u, "imei2"), "serial", s(u, "serial"));
    }

    static void unsell(StubServer s, JsonObject order) {
        s.all("stock").filter(u -> i(u, "_order_id") == i(order, "id")).forEach(u -> { u.addProperty("state", "in_stock"); u.remove("_order_id"); });
    }

    static Object autoSearch(StubServer s, Req r) {
        int dev = intOrNull(r.var("device_id")) == null ? -1 : intOrNull(r.var("device_id"));
        Set<Integer> mine = locations(r.agent);
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        s.all("stock").filter(u -> i(u, "device_id") == dev && "in_stock".equals(s(u, "state"))).forEach(u -> counts.merge(i(u, "location_id"), 1, Integer::sum));
        int self = counts.entrySet().stream().filter(e -> mine.contains(e.getKey())).mapToInt(Map.Entry::getValue).sum();
        JsonArray others = new JsonArray();
        counts.forEach((loc, n) -> {
            JsonObject st = s.byId("stores", loc);
            if (mine.contains(loc) || st == null) return;
            JsonObject e = j("device_count", n, "id", loc, "name", s(st, "name"), "full_name", s(o(st, "store_manager"), "full_name"),
                    "store_manager", s(o(st, "store_manager"), "full_name"), "ph_number", s(st, "ph_number"), "photo", s(st, "photo"),
                    "store_address", s(st, "store_address"), "store_locality", s(st, "store_locality"));
            others.add(e);
        });
        return s.ok("Stock of this device", j("other_stores", others, "self_device_count", self));
    }

    // ------------------------------------------------------------------ audit

    static Object topContacts(StubServer s, Req r) {
        String imei = r.q("imei");
        if (imei == null) throw bad("imei", "This field is required.");
        boolean known = s.all("orders").filter(o -> SaleHandlers.visible(s, o, r.agent)).flatMap(o -> objs(a(o, "phone_sale")).stream())
                .anyMatch(p -> imei.equals(s(p, "imei")) || imei.equals(s(p, "imei2")));
        if (!known) throw new ApiError(404, "No device with this IMEI on your orders.");
        JsonElement logs = s.obj("call_logs").get(imei);
        Map<String, JsonObject> by = new LinkedHashMap<>();
        Map<String, Integer> calls = new LinkedHashMap<>();
        if (logs != null && logs.isJsonArray()) for (JsonObject c : objs(logs.getAsJsonArray())) {
            if (!"OUTGOING".equalsIgnoreCase(s(c, "type"))) continue;
            String num = s(c, "number");
            calls.merge(num, 1, Integer::sum);
            JsonObject agg = by.computeIfAbsent(num, k -> { JsonObject x = c.deepCopy(); x.addProperty("duration", 0); return x; });
            agg.addProperty("duration", i(agg, "duration") + i(c, "duration"));
            if (Long.parseLong(s(c, "date_raw")) > Long.parseLong(s(agg, "date_raw"))) { agg.addProperty("date_raw", s(c, "date_raw")); agg.addProperty("last_modified_raw", s(c, "last_modified_raw")); }
        }
        JsonArray out = new JsonArray();
        by.values().stream().sorted(Comparator.comparingInt((JsonObject x) -> calls.get(s(x, "number"))).thenComparingInt(x -> i(x, "duration")).reversed())
                .limit(5).forEach(out::add);
        return s.ok(out.isEmpty() ? "No outgoing calls recorded for this device" : "Top dialled contacts", out);
    }
}
