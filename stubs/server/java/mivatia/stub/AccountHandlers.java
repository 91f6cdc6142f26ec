// Stand-in for the app's web service (which can't be had here): login and token refresh, agent profile,
// logout, app-version settings, choice lists, OTP and date-of-birth checks, KYC documents, leads,
// employers, occupations and the psychometric questionnaire.
package mivatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import mivatia.stub.StubServer.ApiError;
import mivatia.stub.StubServer.Part;
import mivatia.stub.StubServer.Req;
import mivatia.stub.StubServer.Token;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
import static mivatia.stub.StubServer.d;
import static mivatia.stub.StubServer.digits;
import static mivatia.stub.StubServer.i;
import static mivatia.stub.StubServer.j;
import static mivatia.stub.StubServer.put;
import static mivatia.stub.StubServer.intOrNull;
import static mivatia.stub.StubServer.o;
import static mivatia.stub.StubServer.objs;
import static mivatia.stub.StubServer.s;
import static mivatia.stub.StubServer.samePhone;

final class AccountHandlers {
    private AccountHandlers() { }

    static final String[] TEXT_FIELDS = {"title", "first_name", "middle_name", "last_name", "gender", "marital_status",
            "highest_education", "employee_type", "ph_number", "whatsapp_number", "alt_number", "alt_number_name",
            "alt_number_relation", "email", "customer_address", "customer_locality", "working_details"};
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final Pattern KYC_LINE = Pattern.compile("(?im)^\\s*(first_name|last_name|middle_name|date_of_birth|gender|document_number)\\s*[:=]\\s*(.+?)\\s*$");

    static void register(StubServer s) {
        s.open("POST", "auth/login", r -> login(s, r));
        s.open("POST", "auth/token/refresh", r -> refresh(s, r));
        s.open("GET", "v3/force_update_configurations/{key}", r -> settings(s, r));
        s.route("GET", "v3/agent-profile", r -> s.ok("Agent profile", r.agent));
        s.route("POST", "v3/logout", r -> logout(s, r));
        s.route("GET", "v3/choice_list", r -> choices(s, r));
        s.route("GET", "v3/business-sector", r -> sectors(s, r));
        s.route("POST", "v3/request_otp", r -> requestOtp(s, r));
        s.route("POST", "v3/otp_verify", r -> verifyOtp(s, r));
        s.route("POST", "v3/dob_verify", r -> verifyDob(s, r));
        s.route("GET", "v3/pre_kyc_document_type", r -> s.ok("Document types", s.arr("kyc_document_types")));
        s.route("POST", "v3/document/extract", r -> uploadKyc(s, r));
        s.route("GET", "v3/prospect_lead", r -> listLeads(s, r));
        s.route("POST", "v3/prospect_lead", r -> saveLead(s, r, null, false));
        s.route("GET", "v3/prospect_lead/{id}", r -> s.ok("Lead", lead(s, r, r.var("id"))));
        s.route("PUT", "v3/prospect_lead/{id}", r -> saveLead(s, r, r.var("id"), false));
        s.route("PATCH", "v3/prospect_lead/{id}", r -> leadPhoto(s, r));
        s.route("POST", "v3/prospect_cash_lead", r -> saveLead(s, r, null, true));
        s.route("PUT", "v3/prospect_cash_lead/{id}", r -> saveLead(s, r, r.var("id"), true));
        s.route("GET", "v3/employer", r -> s.ok("Employers", search(s, "employers", "business_name", r.q("search"))));
        s.route("POST", "v3/employer", r -> addEmployer(s, r));
        s.route("GET", "v3/occupation", r -> s.ok("Occupations", search(s, "occupations", "text", r.q("search"))));
        s.route("POST", "v3/occupation", r -> addOccupation(s, r));
        s.route("GET", "v3/psychometric_analysis_question_answer_set", r -> {
            lead(s, r, r.q("prospect_id"));
            JsonArray sets = new JsonArray(); // one QuestionSet {group_question, question} per question
            for (JsonElement set : s.arr("psychometric_question_sets")) {
                JsonArray one = new JsonArray();
                for (JsonObject g : objs(set.getAsJsonArray())) for (JsonObject q : objs(a(g, "questions"))) one.add(j("group_question", o(g, "group_question"), "question", q));
                sets.add(one);
            }
            return s.ok("Question sets", sets);
        });
        s.route("POST", "v3/psychometric_analysis_question_answer_set", r -> psychometric(s, r));
    }

    /** Expands the data file's shorthand: agent defaults and store ids on agents, and ids and plain dates on seeded leads. */
    static void normalize(StubServer s) {
        JsonObject defaults = s.obj("agent_defaults");
        for (JsonObject ag : s.all("agents").collect(Collectors.toList())) {
            defaults.entrySet().forEach(e -> { if (!ag.has(e.getKey())) ag.add(e.getKey(), e.getValue().deepCopy()); });
            JsonArray stores = new JsonArray();
            for (JsonElement e : a(ag, "assignedStores"))
                stores.add(e.isJsonPrimitive() && s.byId("stores", e.getAsInt()) != null ? s.byId("stores", e.getAsInt()) : e);
            ag.add("assignedStores", stores);
        }
        for (JsonObject l : s.all("leads").collect(Collectors.toList())) {
            if (l.has("city") && l.get("city").isJsonPrimitive() && s.byId("cities", i(l, "city")) != null) {
                JsonObject c = s.byId("cities", i(l, "city"));
                put(l, "city", c.deepCopy(), "city_name", s(c, "city_name"));
            }
            if (l.has("current_employer") && l.get("current_employer").isJsonPrimitive() && s.byId("employers", i(l, "current_employer")) != null)
                l.add("current_employer", s.byId("employers", i(l, "current_employer")).deepCopy());
            if (l.has("occupation_type") && s.byId("occupations", i(l, "occupation_type")) != null)
                l.addProperty("occupation_sector_name", s(s.byId("occupations", i(l, "occupation_type")), "selected_text"));
            for (String k : new String[]{"date_of_birth", "employed_since"}) {
                LocalDate dt = parseDate(s(l, k));
                if (dt != null) l.addProperty(k, date(dt));
            }
            l.addProperty("prospect_lead_id", i(l, "id"));
            l.addProperty("full_name", List.of("first_name", "middle_name", "last_name").stream().map(k -> s(l, k))
                    .filter(x -> x != null && !x.isBlank()).collect(Collectors.joining(" ")));
            if (!l.has("full_phones")) l.addProperty("full_phones", s(l, "ph_number"));
            if (!l.has("lead_type")) l.addProperty("lead_type", "CREDITSALE");
            if (!l.has("currency")) l.addProperty("currency", s(s.obj("currency"), "cr_prefix"));
            for (String k : new String[]{"created", "updated"}) if (!l.has(k)) l.addProperty(k, now());
            for (String k : new String[]{"otp_verified", "is_ph_number_verified", "is_email_verified", "is_alt_number_verified",
                    "is_whatsapp_number_verified", "upfront_payment_paid", "high_risk", "kyc_completed"}) if (!l.has(k)) l.addProperty(k, false);
            if (!l.has("requried_cerdit_analysis")) l.addProperty("requried_cerdit_analysis", false);
            if (!l.has("preKycDetails")) l.add("preKycDetails", new JsonArray());
            l.addProperty("latest_unique_updated_at", s.stamp());
        }
    }

    // ------------------------------------------------------------------ session

    static Object login(StubServer s, Req r) {
        Map<String, List<String>> errs = new LinkedHashMap<>();
        String user = r.f("username"), pass = r.f("password");
        if (user == null) errs.put("username", List.of("This field is required."));
        if (pass == null) errs.put("password", List.of("This field is required."));
        if (!errs.isEmpty()) throw new ApiError(400, errs);
        JsonObject agent = s.find("agents", x -> user.equalsIgnoreCase(s(x, "username")));
        if (agent == null || !pass.equals(s(agent, "_password"))) throw new ApiError(400, "Unable to log in with provided credentials.");
        if (agent.has("is_active") && !b(agent, "is_active")) throw new ApiError(403, "This account is disabled.");
        if (r.f("pushy_token") != null) agent.addProperty("_pushy_token", r.f("pushy_token"));
        if (r.f("build_version") != null) agent.addProperty("_build_version", r.f("build_version"));
        int id = i(agent, "id");
        Token access = s.issue(id, false), refresh = s.issue(id, true);
        return s.ok("Login successful", j("access", access.value(), "access_expires_at", access.expiresAt(), "refresh", refresh.value(),
                "refresh_expires_at", refresh.expiresAt(), "agent", agent));
    }

    static Object refresh(StubServer s, Req r) {
        Token t = s.tokens.get(r.need("refresh"));
        if (t == null || !t.refresh()) throw new ApiError(401, "Token is invalid or expired");
        if (t.expiresAt() <= nowSeconds()) { s.tokens.remove(t.value()); throw new ApiError(401, "Token is invalid or expired"); }
        Token access = s.issue(t.agentId(), false);
        return s.ok("Token refreshed", j("access", access.value(), "access_expires_at", access.expiresAt()));
    }

    static Object logout(StubServer s, Req r) {
        String refresh = r.f("refresh");
        Token t = refresh == null ? null : s.tokens.get(refresh);
        if (t != null && (!t.refresh() || t.agentId() != r.agentId())) throw new ApiError(400, "Token does not belong to this agent");
        if (t != null) s.tokens.remove(refresh);
        s.tokens.remove(r.token);
        return s.ok("Successfully logged out", new JsonObject());
    }

    static Object settings(StubServer s, Req r) {
        String key = r.var("key");
        JsonObject all = s.obj("global_settings");
        if (!all.has(key)) throw new ApiError(404, "No configuration for " + key);
        return s.ok("Configuration", j("configuration_key", key, "configuration_value", s.gson.toJson(all.get(key))));
    }

    // ------------------------------------------------------------------ choice lists

    static Object choices(StubServer s, Req r) {
        String cc = r.q("cc_code");
        JsonObject d = s.obj("choices").deepCopy();
        JsonArray cities = new JsonArray();
        s.all("cities").filter(c -> cc == null || cc.equalsIgnoreCase(s(c, "cc_iso_code")))
                .forEach(c -> cities.add(item(i(c, "id"), s(c, "city_name"), s(c, "city_slug"))));
        d.add("cities", cities);
        JsonArray products = new JsonArray();
        objs(a(r.agent, "allowed_products")).forEach(p -> products.add(item(i(p, "id"), s(p, "name"), slug(s(p, "name")))));
        d.add("allowed_products", products);
        return s.ok("Choices", d);
    }

    static JsonObject item(int id, String name, String slug) {
        return j("id", id, "name", name, "slug", slug);
    }

    static String slug(String v) { return v == null ? "" : v.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", ""); }

    static Object sectors(StubServer s, Req r) {
        JsonArray results = search(s, "business_sectors", "text", r.q("search"));
        JsonObject o = s.ok("Business sectors", null);
        put(o, "count", results.size(), "next", nul(), "previous", nul(), "results", results);
        return o;
    }

    static JsonArray search(StubServer s, String table, String field, String q) {
        JsonArray out = new JsonArray();
        s.all(table).filter(x -> q == null || String.valueOf(s(x, field)).toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))).forEach(out::add);
        return out;
    }

    static Object addEmployer(StubServer s, Req r) {
        Map<String, List<String>> errs = new LinkedHashMap<>();
        String name = r.f("business_name"), email = r.f("email");
        if (name == null) errs.put("business_name", List.of("This field is required."));
        else if (s.find("employers", e -> name.equalsIgnoreCase(s(e, "business_name"))) != null)
            errs.put("business_name", List.of("employer with this business name already exists."));
        if (email != null && !EMAIL.matcher(email).matches()) errs.put("email", List.of("Enter a valid email address."));
        Integer sector = intOrNull(r.f("employer_sector")), city = intOrNull(r.f("city"));
        if (sector != null && s.byId("business_sectors", sector) == null) errs.put("employer_sector", List.of("Invalid pk \"" + sector + "\" - object does not exist."));
        if (city != null && s.byId("cities", city) == null) errs.put("city", List.of("Invalid pk \"" + city + "\" - object does not exist."));
        if (!errs.isEmpty()) throw new ApiError(400, errs);
        JsonObject e = j("id", s.nextId("employers"), "business_name", name, "email", email == null ? "" : email);
        if (sector != null) e.addProperty("employer_sector", sector);
        put(e, "ph_number", r.f("ph_number") == null ? "" : r.f("ph_number"),
                "whatsapp_number", r.f("whatsapp_number") == null ? "" : r.f("whatsapp_number"),
                "address", r.f("address") == null ? "" : r.f("address"));
        if (city != null) e.addProperty("city", city);
        e.addProperty("_created_by", r.agentId());
        s.arr("employers").add(e);
        return s.ok(201, "Employer added", e);
    }

    static Object addOccupation(StubServer s, Req r) {
        String text = r.need("text");
        if (s.find("occupations", o -> text.equalsIgnoreCase(s(o, "text"))) != null)
            throw bad("text", "occupation with this text already exists.");
        Integer sectorId = intOrNull(r.f("selected_text"));
        JsonObject sector = sectorId == null ? null : s.byId("business_sectors", sectorId);
        if (sectorId != null && sector == null) throw bad("selected_text", "Unknown business sector.");
        JsonObject o = j("id", s.nextId("occupations"), "text", text,
                "selected_text", sector != null ? s(sector, "text") : r.f("selected_text") == null ? "" : r.f("selected_text"));
        if (sectorId != null) o.addProperty("_sector_id", sectorId);
        s.arr("occupations").add(o);
        return o;
    }

    // ------------------------------------------------------------------ OTP and date of birth

    static Object requestOtp(StubServer s, Req r) {
        String rec = r.need("recipient");
        int n = digits(rec).length();
        if (!rec.matches("\\+?[0-9 ()-]+") || n < 7 || n > 15) throw bad("recipient", "Enter a valid phone number.");
        String code = String.format("%06d", StubServer.RANDOM.nextInt(1_000_000));
        JsonObject otp = j("code", code, "otp_type", r.f("otp_type") == null ? "M" : r.f("otp_type"),
                "expires_at", nowSeconds() + s.setting("otp_ttl_seconds", 300), "attempts", 0);
        s.obj("_otps").add(StubServer.phoneKey(rec), otp);
        // The stub only prints the code to standard output instead of sending it as an SMS.
        System.out.println("[SMS to " + rec + "] Your verification code is " + code);
        return s.ok("OTP sent to " + rec, j("otp", "true".equalsIgnoreCase(r.f("debug")) ? code : "", "recipient", rec));
    }

    static Object verifyOtp(StubServer s, Req r) {
        String rec = r.need("recipient"), code = r.need("otp");
        JsonObject otps = s.obj("_otps"), otp = o(otps, StubServer.phoneKey(rec));
        if (otp == null) throw new ApiError(400, "No OTP was requested for this number.");
        if (i(otp, "expires_at") <= nowSeconds()) { otps.remove(StubServer.phoneKey(rec)); throw new ApiError(400, "The OTP has expired. Request a new one."); }
        if (!code.equals(s(otp, "code"))) {
            int tries = i(otp, "attempts") + 1;
            otp.addProperty("attempts", tries);
            if (tries >= 5) otps.remove(StubServer.phoneKey(rec));
            throw new ApiError(400, tries >= 5 ? "Too many wrong attempts. Request a new OTP." : "Invalid OTP.");
        }
        otps.remove(StubServer.phoneKey(rec));
        String key = randomHex(16);
        JsonObject session = j("recipient", rec, "agent_id", r.agentId(), "verified_at", now());
        s.obj("_sessions").add(key, session);
        return s.ok("OTP verified", j("recipient", rec, "user_found", s.find("leads", l -> samePhone(s(l, "ph_number"), rec)) != null, "session_key", key));
    }

    static Object verifyDob(StubServer s, Req r) {
        String rec = r.need("recipient");
        LocalDate given = parseDate(r.need("dob"));
        if (given == null) throw bad("dob", "Enter a valid date.");
        JsonObject lead = s.find("leads", l -> samePhone(s(l, "ph_number"), rec));
        if (lead == null) throw new ApiError(400, "No customer is registered with this number.");
        if (!given.equals(parseDate(s(lead, "date_of_birth")))) throw new ApiError(400, "Date of birth does not match our records.");
        share(lead, r.agentId());
        return s.ok("Date of birth verified", lead);
    }

    static void share(JsonObject lead, int agentId) {
        if (i(lead, "_agent_id") == agentId) return;
        JsonArray shared = a(lead, "_shared_with");
        if (!shared.contains(new JsonPrimitive(agentId))) shared.add(agentId);
        lead.add("_shared_with", shared);
    }

    // ------------------------------------------------------------------ KYC

    static Object uploadKyc(StubServer s, Req r) {
        String slug = r.need("kyc_type"), rec = r.need("recipient"), key = r.f("session_key");
        JsonObject group = null, doc = null;
        for (JsonObject g : s.all("kyc_document_types").collect(Collectors.toList()))
            for (JsonObject dm : objs(a(g, "document_list")))
                if (slug.equals(s(dm, "document_slug"))) { group = g; doc = dm; }
        if (doc == null) throw bad("kyc_type", "Unknown document type \"" + slug + "\".");
        JsonObject session = key == null ? null : o(s.obj("_sessions"), key);
        if (session == null) throw bad("session_key", "Invalid or expired session.");
        if (!samePhone(s(session, "recipient"), rec)) throw bad("recipient", "This session belongs to another number.");
        Part front = r.files.get("kyc_front"), back = r.files.get("kyc_back");
        if (b(doc, "kyc_front") && front == null) throw bad("kyc_front", "This document needs a front image.");
        if (b(doc, "kyc_back") && back == null) throw bad("kyc_back", "This document needs a back image.");

        JsonArray readOnly = a(doc, "readonly_fields");
        Map<String, String> found = new LinkedHashMap<>();
        for (Part p : new Part[]{front, back}) {
            if (p == null) continue;
            Matcher m = KYC_LINE.matcher(new String(p.data(), StandardCharsets.ISO_8859_1));
            while (m.find()) found.putIfAbsent(m.group(1).toLowerCase(Locale.ROOT), m.group(2));
        }
        if (parseDate(found.get("date_of_birth")) != null) found.put("date_of_birth", date(parseDate(found.get("date_of_birth")))); // sent in the server date format
        JsonArray extracted = new JsonArray();
        JsonObject extractedMap = new JsonObject();
        found.forEach((k, v) -> { extracted.add(kv(k, v, readOnly.contains(new JsonPrimitive(k)))); extractedMap.addProperty(k, v); });

        JsonObject det = j("kyc_front", front == null ? null : s.storeMedia("kyc", front.filename(), front.contentType(), front.data()),
                "kyc_back", back == null ? null : s.storeMedia("kyc", back.filename(), back.contentType(), back.data()),
                "kyc_serial_number", found.get("document_number"), "issued_date", nul(), "issued_by", nul(),
                "kyc_valid_till", nul());
        JsonObject type = j("id", i(doc, "id"), "document_type", s(doc, "document_type"), "req_back", b(doc, "kyc_back"),
                "req_front", b(doc, "kyc_front"), "req_valid_till", false, "req_serial_number", false, "ocr_verify", b(doc, "ocr_verify"));
        put(det, "kyc_type", type, "created_by", r.agentId(), "session_key", key, "extracted_data", extractedMap, "recipient", rec);
        String groupName = s(group, "kyc_type");
        det.addProperty("_kyc_group", groupName);
        JsonArray uploads = s.arr("pre_kyc_uploads");
        for (int k = uploads.size() - 1; k >= 0; k--) {
            JsonObject u = uploads.get(k).getAsJsonObject();
            if (key.equals(s(u, "session_key")) && groupName.equals(s(u, "_kyc_group"))) uploads.remove(k);
        }
        uploads.add(det);
        JsonObject lead = s.find("leads", l -> key.equals(s(l, "_session_key")));
        if (lead != null) { attachKyc(s, lead); lead.addProperty("latest_unique_updated_at", s.stamp()); }

        JsonArray prospect = new JsonArray();
        JsonObject known = s.find("leads", l -> samePhone(s(l, "ph_number"), rec));
        if (known != null) for (String k : new String[]{"first_name", "last_name", "date_of_birth"})
            if (s(known, k) != null) prospect.add(kv(k, s(known, k), true));
        return s.ok("Document uploaded", j("extracted_data", extracted, "prospect_data", prospect));
    }

    static JsonObject kv(String k, String v, boolean ro) {
        return j("isReadOnly", ro, "key", k, "value", v);
    }

    /** Puts the session's pre-KYC uploads on the lead; KYC is complete once every required group has one. */
    static void attachKyc(StubServer s, JsonObject lead) {
        String key = s(lead, "_session_key");
        JsonArray docs = new JsonArray();
        if (key != null) s.all("pre_kyc_uploads").filter(u -> key.equals(s(u, "session_key"))).forEach(docs::add);
        lead.add("preKycDetails", docs);
        boolean complete = s.all("kyc_document_types").filter(g -> b(g, "required"))
                .allMatch(g -> objs(docs).stream().anyMatch(u -> s(g, "kyc_type").equals(s(u, "_kyc_group"))));
        lead.addProperty("kyc_completed", docs.size() > 0 && complete);
    }

    // ------------------------------------------------------------------ leads

    static boolean visible(JsonObject lead, int agentId) {
        return i(lead, "_agent_id") == agentId || a(lead, "_shared_with").contains(new JsonPrimitive(agentId));
    }

    /** The lead with this id if the agent may see it, else 404. */
    static JsonObject lead(StubServer s, Req r, String id) {
        Integer n = intOrNull(id);
        JsonObject lead = n == null ? null : s.byId("leads", n);
        // A store manager also sees the lead of an order at a store he manages.
        if (lead == null || !visible(lead, r.agentId()) && s.all("orders").noneMatch(o -> i(o, "_lead_id") == n && SaleHandlers.manages(r.agent, i(o, "_store_id"))))
            throw new ApiError(404, "Lead not found.");
        return lead;
    }

    static Object listLeads(StubServer s, Req r) {
        String q = r.q("search");
        boolean cash = !"false".equalsIgnoreCase(r.q("includeCashSale")), recents = !"false".equalsIgnoreCase(r.q("recents"));
        Comparator<JsonObject> order = recents
                ? Comparator.comparingLong((JsonObject l) -> l.get("latest_unique_updated_at").getAsLong()).reversed()
                : Comparator.comparingInt((JsonObject l) -> i(l, "id"));
        List<JsonObject> items = s.all("leads").filter(l -> visible(l, r.agentId()))
                .filter(l -> cash || !"CASHSALE".equals(s(l, "lead_type")))
                .filter(l -> q == null || matches(l, q)).sorted(order).collect(Collectors.toList());
        return s.ok("Leads", s.page(items, intOrNull(r.q("page")), intOrNull(r.q("s"))));
    }

    static boolean matches(JsonObject l, String q) {
        String low = q.toLowerCase(Locale.ROOT);
        for (String k : new String[]{"full_name", "ph_number", "email"})
            if (s(l, k) != null && s(l, k).toLowerCase(Locale.ROOT).contains(low)) return true;
        return String.valueOf(i(l, "id")).equals(q) || (!digits(q).isEmpty() && digits(q).length() >= 4 && digits(s(l, "ph_number")).contains(digits(q)));
    }

    static Object saveLead(StubServer s, Req r, String id, boolean cash) {
        JsonObject old = id == null ? null : lead(s, r, id);
        JsonObject l = old == null ? new JsonObject() : old.deepCopy();
        Map<String, List<String>> errs = new LinkedHashMap<>();
        for (String k : TEXT_FIELDS) if (r.f(k) != null) l.addProperty(k, r.f(k));
        for (String k : new String[]{"first_name", "last_name", "ph_number"})
            if (s(l, k) == null || s(l, k).isBlank()) errs.put(k, List.of("This field is required."));
        String phone = s(l, "ph_number");
        int lid = old == null ? -1 : i(old, "id");
        if (phone != null && !phone.isBlank()) {
            int n = digits(phone).length();
            if (!phone.matches("\\+?[0-9 ()-]+") || n < 7 || n > 15) errs.put("ph_number", List.of("Enter a valid phone number."));
            else if (s.find("leads", x -> i(x, "id") != lid && samePhone(s(x, "ph_number"), phone)) != null)
                errs.put("ph_number", List.of("A customer with this phone number already exists."));
        }
        String email = s(l, "email");
        if (email != null && !email.isBlank() && !EMAIL.matcher(email).matches()) errs.put("email", List.of("Enter a valid email address."));
        else if (!cash && b(r.agent, "mandetory_email_address") && (email == null || email.isBlank())) errs.put("email", List.of("This field is required."));
        for (String k : new String[]{"date_of_birth", "employed_since"}) {
            String v = r.f(k);
            if (v == null) continue;
            LocalDate dt = parseDate(v);
            if (dt == null) errs.put(k, List.of("Enter a valid date."));
            else l.addProperty(k, date(dt));
        }
        LocalDate dob = parseDate(s(l, "date_of_birth"));
        JsonObject ch = s.obj("choices");
        if (dob == null && !cash && !errs.containsKey("date_of_birth")) errs.put("date_of_birth", List.of("This field is required."));
        else if (dob != null) {
            int age = Period.between(dob, LocalDate.now()).getYears();
            int min = ch.has("minimum_age") ? i(ch, "minimum_age") : 18, max = ch.has("maximum_age") ? i(ch, "maximum_age") : 100;
            if (age < min || age > max) errs.put("date_of_birth", List.of("The customer must be between " + min + " and " + max + " years old."));
        }
        for (String k : new String[]{"monthly_income", "monthly_saving", "monthly_installments", "existing_loan", "total_dependents"}) {
            String v = r.f(k);
            if (v == null) continue;
            try {
                double x = Double.parseDouble(v);
                if (x < 0) throw new NumberFormatException();
                if (k.equals("total_dependents")) l.addProperty(k, (int) x); else l.addProperty(k, x);
            } catch (NumberFormatException e) { errs.put(k, List.of("Enter a valid non-negative number.")); }
        }
        Integer city = intOrNull(r.f("city")), employer = intOrNull(r.f("current_employer")), occ = intOrNull(r.f("occupation_type")), product = intOrNull(r.f("product"));
        if (city != null) {
            JsonObject c = s.byId("cities", city);
            if (c == null) errs.put("city", List.of("Invalid pk \"" + city + "\" - object does not exist."));
            else { l.add("city", c.deepCopy()); l.addProperty("city_name", s(c, "city_name")); }
        }
        if (employer != null) {
            JsonObject e = s.byId("employers", employer);
            if (e == null) errs.put("current_employer", List.of("Invalid pk \"" + employer + "\" - object does not exist."));
            else l.add("current_employer", e.deepCopy());
        }
        if (occ != null) {
            JsonObject o = s.byId("occupations", occ);
            if (o == null) errs.put("occupation_type", List.of("Invalid pk \"" + occ + "\" - object does not exist."));
            else { l.addProperty("occupation_type", occ); l.addProperty("occupation_sector_name", s(o, "selected_text")); }
        }
        if (product != null) {
            JsonObject p = objs(a(r.agent, "allowed_products")).stream().filter(x -> i(x, "id") == product).findFirst().orElse(null);
            if (p == null) errs.put("product", List.of("This product is not allowed for the agent."));
            else {
                JsonObject po = j("product_id", product, "product_mode", cash ? "cash" : "credit", "product_name", s(p, "name"));
                l.add("product", po);
            }
        }
        String key = r.f("session_key");
        if (key != null) {
            JsonObject session = o(s.obj("_sessions"), key);
            if (session == null) errs.put("session_key", List.of("Invalid or expired session."));
            else if (phone != null && !samePhone(s(session, "recipient"), phone)) errs.put("session_key", List.of("The session was verified for another number."));
            else l.addProperty("_session_key", key);
        }
        if (!errs.isEmpty()) throw new ApiError(400, errs);

        boolean create = old == null;
        String now = now();
        if (create) {
            int nid = s.nextId("leads");
            put(l, "id", nid, "prospect_lead_id", nid, "_agent_id", r.agentId(), "created", now, "lead_type", cash ? "CASHSALE" : "CREDITSALE",
                    "assigned_to_sale_agent", s(r.agent, "full_name"), "requried_cerdit_analysis", false, "upfront_payment_paid", false,
                    "is_email_verified", false, "is_alt_number_verified", false, "is_whatsapp_number_verified", false,
                    "mapped_as_customer", nul());
            JsonObject cur = o(r.agent, "currency");
            l.addProperty("currency", cur == null ? "" : s(cur, "cr_prefix"));
        }
        // An edit without a new OTP session keeps what the lead had: its verified number (when unchanged) and its KYC.
        boolean verified = s(l, "_session_key") != null || !create && b(old, "is_ph_number_verified") && samePhone(s(old, "ph_number"), phone);
        put(l, "otp_verified", verified, "is_ph_number_verified", verified);
        l.addProperty("full_name", List.of("first_name", "middle_name", "last_name").stream().map(k -> s(l, k))
                .filter(x -> x != null && !x.isBlank()).collect(Collectors.joining(" ")));
        l.addProperty("full_phones", List.of("ph_number", "whatsapp_number", "alt_number").stream().map(k -> s(l, k))
                .filter(x -> x != null && !x.isBlank()).distinct().collect(Collectors.joining(", ")));
        double income = d(l, "monthly_income"), owed = d(l, "monthly_installments");
        l.addProperty("high_risk", income > 0 && owed / income > 0.5 || b(l, "_psychometric_high_risk"));
        put(l, "updated", now, "latest_unique_updated_at", s.stamp());
        if (create || s(l, "_session_key") != null) attachKyc(s, l);
        if (create) s.arr("leads").add(l);
        else { old.entrySet().clear(); l.entrySet().forEach(e -> old.add(e.getKey(), e.getValue())); }
        return s.ok(create ? 201 : 200, create ? "Lead created successfully" : "Lead updated successfully", create ? l : old);
    }

    static Object leadPhoto(StubServer s, Req r) {
        JsonObject lead = lead(s, r, r.var("id"));
        Part photo = r.files.get("photo");
        if (photo == null || photo.data().length == 0) throw bad("photo", "No file was submitted.");
        put(lead, "photo", s.storeMedia("leads", photo.filename(), photo.contentType(), photo.data()), "updated", now(),
                "latest_unique_updated_at", s.stamp());
        return s.ok("Photo uploaded", lead);
    }

    // ------------------------------------------------------------------ psychometric

    static Object psychometric(StubServer s, Req r) {
        JsonObject lead = lead(s, r, r.q("prospect_id"));
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement set : s.arr("psychometric_question_sets"))
            for (JsonObject g : objs(set.getAsJsonArray())) groups.put(i(o(g, "group_question"), "id"), g);
        Map<Integer, Integer> answers = new LinkedHashMap<>();
        List<String> errs = new ArrayList<>();
        for (JsonObject up : objs(a(r.body(), "data"))) {
            JsonObject g = groups.get(i(up, "group_question_id"));
            if (g == null) { errs.add("Unknown question group " + i(up, "group_question_id") + "."); continue; }
            for (JsonObject ans : objs(a(up, "inline_questions"))) {
                int qid = i(ans, "question_id"), opt = i(ans, "option_id");
                JsonObject q = objs(a(g, "questions")).stream().filter(x -> i(x, "id") == qid).findFirst().orElse(null);
                if (q == null) errs.add("Question " + qid + " is not in group " + i(g, "id") + ".");
                else if (opt == -1) continue;
                else if (objs(a(q, "options")).stream().noneMatch(x -> i(x, "id") == opt)) errs.add("Option " + opt + " does not belong to question " + qid + ".");
                else answers.put(qid, opt);
            }
        }
        int score = 0, max = 0;
        for (JsonObject g : groups.values())
            for (JsonObject q : objs(a(g, "questions"))) {
                Integer chosen = answers.get(i(q, "id"));
                if (chosen == null) errs.add("Question " + i(q, "id") + " is not answered.");
                max += objs(a(q, "options")).stream().mapToInt(x -> i(x, "_score")).max().orElse(0);
                for (JsonObject opt : objs(a(q, "options"))) if (chosen != null && i(opt, "id") == chosen) score += i(opt, "_score");
            }
        if (!errs.isEmpty()) throw new ApiError(400, errs);
        boolean highRisk = score * 2 < max;
        // The app reads requried_cerdit_analysis true as "analysis done": the lead then offers Add order.
        put(lead, "_psychometric_score", score, "_psychometric_high_risk", highRisk, "requried_cerdit_analysis", true);
        lead.addProperty("high_risk", b(lead, "high_risk") || highRisk);
        put(lead, "updated", now(), "latest_unique_updated_at", s.stamp());
        int count = SaleHandlers.eligible(s, lead, null).size();
        JsonObject d = j("device_count", count,
                "message", "Credit analysis complete: score " + score + " of " + max + "; " + count + " devices eligible.");
        return s.ok("Answers saved", d);
    }
}
