// Stand-in for the app's web service (which can't be had here): eligible devices, credit and cash-sale
// orders, cash and online-vendor payments, refunds, enrolment, lock/unlock/status, agreements, SIM
// approval, activation, manual approval, release, order lists, receipts and order deletion.
package mivatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import mivatia.stub.StubServer.ApiError;
import mivatia.stub.StubServer.Part;
import mivatia.stub.StubServer.Raw;
import mivatia.stub.StubServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
import static mivatia.stub.StubServer.d;
import static mivatia.stub.StubServer.digits;
import static mivatia.stub.StubServer.i;
import static mivatia.stub.StubServer.j;
import static mivatia.stub.StubServer.put;
import static mivatia.stub.StubServer.intOrNull;
import static mivatia.stub.StubServer.money;
import static mivatia.stub.StubServer.o;
import static mivatia.stub.StubServer.objs;
import static mivatia.stub.StubServer.s;

final class SaleHandlers {
    private SaleHandlers() { }

    static void register(StubServer s) {
        s.route("GET", "v3/eligible-devices", r -> eligibleDevices(s, r));
        s.route("GET", "v3/auto_search_by_device/{device_id}", r -> StockHandlers.autoSearch(s, r));
        s.route("POST", "v3/fixed-order", r -> placeOrder(s, r, null, false));
        s.route("POST", "v3/fixed-order/inventory/{id}", r -> placeOrder(s, r, r.var("id"), false));
        s.route("POST", "v3/custom-order", r -> placeOrder(s, r, null, true));
        s.route("POST", "v3/custom-order/inventory/{id}", r -> placeOrder(s, r, r.var("id"), true));
        s.route("DELETE", "v3/fixed-order", r -> deleteOrder(s, r));
        s.route("POST", "v3/payment", r -> cashPayment(s, r));
        s.route("POST", "v3/vendor", r -> vendorPayment(s, r));
        s.route("GET", "v3/device-model/{order_id}", r -> deviceModels(s, r));
        s.route("POST", "v3/enroll-device", r -> enroll(s, r));
        s.route("DELETE", "v3/enroll-device", r -> unenroll(s, r));
        s.route("GET", "v3/lock/{prospect_id}/{order_id}/{device_id}", r -> control(s, r, "LOCKED"));
        s.route("GET", "v3/unlock/{prospect_id}/{order_id}/{device_id}", r -> control(s, r, "UNLOCKED"));
        s.route("GET", "v3/check-status/{prospect_id}/{order_id}/{device_id}", r -> control(s, r, null));
        s.route("GET", "v3/apply/{prospect_id}/{order_id}/{id}", r -> applyChanges(s, r));
        s.route("GET", "v3/download-agreement/{order_id}", r -> agreement(s, r));
        s.route("GET", "v3/agreement_validation_points", r -> s.ok("Agreement terms", s.arr("agreement_terms")));
        s.route("POST", "v3/generate_signed_agreement", r -> signedAgreement(s, r));
        s.route("GET", "v3/payment-history/{prospect_id}/{order_id}", r -> history(s, r));
        s.route("POST", "v3/refund/lead/{leadId}/order/{orderId}/payment/{paymentId}", r -> refund(s, r));
        s.route("POST", "v3/activate-phone", r -> activate(s, r));
        s.route("POST", "v3/activate_order_manually/{id}", r -> approve(s, r));
        s.route("POST", "v3/release-device", r -> release(s, r));
        s.route("GET", "v3/approve-reject-sim/{order_id}", r -> s.ok("SIM details", sims(s, order(s, r, r.var("order_id")))));
        s.route("POST", "v3/approve-reject-sim/{order_id}", r -> simAction(s, r));
        s.route("GET", "v3/devices_autocomplete", r -> { cashModule(r); return s.ok("Devices", cashDevices(s)); });
        s.route("POST", "v3/place_order_cash_sale", r -> cashOrder(s, r, null));
        s.route("POST", "v3/place_order_cash_sale/inventory/{id}", r -> cashOrder(s, r, r.var("id")));
        s.route("GET", "v3/get_lead_sale_order", r -> listOrders(s, r));
        s.route("GET", "v3/get_lead_sale_order/{id}", r -> leadOrders(s, r));
        s.route("GET", "v3/cash_sale_order-details/{id}", r -> s.ok("Order", order(s, r, r.var("id"))));
        s.route("GET", "v3/download-receipt/{id}", r -> receipt(s, r));
    }

    // ------------------------------------------------------------------ catalogue

    static JsonObject currency(StubServer s) { return s.obj("currency"); }

    static JsonObject device(StubServer s, int id) { return s.byId("devices", id); }

    /** A copy of o whose media path under k is an absolute address. */
    static JsonObject withUrl(StubServer s, JsonObject o, String k) {
        JsonObject c = o.deepCopy();
        if (s(o, k) != null) c.addProperty(k, s.url(s(o, k)));
        return c;
    }

    static JsonObject pkg(StubServer s, JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject c = new JsonObject(), cur = currency(s);
        put(c, "id", i(cur, "id"), "cr_code", s(cur, "cr_code"), "cr_prefix", s(cur, "cr_prefix"));
        o.add("currency", c);
        if (!o.has("updated")) o.addProperty("updated", now());
        return o;
    }

    /** The device-pricing entries open to this lead: still valid, and for a high-risk lead only high-risk packages. */
    static List<JsonObject> eligible(StubServer s, JsonObject lead, String q) {
        boolean risky = b(lead, "high_risk");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.all("device_pricing").collect(Collectors.toList())) {
            JsonObject dev = device(s, i(p, "device_id"));
            LocalDate till = parseDate(s(p, "valid_till_date"));
            if (dev == null || (dev.has("status") && !b(dev, "status")) || (till != null && till.isBefore(LocalDate.now()))) continue;
            if (q != null) {
                String hay = (s(dev, "model_name") + " " + s(o(dev, "oem"), "oem_name") + " " + s(dev, "device_slug")).toLowerCase(Locale.ROOT);
                if (!hay.contains(q.toLowerCase(Locale.ROOT))) continue;
            }
            JsonArray pkgs = new JsonArray();
            for (JsonElement id : a(p, "package_ids")) {
                JsonObject pk = s.byId("packages", id.getAsInt());
                if (pk != null && (!risky || b(pk, "high_risk"))) pkgs.add(pkg(s, pk));
            }
            JsonArray custom = new JsonArray();
            for (JsonElement id : a(p, "custom_package_ids")) {
                JsonObject cp = s.byId("custom_packages", id.getAsInt());
                if (cp != null && (!risky || b(cp, "high_risk"))) custom.add(cp);
            }
            if (pkgs.isEmpty() && custom.isEmpty()) continue;
            JsonObject e = j("id", i(p, "id"), "currency", s(currency(s), "cr_prefix"), "max_retail_price", s(p, "max_retail_price"),
                    "valid_till_date", s(p, "valid_till_date"), "device", withUrl(s, dev, "photo"), "package", pkgs, "custom_package", custom,
                    "payment_mode", a(p, "payment_mode"));
            out.add(e);
        }
        return out;
    }

    static Object eligibleDevices(StubServer s, Req r) {
        JsonObject lead = AccountHandlers.lead(s, r, r.q("prospect_id"));
        return s.ok("Eligible devices", s.page(eligible(s, lead, r.q("search")), intOrNull(r.q("page")), 10));
    }

    static JsonArray cashDevices(StubServer s) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.all("cash_sale_devices").collect(Collectors.toList())) {
            JsonObject e = c.deepCopy();
            put(e, "device", device(s, i(c, "device_id")), "currency", currency(s));
            out.add(e);
        }
        return out;
    }

    static void cashModule(Req r) {
        if (!b(r.agent, "enable_cash_sale_module")) throw new ApiError(403, "The cash sale module is not enabled for this agent.");
    }

    // ------------------------------------------------------------------ orders

    static boolean visible(StubServer s, JsonObject order, JsonObject agent) {
        JsonObject lead = s.byId("leads", i(order, "_lead_id"));
        return lead != null && AccountHandlers.visible(lead, i(agent, "id")) || manages(agent, i(order, "_store_id"));
    }

    static boolean manages(JsonObject agent, int storeId) {
        return b(agent, "isStoreManger") && objs(a(agent, "assignedStores")).stream().anyMatch(x -> i(x, "id") == storeId);
    }

    /** An order by its order_id, order_sr_id or numeric id, if the agent may see it; else 404. */
    static JsonObject order(StubServer s, Req r, String ref) {
        if (ref == null) throw bad("order_id", "This field is required.");
        Integer n = intOrNull(ref);
        JsonObject o = s.find("orders", x -> ref.equals(s(x, "order_id")) || ref.equals(s(x, "order_sr_id")) || (n != null && ref.matches("\\d+") && i(x, "id") == n));
        if (o == null || !visible(s, o, r.agent)) throw new ApiError(404, "Order not found.");
        return o;
    }

    static void sameLead(JsonObject order, String prospectId) {
        if (prospectId != null && !prospectId.equals(String.valueOf(i(order, "_lead_id"))))
            throw new ApiError(400, "The order does not belong to this customer.");
    }

    static JsonObject prospect(StubServer s, JsonObject lead) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"id", "date_of_birth", "email", "first_name", "full_phones", "gender", "last_name", "middle_name", "photo", "lead_type"})
            if (lead.has(k)) p.add(k, lead.get(k));
        for (String k : new String[]{"is_email_verified", "is_ph_number_verified", "is_whatsapp_number_verified", "kyc_completed"}) p.addProperty(k, b(lead, k));
        for (String k : new String[]{"monthly_income", "monthly_installments", "monthly_saving"}) p.addProperty(k, money(d(lead, k)));
        JsonObject city = o(lead, "city");
        if (city != null) p.add("city", city); else p.add("city", new JsonObject());
        return withUrl(s, p, "photo");
    }

    static JsonObject store(StubServer s, JsonObject agent) {
        List<JsonObject> assigned = objs(a(agent, "assignedStores"));
        if (!assigned.isEmpty()) return assigned.get(0);
        JsonObject gs = objs(a(agent, "stores")).stream().map(x -> o(x, "group_store")).filter(x -> x != null).findFirst().orElse(null);
        return gs == null ? null : s.byId("stores", i(gs, "id"));
    }

    static JsonObject newOrder(StubServer s, Req r, JsonObject lead, JsonObject dev, String mode) {
        JsonObject o = new JsonObject();
        int id = s.nextId("orders", (int) s.setting("first_order_id", 1001));
        JsonObject st = store(s, r.agent);
        String prefix = st != null && s(st, "order_prefix") != null ? s(st, "order_prefix") : "SO";
        put(o, "id", id, "order_id", "SO" + (100000 + id), "order_sr_id", prefix + "-" + String.format("%06d", id),
                "order_started_on", date(LocalDate.now()), "created_on", now(), "prospect_id", prospect(s, lead),
                "device", withUrl(s, dev, "photo"));
        JsonArray pdm = new JsonArray();
        if (o(dev, "phonedevicemodel") != null) pdm.add(o(dev, "phonedevicemodel"));
        put(o, "phone_device_model", pdm, "device_tags", s(dev, "model_name"), "currency_prefix", s(currency(s), "cr_prefix"));
        JsonArray sale = new JsonArray();
        JsonObject ps = j("id", id, "device_id", String.valueOf(i(dev, "id")), "controller", new JsonArray(), "controller_mapped", false);
        sale.add(ps);
        put(o, "phone_sale", sale, "controller_data", new JsonArray(), "emi_schedule", new JsonArray(), "logs", new JsonArray(),
                "store", st == null ? nul() : st);
        JsonArray managers = new JsonArray();
        if (st != null && o(st, "store_manager") != null) managers.add(o(st, "store_manager"));
        put(o, "store_manager", managers, "vendors_list", s.arr("payment_vendors"), "mode", mode, "prorated_advance", "0.00",
                "prorated_advance_paid", true, "skip_agreement_upload", b(r.agent, "skip_agreement_upload") || "CASH-SALE".equals(mode));
        for (String k : new String[]{"upfront_amount_paid", "device_activated", "all_controller_activated", "userSignedFileUploaded", "repayment_completed", "pending_activation", "is_approved"})
            o.addProperty(k, false);
        put(o, "_lead_id", i(lead, "id"), "_agent_id", r.agentId(), "_store_id", st == null ? 0 : i(st, "id"));
        return o;
    }

    /** Builds the instalment plan: count instalments of the given amount, every diffDays from first. */
    static void schedule(JsonObject o, double upfront, double installment, int count, int diffDays, LocalDate first) {
        JsonArray emi = new JsonArray();
        for (int k = 0; k < count; k++) {
            JsonObject e = j("id", i(o, "id") * 1000 + k + 1, "sr_order", k + 1,
                    "due_date", date(first.plusDays((long) diffDays * k)), "fully_paid_date", nul(), "is_paid", false,
                    "payable_amount", money(installment));
            emi.add(e);
        }
        o.add("emi_schedule", emi);
        double total = upfront + installment * count;
        put(o, "installment", money(installment), "installment_amount", money(installment), "upfront_amount", money(upfront),
                "total_upfront_amount", money(upfront), "total_tenure", count,
                "first_installment_date", count > 0 ? date(first) : null, "total_repayment_amount", money(total),
                "total_payable_amount", money(total));
    }

    static Object placeOrder(StubServer s, Req r, String stockId, boolean custom) {
        JsonObject body = r.body();
        JsonObject lead = AccountHandlers.lead(s, r, s(body, "crn_prospect"));
        int devId = i(body, "crn_device"), pkgId = i(body, "crn_package");
        JsonObject pricing = s.find("device_pricing", p -> i(p, "device_id") == devId);
        JsonObject dev = device(s, devId);
        if (dev == null || pricing == null) throw bad("crn_device", "This device is not on sale.");
        boolean offered = eligible(s, lead, null).stream().filter(e -> i(e, "id") == i(pricing, "id"))
                .flatMap(e -> objs(a(e, custom ? "custom_package" : "package")).stream()).anyMatch(p -> i(p, "id") == pkgId);
        if (!offered) throw bad("crn_package", "This package is not offered to this customer for this device.");
        if (s.all("orders").anyMatch(x -> i(x, "_lead_id") == i(lead, "id") && !b(x, "repayment_completed") && "credit".equals(s(x, "mode"))))
            throw new ApiError(400, "The customer already has an open credit order.");
        JsonObject unit = stockId == null ? null : StockHandlers.unitForSale(s, r, stockId, devId);
        JsonObject o = newOrder(s, r, lead, dev, "credit");
        double mrp = d(pricing, "max_retail_price");
        o.addProperty("MRP", money(mrp));
        JsonObject p;
        if (!custom) {
            p = pkg(s, s.byId("packages", pkgId));
            int diff = Math.max(1, i(p, "repayment_diff"));
            LocalDate first = LocalDate.now().plusDays(diff);
            schedule(o, d(p, "upfront_payment"), d(p, "installment_amount"), i(p, "total_tenure"), diff, first);
        } else {
            p = s.byId("custom_packages", pkgId).deepCopy();
            // emi_schedule is the id of one of the device's payment modes (w, m, d); the package gives its tenure.
            JsonObject pm = objs(a(pricing, "payment_mode")).stream().filter(m -> i(m, "id") == i(body, "emi_schedule")).findFirst().orElse(null);
            String type = pm == null ? "" : s(pm, "type").toLowerCase(Locale.ROOT);
            int count = i(p, "w".equals(type) ? "total_week_tenure" : "m".equals(type) ? "total_month_tenure" : "total_day_tenure");
            if (pm == null || count <= 0) throw bad("emi_schedule", "Choose a repayment plan this package offers.");
            double upfront = d(body, "upfront_amount"), minUp = d(p, "minimum_upfront") > 0 ? d(p, "minimum_upfront")
                    : mrp * d(p, "minimum_upfront_percentage") / 100 + d(p, "bundle_deposite_payment");
            if (upfront < Math.floor(minUp)) throw bad("upfront_amount", "The upfront amount must be at least " + money(minUp) + ".");
            LocalDate first = parseDate(s(body, "first_installment_date"));
            if (first == null) throw bad("first_installment_date", "Enter a valid date.");
            // Discount and interest are percentages: the discount off the price, the interest on what is left.
            double credit = mrp * (1 - d(p, "discount") / 100) * (1 + d(p, "interest") / 100) + d(p, "total_service_bundles");
            int days = "m".equals(type) ? 30 : "w".equals(type) ? 7 : 1;
            schedule(o, upfront, Math.ceil((credit - upfront) / count * 100) / 100, count, days, first);
            put(o, "prorated_advance", money(d(body, "prorated_amount")), "prorated_advance_paid", d(body, "prorated_amount") <= 0);
            LocalDate started = parseDate(s(body, "order_started_on"));
            if (started != null) o.addProperty("order_started_on", date(started));
        }
        JsonObject ap = j("currency", o(p, "currency") == null ? pkg(s, new JsonObject()).get("currency") : o(p, "currency"),
                "high_risk", b(p, "high_risk"), "id", pkgId, "package_name", s(p, "package_name"), "status", true);
        put(o, "applied_package", ap, "package", p);
        if (unit != null) StockHandlers.sell(s, unit, o);
        refresh(s, o);
        s.arr("orders").add(o);
        return s.ok(201, "Order placed successfully", j("order_pk", i(o, "id"), "order_id", s(o, "order_id"), "order_date", s(o, "created_on"),
                "applied_package_id", pkgId, "applied_package_type", custom ? "custom" : s(p, "package_type"),
                "applied_package_name", s(p, "package_name")));
    }

    static Object cashOrder(StubServer s, Req r, String stockId) {
        cashModule(r);
        JsonObject lead = AccountHandlers.lead(s, r, r.need("prospect_id"));
        int devId = r.needInt("device_id"), pkgId = r.needInt("package_id"), pricingId = r.needInt("device_pricing_id");
        JsonObject entry = s.byId("cash_sale_devices", pricingId);
        if (entry == null || i(entry, "device_id") != devId) throw bad("device_pricing_id", "No cash price for this device.");
        if (objs(a(entry, "cash_sale_package_id")).stream().noneMatch(p -> i(p, "id") == pkgId))
            throw bad("package_id", "This package is not offered with this device.");
        JsonObject unit = null;
        String imei, imei2, serial;
        if (stockId != null) {
            unit = StockHandlers.unitForSale(s, r, stockId, devId);
            imei = s(unit, "imei1"); imei2 = s(unit, "imei2"); serial = s(unit, "serial");
        } else {
            imei = r.need("imei"); imei2 = r.f("imei2"); serial = r.f("serial");
            StockHandlers.checkImei("imei", imei);
            if (imei2 != null) StockHandlers.checkImei("imei2", imei2);
            if (imeiInUse(s, imei) || (imei2 != null && imeiInUse(s, imei2))) throw bad("imei", "This IMEI is already on another order.");
        }
        JsonObject dev = device(s, devId);
        JsonObject o = newOrder(s, r, lead, dev, "CASH-SALE");
        double price = d(entry, "cash_price");
        JsonObject cp = j("cr_prefix", s(currency(s), "cr_prefix"), "cash-price", price);
        put(o, "cash_price", cp, "MRP", money(price));
        schedule(o, price, 0, 0, 1, LocalDate.now());
        JsonObject p = objs(a(entry, "cash_sale_package_id")).stream().filter(x -> i(x, "id") == pkgId).findFirst().orElseThrow();
        JsonObject ap = j("currency", pkg(s, new JsonObject()).get("currency"), "high_risk", false, "id", pkgId,
                "package_name", s(p, "name"), "status", true);
        o.add("applied_package", ap);
        JsonObject ps = objs(a(o, "phone_sale")).get(0);
        put(ps, "imei", imei, "imei2", imei2, "serial", serial);
        if (unit != null) StockHandlers.sell(s, unit, o);
        enrolCash(s, o, ps);
        refresh(s, o);
        s.arr("orders").add(o);
        return s.ok(201, "Cash sale order placed", j("serial", serial, "imei", imei, "imei2", imei2, "device_model", s(dev, "model_name"), "sale_order", i(o, "id")));
    }

    /**
     * The cash sale's "Enroll device" step places the order with the phone's IMEIs, and the phone is enrolled with the
     * lock controller by them: the order carries the controller (its status can be checked, and the device is released
     * once paid).
     */
    static void enrolCash(StubServer s, JsonObject o, JsonObject ps) {
        JsonObject cd = j("id", i(o, "id"), "controller", controller(s));
        a(o, "controller_data").add(cd);
        enrolPhone(s, o, cd, s(ps, "imei"), s(ps, "imei2"), s(ps, "serial"));
    }

    static boolean imeiInUse(StubServer s, String imei) {
        return s.all("orders").flatMap(o -> objs(a(o, "phone_sale")).stream())
                .anyMatch(p -> imei.equals(s(p, "imei")) || imei.equals(s(p, "imei2")));
    }

    /** Recomputes payment state, instalments, controller flags and the status text from the order's payments. */
    static void refresh(StubServer s, JsonObject o) {
        int oid = i(o, "id");
        double paid = s.all("payments").filter(p -> i(p, "_order_id") == oid && !b(p, "_refunded")).mapToDouble(p -> d(p, "payment_received")).sum();
        double upfront = d(o, "upfront_amount");
        o.addProperty("upfront_amount_paid", paid + 0.005 >= upfront);
        double left = paid - upfront, cum = 0;
        String next = null;
        boolean all = true;
        for (JsonObject e : objs(a(o, "emi_schedule"))) {
            cum += d(e, "payable_amount");
            boolean done = left + 0.005 >= cum;
            if (done && !b(e, "is_paid")) e.addProperty("fully_paid_date", now());
            if (!done) e.add("fully_paid_date", nul());
            e.addProperty("is_paid", done);
            if (!done && next == null) next = s(e, "due_date");
            all &= done;
        }
        o.addProperty("next_installment_date", next);
        // What is still to pay: the app's cash instalment pays this amount (its amount field is read-only).
        o.addProperty("total_payable_amount", money(Math.max(0, d(o, "total_repayment_amount") - paid)));
        o.addProperty("repayment_completed", all && b(o, "upfront_amount_paid"));
        o.addProperty("_paid", paid);
        List<JsonObject> ctl = objs(a(o, "controller_data"));
        boolean enrolled = !ctl.isEmpty() && ctl.stream().noneMatch(c -> "QR_GENERATED".equals(s(c, "device_status")));
        o.addProperty("all_controller_activated", enrolled);
        String status = b(o, "_released") ? "Released" : b(o, "repayment_completed") && b(o, "device_activated") ? "Completed"
                : b(o, "device_activated") ? "Active" : b(o, "pending_activation") ? "Pending approval"
                : !b(o, "upfront_amount_paid") ? "Pending payment" : !enrolled ? "Pending enrolment"
                : !b(o, "userSignedFileUploaded") && !b(o, "skip_agreement_upload") ? "Pending agreement" : "Ready for activation";
        put(o, "custom_order_status", status, "latest_order_created_at", s.stamp());
        JsonObject lead = s.byId("leads", i(o, "_lead_id"));
        if (lead != null) {
            boolean up = s.all("orders").anyMatch(x -> i(x, "_lead_id") == i(lead, "id") && b(x, "upfront_amount_paid"));
            if (up != b(lead, "upfront_payment_paid")) {
                put(lead, "upfront_payment_paid", up, "latest_unique_updated_at", s.stamp());
            }
        }
    }

    static void log(JsonObject o, Req r, String action) {
        JsonObject l = j("action", action, "at", now(), "by", s(r.agent, "full_name"));
        a(o, "logs").add(l);
    }

    static Object deleteOrder(StubServer s, Req r) {
        JsonObject o = order(s, r, r.need("crn_saleorder"));
        sameLead(o, r.f("crn_prospect"));
        if (b(o, "device_activated") || b(o, "pending_activation")) throw new ApiError(400, "An activated order cannot be deleted.");
        if (s.all("payments").anyMatch(p -> i(p, "_order_id") == i(o, "id") && !b(p, "_refunded")))
            throw new ApiError(400, "Refund the payments on this order before deleting it.");
        StockHandlers.unsell(s, o);
        JsonArray orders = s.arr("orders");
        for (int k = 0; k < orders.size(); k++) if (orders.get(k) == o) { orders.remove(k); break; }
        s.arr("vendor_requests").asList().removeIf(v -> i(v.getAsJsonObject(), "_order_id") == i(o, "id"));
        return s.ok("Order deleted", new JsonArray());
    }

    static Object listOrders(StubServer s, Req r) {
        String q = r.q("search");
        boolean approval = "true".equalsIgnoreCase(r.q("approval_pending")), cash = !"false".equalsIgnoreCase(r.q("includeCashSale"));
        List<JsonObject> items = s.all("orders").filter(o -> visible(s, o, r.agent))
                .filter(o -> !approval || (b(o, "pending_activation") && !b(o, "is_approved")))
                .filter(o -> cash || !"CASH-SALE".equals(s(o, "mode")))
                .filter(o -> q == null || orderMatches(o, q))
                .sorted(Comparator.comparingLong((JsonObject o) -> o.get("latest_order_created_at").getAsLong()).reversed())
                .collect(Collectors.toList());
        return s.ok("Orders", s.page(items, intOrNull(r.q("page")), intOrNull(r.q("s"))));
    }

    static boolean orderMatches(JsonObject o, String q) {
        String low = q.toLowerCase(Locale.ROOT);
        JsonObject p = o(o, "prospect_id");
        return (s(o, "order_id") + " " + s(o, "order_sr_id") + " " + s(o, "device_tags") + " " + s(p, "first_name") + " " + s(p, "last_name") + " " + s(p, "full_phones"))
                .toLowerCase(Locale.ROOT).contains(low);
    }

    static Object leadOrders(StubServer s, Req r) {
        JsonObject lead = AccountHandlers.lead(s, r, r.var("id"));
        List<JsonObject> items = s.all("orders").filter(o -> i(o, "_lead_id") == i(lead, "id")).collect(Collectors.toList());
        return s.ok("Orders", s.page(items, 1, Math.max(1, items.size())));
    }

    // ------------------------------------------------------------------ payments

    static JsonObject payment(StubServer s, Req r, JsonObject o, double amount, String type, boolean cash, String txn, String receivedOn, String proof, String remarks) {
        JsonObject p = j("id", s.nextId("payments"));
        JsonObject g = j("order_sr_id", s(o, "order_sr_id"), "currency_prefix", s(currency(s), "cr_prefix"),
                "currency_name", s(currency(s), "currency_name"));
        put(p, "group", g, "payment_type", type, "payment_received", money(amount), "payment_refunded", "0.00", "received_on", receivedOn,
                "created_on", now(), "statement", remarks, "agent", s(r.agent, "full_name"), "payment_proof", proof,
                "transaction_id", txn, "cash_payment", cash, "_order_id", i(o, "id"));
        s.arr("payments").add(p);
        refresh(s, o);
        p.addProperty("next_installment_date", s(o, "next_installment_date"));
        return p;
    }

    static double due(JsonObject o) {
        double paid = d(o, "_paid"), upfront = d(o, "upfront_amount");
        if (paid + 0.005 < upfront) return upfront - paid;
        double cum = upfront;
        for (JsonObject e : objs(a(o, "emi_schedule"))) { cum += d(e, "payable_amount"); if (paid + 0.005 < cum) return cum - paid; }
        return 0;
    }

    static double outstanding(JsonObject o) { return Math.max(0, d(o, "total_repayment_amount") - d(o, "_paid")); }

    static Object cashPayment(StubServer s, Req r) {
        JsonObject o = order(s, r, r.need("order_id"));
        sameLead(o, r.f("prospect_id"));
        double amount;
        try { amount = Double.parseDouble(r.need("payment_received")); } catch (NumberFormatException e) { amount = -1; }
        if (amount <= 0) throw bad("payment_received", "Enter an amount greater than zero.");
        if (amount > outstanding(o) + 0.005) throw new ApiError(400, "The amount exceeds the outstanding balance of " + money(outstanding(o)) + ".");
        Part proof = r.files.get("payment_proof");
        if (proof == null || proof.data().length == 0) throw bad("payment_proof", "No file was submitted.");
        String txn = r.need("transaction_id");
        if (s.all("payments").anyMatch(p -> txn.equalsIgnoreCase(s(p, "transaction_id"))))
            throw bad("transaction_id", "A payment with this transaction id already exists.");
        LocalDate on = parseDate(r.need("received_on"));
        if (on == null || on.isAfter(LocalDate.now())) throw bad("received_on", "Enter a valid date that is not in the future.");
        String path = s.storeMedia("payments", proof.filename(), proof.contentType(), proof.data());
        payment(s, r, o, amount, "Cash", true, txn, date(on), path, r.f("remarks"));
        log(o, r, "Cash payment " + money(amount));
        return s.ok(201, "Payment of " + money(amount) + " recorded", new JsonArray());
    }

    static Object vendorPayment(StubServer s, Req r) {
        JsonObject body = r.body();
        JsonObject o = order(s, r, s(body, "order_id"));
        sameLead(o, s(body, "prospect_id"));
        String slug = s(body, "form_type"), formId = s(body, "id"), input = s(body, "input_val"), otp = s(body, "crn_otp");
        JsonObject vendor = s.find("payment_vendors", v -> String.valueOf(slug).equals(s(v, "vendor_slug")));
        if (vendor == null) throw new ApiError(400, "Unknown payment vendor.");
        JsonObject form = objs(a(vendor, "vendor_forms")).stream().filter(f -> String.valueOf(formId).equals(s(f, "id"))).findFirst().orElse(null);
        if (form == null) throw new ApiError(400, "Unknown payment form.");
        if (input == null || input.isBlank()) throw new ApiError(400, "Enter the " + s(form, "label") + ".");
        boolean poll = "transaction_id".equals(s(body, "req_field")); // the app polls a pending payment by its transaction id
        JsonObject pending = s.find("vendor_requests", v -> i(v, "_order_id") == i(o, "id") && slug.equals(s(v, "form_type"))
                && input.equals(s(v, poll ? "transaction_id" : "_input")) && (poll || "pending".equals(s(v, "_state"))));
        if (poll && pending == null) throw new ApiError(400, "Unknown payment transaction " + input + ".");
        if (poll && "paid".equals(s(pending, "_state"))) return s.ok("Payment of " + money(d(pending, "_amount")) + " received.", null);
        if (!poll && otp == null && b(pending, "_otp_failed")) { // a new request replaces the one whose OTP failed, with a new OTP
            pending.addProperty("_state", "replaced");
            pending = null;
        }
        String field = String.valueOf(s(form, "req_field")).toLowerCase(Locale.ROOT);
        if (pending == null && (field.contains("msisdn") || field.contains("phone") || field.contains("number")) && (digits(input).length() < 7 || digits(input).length() > 15))
            throw new ApiError(400, "Enter a valid phone number.");
        boolean needsOtp = b(form, "req_otp_verify");
        if (otp != null) {
            if (pending == null || s(pending, "_otp") == null) throw new ApiError(400, "No payment is waiting for an OTP.");
            if (!otp.trim().equals(s(pending, "_otp"))) {
                pending.addProperty("_otp_failed", true);
                throw new ApiError(400, "Invalid OTP.");
            }
            return s.ok(confirm(s, r, o, vendor, pending), null);
        }
        if (pending != null) {
            if (!needsOtp && nowSeconds() >= i(pending, "_created") + s.setting("vendor_confirm_after_seconds", 0))
                return s.ok(confirm(s, r, o, vendor, pending), null);
            throw new ApiError(402, "Payment of " + money(d(pending, "receive_amount")) + " is pending confirmation by " + s(vendor, "vendor_name") + ".", pending);
        }
        double amount = due(o);
        if (amount <= 0) throw new ApiError(400, "Nothing is due on this order.");
        JsonObject v = j("form_type", slug, "vendorId", formId, "transaction_id", "TXN" + randomHex(6).toUpperCase(Locale.ROOT),
                "req_field", s(form, "req_field"), "receive_amount", (int) Math.round(amount), "_amount", amount, "_order_id", i(o, "id"),
                "_input", input, "_state", "pending", "_created", nowSeconds());
        s.arr("vendor_requests").add(v);
        if (needsOtp) {
            // The app's vendor OTP box takes four digits.
            String code = String.format("%04d", StubServer.RANDOM.nextInt(10_000));
            v.addProperty("_otp", code);
            System.out.println("[SMS to " + input + "] Approve the payment of " + money(amount) + " with code " + code);
            return s.ok("An OTP was sent to " + input + " to approve the payment.", null);
        }
        System.out.println("[" + s(vendor, "vendor_name") + "] payment request " + s(v, "transaction_id") + " for " + money(amount) + " sent to " + input);
        throw new ApiError(402, "Payment request sent to " + input + "; waiting for confirmation.", v);
    }

    static String confirm(StubServer s, Req r, JsonObject o, JsonObject vendor, JsonObject pending) {
        pending.addProperty("_state", "paid");
        double amount = Math.min(d(pending, "_amount"), outstanding(o));
        payment(s, r, o, amount, s(vendor, "vendor_name"), false, s(pending, "transaction_id"), now(), null, "Paid through " + s(vendor, "vendor_name"));
        log(o, r, "Online payment " + money(amount));
        return "Payment of " + money(amount) + " received.";
    }

    static Object history(StubServer s, Req r) {
        JsonObject o = order(s, r, r.var("order_id"));
        sameLead(o, r.var("prospect_id"));
        JsonArray out = new JsonArray();
        s.all("payments").filter(p -> i(p, "_order_id") == i(o, "id")).sorted(Comparator.comparingInt((JsonObject p) -> i(p, "id")).reversed()).forEach(out::add);
        return s.ok("Payment history", out);
    }

    static Object refund(StubServer s, Req r) {
        JsonObject o = order(s, r, r.var("orderId"));
        sameLead(o, r.var("leadId"));
        Integer pid = intOrNull(r.var("paymentId"));
        JsonObject p = s.find("payments", x -> pid != null && i(x, "id") == pid && i(x, "_order_id") == i(o, "id"));
        if (p == null) throw new ApiError(404, "Payment not found.");
        if (b(p, "_refunded")) throw new ApiError(400, "This payment was already refunded.");
        if (b(o, "device_activated")) throw new ApiError(400, "Payments on an activated order cannot be refunded.");
        p.addProperty("_refunded", true);
        p.addProperty("payment_refunded", s(p, "payment_received"));
        refresh(s, o);
        log(o, r, "Refund of payment " + pid);
        return s.ok("Payment of " + s(p, "payment_received") + " refunded", new JsonArray());
    }

    // ------------------------------------------------------------------ device control

    static Object deviceModels(StubServer s, Req r) {
        JsonObject o = order(s, r, r.var("order_id"));
        int oem = i(o(o(o, "device"), "oem"), "id");
        JsonArray out = new JsonArray();
        s.all("model_codes").filter(m -> i(m, "oem_id") == oem).forEach(m -> {
            JsonObject e = j("id", i(m, "id"));
            JsonObject g = o(o(o, "device"), "oem").deepCopy();
            put(e, "group", g, "model_code", s(m, "model_code"), "device_type", s(o(o, "device"), "device_type"));
            out.add(e);
        });
        return s.ok("Device models", out);
    }

    static JsonObject controller(StubServer s) {
        JsonObject c = s.all("controllers").findFirst().orElse(null);
        if (c == null) throw new ApiError(500, "No device controller is configured.");
        return c;
    }

    static Object enroll(StubServer s, Req r) {
        JsonObject body = r.body();
        JsonObject o = order(s, r, s(body, "order_id"));
        sameLead(o, s(body, "prospect_id"));
        if (b(o, "device_activated")) throw new ApiError(400, "The device on this order is already activated.");
        JsonObject ctl = controller(s);
        JsonArray data = a(o, "controller_data");
        boolean fresh = data.isEmpty(); // a new controller entry is attached only once the request is accepted
        JsonObject cd = fresh ? j("id", i(o, "id"), "controller", ctl) : data.get(0).getAsJsonObject();
        String imei = s(body, "imei"), imei2 = s(body, "imei2"), serial = s(body, "serial"), model = s(body, "device_model"), code = s(body, "enrollment_code");
        if (imei == null && imei2 == null && serial == null && model == null) {
            String ec = code != null ? code : randomHex(4).toUpperCase(Locale.ROOT);
            cd.addProperty("enrollment_code", ec);
            String path = "/media/qr/enroll_" + s(o, "order_id") + ".png";
            s.media.put(path, new StubServer.Media("image/png", Docs.pattern(ec, 25, 8)));
            put(cd, "qr_img_path", s.url(path), "device_status", "QR_GENERATED", "latest_controller_updated_at", s.stamp());
            if (fresh) data.add(cd);
            o.add("controller_data", data);
            refresh(s, o);
            return s.ok("Enrolment code generated", o);
        }
        if (imei == null) throw bad("imei", "This field is required.");
        StockHandlers.checkImei("imei", imei);
        if (imei2 != null) StockHandlers.checkImei("imei2", imei2);
        JsonObject stock = o(o, "device_stock");
        if (stock != null && !imei.equals(s(stock, "imei1")) && !imei.equals(s(stock, "imei2")))
            throw bad("imei", "This IMEI is not the device sold on this order.");
        boolean taken = s.all("orders").filter(x -> x != o).flatMap(x -> objs(a(x, "phone_sale")).stream())
                .anyMatch(p -> imei.equals(s(p, "imei")) || imei.equals(s(p, "imei2")));
        if (taken) throw bad("imei", "This IMEI is already on another order.");
        if (model != null && s.all("model_codes").noneMatch(m -> model.equalsIgnoreCase(s(m, "model_code"))))
            throw bad("device_model", "Unknown device model code.");
        if (code != null) cd.addProperty("enrollment_code", code);
        enrolPhone(s, o, cd, imei, imei2, serial);
        if (fresh) data.add(cd);
        o.add("controller_data", data);
        o.addProperty("_device_model", model);
        log(o, r, "Device " + imei + " enrolled");
        refresh(s, o);
        return s.ok("Device enrolled", o);
    }

    /** The lock controller enrols the phone with these IMEIs on the order's controller entry cd and reports it ENROLLED. */
    static void enrolPhone(StubServer s, JsonObject o, JsonObject cd, String imei, String imei2, String serial) {
        JsonObject ps = objs(a(o, "phone_sale")).get(0);
        put(ps, "imei", imei, "imei2", imei2, "serial", serial, "controller_mapped", true);
        JsonArray ids = new JsonArray(); ids.add(i(o(cd, "controller"), "id"));
        ps.add("controller", ids);
        put(cd, "reference_id", "REF-" + randomHex(5).toUpperCase(Locale.ROOT), "device_status", "ENROLLED",
                "latest_controller_updated_at", s.stamp());
    }

    /**
     * The customer's phone scans the enrolment code that the app shows beside the QR code: the phone is the stock
     * phone sold on that order, and the lock controller enrols it by its IMEIs.
     */
    static String phoneScans(StubServer s, String code) {
        JsonObject o = s.find("orders", x -> objs(a(x, "controller_data")).stream().anyMatch(c -> code.equals(s(c, "enrollment_code"))));
        if (o == null) throw new ApiError(404, "No order has the enrolment code " + code + ".");
        JsonObject cd = objs(a(o, "controller_data")).stream().filter(c -> code.equals(s(c, "enrollment_code"))).findFirst().orElseThrow();
        if (!"QR_GENERATED".equals(s(cd, "device_status"))) throw new ApiError(400, "The enrolment code " + code + " was already used.");
        JsonObject stock = o(o, "device_stock");
        if (stock == null) throw new ApiError(400, "No stock phone is sold on order " + s(o, "order_id") + "; enrol it by its IMEI.");
        enrolPhone(s, o, cd, s(stock, "imei1"), s(stock, "imei2"), s(stock, "serial"));
        a(o, "logs").add(j("action", "Device " + s(stock, "imei1") + " enrolled by its enrolment code", "at", now(), "by", "customer's phone"));
        refresh(s, o);
        return "Phone " + s(stock, "imei1") + " enrolled with " + s(o(cd, "controller"), "vendor_name") + " on order " + s(o, "order_id");
    }

    static Object unenroll(StubServer s, Req r) {
        JsonObject body = r.body();
        JsonObject o = order(s, r, s(body, "order_id"));
        sameLead(o, s(body, "prospect_id"));
        if (b(o, "device_activated")) throw new ApiError(400, "An activated device cannot be removed.");
        if (a(o, "controller_data").isEmpty()) throw new ApiError(400, "The order has no enrolment to remove.");
        o.add("controller_data", new JsonArray());
        JsonObject ps = objs(a(o, "phone_sale")).get(0);
        if (o(o, "device_stock") == null && !"CASH-SALE".equals(s(o, "mode"))) { ps.remove("imei"); ps.remove("imei2"); ps.remove("serial"); }
        put(ps, "controller_mapped", false, "controller", new JsonArray());
        log(o, r, "Enrolment removed");
        refresh(s, o);
        return s.ok("Enrolment removed", o);
    }

    static JsonObject enrolled(StubServer s, Req r, JsonObject o, String phoneSaleId) {
        Integer sid = intOrNull(phoneSaleId);
        if (objs(a(o, "phone_sale")).stream().noneMatch(p -> sid != null && i(p, "id") == sid)) throw new ApiError(404, "Device not found on this order.");
        JsonObject cd = objs(a(o, "controller_data")).stream().findFirst().orElse(null);
        if (cd == null || "QR_GENERATED".equals(s(cd, "device_status"))) throw new ApiError(400, "The device is not enrolled yet.");
        return cd;
    }

    static Object control(StubServer s, Req r, String to) {
        JsonObject o = order(s, r, r.var("order_id"));
        sameLead(o, r.var("prospect_id"));
        JsonObject cd = enrolled(s, r, o, r.var("device_id"));
        if ("RELEASED".equals(s(cd, "device_status")) && to != null) throw new ApiError(400, "The device was released and can no longer be controlled.");
        if (to != null) {
            String action = to.equals("LOCKED") ? "lock" : "unlock";
            JsonArray allowed = a(o(cd, "controller"), "allowed_actions");
            if (!allowed.isEmpty() && !allowed.contains(new JsonPrimitive(action))) throw new ApiError(400, "The controller does not allow " + action + ".");
            put(cd, "device_status", to, "latest_controller_updated_at", s.stamp());
            log(o, r, "Device " + action + "ed");
            refresh(s, o);
        }
        if (to == null) System.out.println("[" + s(o(cd, "controller"), "vendor_name") + "] status of the device on " + s(o, "order_id") + ": " + s(cd, "device_status"));
        return s.ok(to == null ? "Device status: " + s(cd, "device_status") : to.equals("LOCKED") ? "Lock command sent" : "Unlock command sent", j("device_status", s(cd, "device_status"), "reference_id", s(cd, "reference_id"), "checked_at", now()));
    }

    static Object applyChanges(StubServer s, Req r) {
        JsonObject o = order(s, r, r.var("order_id"));
        sameLead(o, r.var("prospect_id"));
        JsonObject cd = enrolled(s, r, o, r.var("id"));
        JsonObject ps = objs(a(o, "phone_sale")).stream().filter(p -> String.valueOf(i(p, "id")).equals(r.var("id"))).findFirst().orElseThrow();
        if (s(o, "_pending_change") == null) throw new ApiError(400, "There are no changes to apply.");
        ps.addProperty("controller_mapped", true);
        cd.addProperty("latest_controller_updated_at", s.stamp());
        log(o, r, "Controller settings applied: " + s(o, "_pending_change"));
        o.remove("_pending_change");
        refresh(s, o);
        return s.ok("Changes applied", ps);
    }

    static Object activate(StubServer s, Req r) {
        JsonObject o = order(s, r, r.need("order_id"));
        if (b(o, "device_activated")) throw new ApiError(400, "The device is already activated.");
        if (b(o, "pending_activation")) throw new ApiError(400, "The activation is already waiting for approval.");
        List<String> missing = new ArrayList<>();
        if (!b(o, "upfront_amount_paid")) missing.add("the upfront payment");
        if (!b(o, "all_controller_activated")) missing.add("device enrolment");
        if (!b(o, "userSignedFileUploaded") && !b(o, "skip_agreement_upload")) missing.add("the signed agreement");
        if (!missing.isEmpty()) throw new ApiError(400, "The device cannot be activated before " + String.join(", ", missing) + ".");
        String msg;
        if (b(r.agent, "require_manual_activation")) {
            o.addProperty("pending_activation", true);
            msg = "Activation request sent for approval.";
        } else {
            put(o, "device_activated", true, "is_approved", true);
            msg = "Device activated.";
        }
        log(o, r, msg);
        refresh(s, o);
        return s.ok(msg, j("message", msg));
    }

    static Object approve(StubServer s, Req r) {
        JsonObject o = order(s, r, r.var("id"));
        if (!b(o, "pending_activation")) throw new ApiError(400, "This order is not waiting for approval.");
        put(o, "pending_activation", false, "is_approved", true, "device_activated", true);
        log(o, r, "Order approved");
        refresh(s, o);
        return s.ok("Order approved and device activated", j("id", i(o, "id"), "order_id", s(o, "order_id"), "is_approved", true));
    }

    static Object release(StubServer s, Req r) {
        JsonObject o = order(s, r, r.need("sale_order_id"));
        if (b(o, "_released")) throw new ApiError(400, "The device was already released.");
        if (!b(o, "repayment_completed")) throw new ApiError(400, "The device can be released only after the full amount is repaid (" + money(outstanding(o)) + " outstanding).");
        for (JsonObject cd : objs(a(o, "controller_data"))) cd.addProperty("device_status", "RELEASED");
        o.addProperty("_released", true);
        log(o, r, "Device released");
        refresh(s, o);
        return s.ok("Device released", null);
    }

    // ------------------------------------------------------------------ SIM cards

    static JsonArray sims(StubServer s, JsonObject o) {
        JsonObject ps = objs(a(o, "phone_sale")).get(0);
        JsonArray out = new JsonArray();
        s.all("sims").filter(x -> !b(x, "is_deleted") && s(x, "_imei") != null && (s(x, "_imei").equals(s(ps, "imei")) || s(x, "_imei").equals(s(ps, "imei2"))))
                .forEach(out::add);
        return out;
    }

    static Object simAction(StubServer s, Req r) {
        JsonObject o = order(s, r, r.var("order_id"));
        JsonObject body = r.body();
        sameLead(o, s(body, "crn_prospect"));
        String iccid = s(body, "iccid"), action = String.valueOf(s(body, "action")).toLowerCase(Locale.ROOT);
        JsonObject sim = StubServer.objs(sims(s, o)).stream().filter(x -> iccid != null && iccid.equals(s(x, "iccid"))).findFirst().orElse(null);
        if (sim == null) throw new ApiError(404, "SIM card not found on this device.");
        if (!action.startsWith("approve") && !action.startsWith("reject") && !action.equals("delete")) throw bad("action", "Use approve, reject or delete.");
        boolean ok = action.startsWith("approve");
        String msg = ok ? "SIM approved" : action.equals("delete") ? "SIM removed" : "SIM rejected";
        put(sim, "is_approved", ok, "is_deleted", !ok, "updated", now());
        o.addProperty("_pending_change", msg + " " + iccid); // the controller takes it on "Apply changes"
        refresh(s, o);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"iccid", "imsi", "mcc", "mnc"}) d.addProperty(k, s(sim, k));
        d.addProperty("message", msg);
        return s.ok(msg, d);
    }

    // ------------------------------------------------------------------ documents

    static List<String> summary(StubServer s, JsonObject o) {
        JsonObject p = o(o, "prospect_id"), dev = o(o, "device");
        String cur = s(currency(s), "cr_prefix");
        List<String> l = new ArrayList<>();
        l.add("Order " + s(o, "order_sr_id") + " (" + s(o, "order_id") + "), started " + s(o, "order_started_on"));
        l.add("Customer: " + s(p, "first_name") + " " + s(p, "last_name") + ", phone " + s(p, "full_phones"));
        l.add("Device: " + s(o(dev, "oem"), "oem_name") + " " + s(dev, "model_name") + ", price " + cur + " " + s(o, "MRP"));
        l.add("Package: " + s(o(o, "applied_package"), "package_name"));
        l.add("Upfront: " + cur + " " + s(o, "upfront_amount") + "; total payable " + cur + " " + s(o, "total_payable_amount"));
        return l;
    }

    static Object agreement(StubServer s, Req r) {
        JsonObject o = order(s, r, r.var("order_id"));
        List<String> lines = summary(s, o);
        lines.add("");
        lines.add("Repayment schedule:");
        for (JsonObject e : objs(a(o, "emi_schedule"))) lines.add("  " + i(e, "sr_order") + ". " + s(e, "due_date").substring(0, 10) + "  " + s(e, "payable_amount"));
        lines.add("");
        lines.add("Terms:");
        for (JsonObject t : s.all("agreement_terms").collect(Collectors.toList())) lines.add("- " + s(t, "option_heading") + ": " + s(t, "option_string"));
        String path = "/media/agreements/agreement_" + s(o, "order_id") + ".pdf";
        s.media.put(path, new StubServer.Media("application/pdf", Docs.pdf("Sale agreement", lines, null)));
        o.addProperty("_agreement_pdf", path);
        return s.ok("Agreement generated", j("pdf_url", s.url(path), "sale_order_id", s(o, "order_id"), "sale_order_sr_id", s(o, "order_sr_id")));
    }

    static Object signedAgreement(StubServer s, Req r) {
        JsonObject o = order(s, r, r.need("order_id"));
        Part sig = r.files.values().stream().findFirst().orElse(null);
        if (sig == null || sig.data().length == 0) throw bad("signed_image", "No file was submitted.");
        String img = s.storeMedia("signatures", sig.filename(), sig.contentType(), sig.data());
        List<String> lines = summary(s, o);
        lines.add("");
        for (JsonObject t : s.all("agreement_terms").collect(Collectors.toList())) lines.add("- " + s(t, "option_heading") + ": " + s(t, "option_string"));
        lines.add("");
        lines.add("Signed by the customer on " + now() + " in the presence of " + s(r.agent, "full_name") + ":");
        String path = "/media/agreements/signed_" + s(o, "order_id") + ".pdf";
        s.media.put(path, new StubServer.Media("application/pdf", Docs.pdf("Signed sale agreement", lines, Docs.jpegInfo(sig.data()) != null ? sig.data() : null)));
        put(o, "userSignedFileUploaded", true, "signedAggrementfile", path);
        log(o, r, "Signed agreement uploaded");
        refresh(s, o);
        return s.ok("Signed agreement uploaded", j("upload_file_url", img, "file_uploaded_status", true, "sale_order_id", s(o, "order_id"),
                "sale_order_sr_id", s(o, "order_sr_id"), "message", "Signed agreement saved", "pdf_url", path));
    }

    static Object receipt(StubServer s, Req r) {
        JsonObject o = order(s, r, r.var("id"));
        List<String> lines = summary(s, o);
        lines.add("");
        lines.add("Payments:");
        s.all("payments").filter(p -> i(p, "_order_id") == i(o, "id")).forEach(p -> lines.add("  " + s(p, "received_on").substring(0, 10) + "  "
                + s(p, "payment_type") + "  " + s(p, "payment_received") + (b(p, "_refunded") ? " (refunded)" : "") + "  txn " + s(p, "transaction_id")));
        lines.add("");
        lines.add("Paid " + money(d(o, "_paid")) + "; outstanding " + money(outstanding(o)));
        return new Raw(200, "application/pdf", Docs.pdf("Receipt " + s(o, "order_sr_id"), lines, null));
    }
}
