/*
 * Stand-in for the courier API server, which can't be had here. A small HTTP server (the JDK's HttpServer, bound to
 * 127.0.0.1) that keeps couriers, branches and routes, trips, spots and shipments in memory, loaded from a data file
 * (courier-data.json next to this file), and computes every answer from that data, its state and the request: the
 * endpoints of app.core.api.service.TripService, with the JSON field names of the app's model classes.
 */
package stub.courier;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourierApiServer {

    private static final int NEW = 1, IN_PROGRESS = 2, DONE = 3;
    private static final int DROP_OFF = 1, RETURN = 2, COLLECTION = 3;

    // ---- the data file ----
    static class Data {
        Client client;
        int tokenLifetimeSeconds;
        FirstIds firstIds;
        List<Problem> collectProblems = new ArrayList<>();
        List<Courier> couriers = new ArrayList<>();
        List<Branch> branches = new ArrayList<>();
    }
    static class Client { String id, secret, grantType; }
    static class FirstIds { int trip, spot, shipment; }
    static class Problem { String code, description; boolean needsDetails; }
    static class Courier {
        int id; String code, password, name, arName; int branchId; String countryCode;
        TripRequest activeTrip;          // a trip the courier has at start, built like POST /api/trips
        transient int lastActiveTripId;
    }
    static class TripRequest { int branchId; String routeCode; int vehicleId; }
    static class Branch { int id; String name; List<Route> routes = new ArrayList<>(); }
    static class Route { int id; String name, code; List<RouteSpot> spots = new ArrayList<>(); }
    static class RouteSpot {
        int locationId; String name, address, deliveryCode; double collectAmount; String currencyCode;
        List<RouteShipment> shipments = new ArrayList<>();
    }
    static class RouteShipment {
        int typeId; String number, description; int pieces; String consigneeName, consigneeMobile;
    }

    // ---- the state served (field names as in the app's TripModel, SpotModel, ShipmentModel) ----
    static class Trip {
        int id, branchId; String routeCode; int vehicleId; List<Spot> spots = new ArrayList<>();
        transient int courierId; transient boolean closed;
    }
    static class Spot {
        int id, locationId; String name, address; double collectAmount; String currencyCode, deliveryCode;
        int statusId; boolean isShipmentsClosed; List<Shipment> shipments = new ArrayList<>();
    }
    static class Shipment {
        int id, typeId; String number, description; int pieces; String consigneeName, consigneeMobile;
        boolean isClosed, isSuccessful;
    }

    /** An answer other than 200: its status and message. */
    static class ApiError extends Exception {
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final String dataFile;
    private HttpServer server;
    private Data data;
    private final Map<Integer, Trip> trips = new LinkedHashMap<>();
    private final Map<String, Courier> tokens = new HashMap<>();
    private int nextTripId, nextSpotId, nextShipmentId;

    private CourierApiServer(String dataFile) {
        this.dataFile = dataFile;
    }

    public static CourierApiServer start(int port, String dataFile) {
        CourierApiServer api = new CourierApiServer(dataFile);
        api.reset();
        try {
            api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        api.server.createContext("/", api::handle);
        api.server.start();
        return api;
    }

    public int port() { return server.getAddress().getPort(); }


    /** Reloads the data file: back to the initial state (no tokens, only the data file's trips). */
    public synchronized void reset() {
        try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, Data.class);
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
        trips.clear();
        tokens.clear();
        nextTripId = data.firstIds.trip;
        nextSpotId = data.firstIds.spot;
        nextShipmentId = data.firstIds.shipment;
        for (Courier c : data.couriers) {
            if (c.activeTrip != null) {
                try {
                    createTrip(c, c.activeTrip);
                } catch (ApiError e) {
                    throw new IllegalStateException("courier " + c.id + "'s active trip: " + e.getMessage());
                }
            }
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args[0]);
        String file = args.length > 1 ? args[1] : "stubs/stub/courier/courier-data.json";
        CourierApiServer api = start(port, file);
        System.out.println("Courier API server listening on http://127.0.0.1:" + api.port() + "/");
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body = null;
        try {
            body = route(ex);
        } catch (ApiError e) {
            status = e.status;
            body = message(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = message("Server error: " + e);
        }
        try {
            if (body == null) {
                ex.sendResponseHeaders(status, -1);
            } else {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static String message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o.toString();
    }

    /** Answers the request: the JSON body of a 200 (null for an empty one), or throws the error to answer. */
    private String route(HttpExchange ex) throws IOException, ApiError {
        String method = ex.getRequestMethod();
        String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/+");
        int n = p.length;

        if (n == 2 && p[0].equals("connect") && p[1].equals("token")) {
            requireMethod(method, "POST");
            return requestToken(ex);
        }
        if (n < 2 || !p[0].equals("api")) throw new ApiError(404, "Not found");

        if (n == 3 && p[1].equals("user") && p[2].equals("info")) {
            requireMethod(method, "GET");
            return GSON.toJson(userInfo(courier(ex)));
        }
        if (n == 2 && p[1].equals("branches")) {
            requireMethod(method, "GET");
            courier(ex);
            return GSON.toJson(branches());
        }
        if (n == 2 && p[1].equals("collect-problems")) {
            requireMethod(method, "GET");
            courier(ex);
            JsonArray a = new JsonArray();
            for (Problem pr : data.collectProblems) {
                JsonObject o = new JsonObject();
                o.addProperty("code", pr.code);
                o.addProperty("description", pr.description);
                a.add(o);
            }
            return GSON.toJson(a);
        }
        if (n == 2 && p[1].equals("trips")) {
            requireMethod(method, "POST");
            Courier c = courier(ex);
            JsonObject req = jsonBody(ex);
            TripRequest r = new TripRequest();
            r.branchId = intField(req, "branchId");
            r.routeCode = stringField(req, "routeCode");
            r.vehicleId = intField(req, "vehicleId");
            return GSON.toJson(createTrip(c, r));
        }
        if (n >= 3 && p[1].equals("trips")) {
            Trip trip = trip(courier(ex), p[2]);
            if (trip == null) throw new ApiError(404, "Trip " + p[2] + " not found");
            if (n == 3) {
                requireMethod(method, "GET");
                return GSON.toJson(trip);
            }
            requireMethod(method, "POST");
            if (n == 4 && p[3].equals("close")) {
                trip.closed = true;
                for (Courier c : data.couriers) {
                    if (c.id == trip.courierId && c.lastActiveTripId == trip.id) c.lastActiveTripId = 0;
                }
                return null;
            }
            if (n == 6 && p[3].equals("spots")) {
                Spot spot = null;
                for (Spot s : trip.spots) {
                    if (String.valueOf(s.id).equals(p[4])) spot = s;
                }
                if (spot == null) throw new ApiError(404, "Spot " + p[4] + " not found in trip " + trip.id);
                if (trip.closed) throw new ApiError(400, "Trip " + trip.id + " is closed");
                switch (p[5]) {
                    case "dropoff": closeShipments(spot, DROP_OFF, jsonBody(ex), true); return null;
                    case "return": closeShipments(spot, RETURN, jsonBody(ex), true); return null;
                    case "collect": collect(spot, jsonBody(ex)); return null;
                    case "complete": spot.statusId = DONE; return null;
                    default: break;
                }
            }
        }
        throw new ApiError(404, "Not found");
    }

    private static void requireMethod(String method, String expected) throws ApiError {
        if (!method.equals(expected)) throw new ApiError(405, "Method not allowed");
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonObject jsonBody(HttpExchange ex) throws IOException, ApiError {
        try {
            JsonElement e = JsonParser.parseString(readBody(ex));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException | IllegalStateException ignored) {
            // answered below
        }
        throw new ApiError(400, "Invalid request body");
    }

    private static String stringField(JsonObject o, String name) throws ApiError {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new ApiError(400, "Invalid " + name);
        return e.getAsString();
    }

    private static int intField(JsonObject o, String name) throws ApiError {
        JsonElement e = o.get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException bad) {
            throw new ApiError(400, "Invalid " + name);
        }
    }

    // ---- login ----

    private String requestToken(HttpExchange ex) throws IOException, ApiError {
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (data.client.id + ":" + data.client.secret).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            throw new ApiError(401, "Invalid client");
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : readBody(ex).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        if (!data.client.grantType.equals(form.get("grant_type"))) throw new ApiError(400, "Unsupported grant type");
        String id = form.get("courier_id");
        String secret = form.get("courier_secret");
        for (Courier c : data.couriers) {
            boolean idMatches = id != null && (id.trim().equals(String.valueOf(c.id)) || id.trim().equalsIgnoreCase(c.code));
            if (idMatches && c.password.equals(secret)) {
                byte[] raw = new byte[24];
                random.nextBytes(raw);
                String token = Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
                tokens.put(token, c);
                JsonObject o = new JsonObject();
                o.addProperty("access_token", token);
                o.addProperty("expires_in", data.tokenLifetimeSeconds);
                return o.toString();
            }
        }
        throw new ApiError(400, "Invalid courier id or password");
    }

    /** The courier of the request's bearer token. */
    private Courier courier(HttpExchange ex) throws ApiError {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Courier c = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (c == null) throw new ApiError(401, "Unauthorized");
        return c;
    }

    // ---- answers ----

    private JsonObject userInfo(Courier c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("code", c.code);
        o.addProperty("name", c.name);
        o.addProperty("arName", c.arName);
        o.addProperty("branchId", c.branchId);
        Branch b = branch(c.branchId);
        o.addProperty("branchName", b == null ? null : b.name);
        o.addProperty("countryCode", c.countryCode);
        o.addProperty("lastActiveTripId", c.lastActiveTripId);
        return o;
    }

    private JsonArray branches() {
        JsonArray a = new JsonArray();
        for (Branch b : data.branches) {
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("name", b.name);
            JsonArray routes = new JsonArray();
            for (Route r : b.routes) {
                JsonObject ro = new JsonObject();
                ro.addProperty("id", r.id);
                ro.addProperty("name", r.name);
                ro.addProperty("code", r.code);
                routes.add(ro);
            }
            o.add("routes", routes);
            a.add(o);
        }
        return a;
    }

    private Branch branch(int id) {
        for (Branch b : data.branches) if (b.id == id) return b;
        return null;
    }

    /** A new trip from the route: every spot and shipment copied with new ids, all new and open. */
    private Trip createTrip(Courier c, TripRequest r) throws ApiError {
        Branch b = branch(r.branchId);
        if (b == null) throw new ApiError(400, "Unknown branch " + r.branchId);
        Route route = null;
        for (Route ro : b.routes) if (ro.code.equals(r.routeCode)) route = ro;
        if (route == null) throw new ApiError(400, "Unknown route " + r.routeCode + " in branch " + b.name);
        Trip t = new Trip();
        t.id = nextTripId++;
        t.branchId = b.id;
        t.routeCode = route.code;
        t.vehicleId = r.vehicleId;
        t.courierId = c.id;
        for (RouteSpot rs : route.spots) {
            Spot s = new Spot();
            s.id = nextSpotId++;
            s.locationId = rs.locationId;
            s.name = rs.name;
            s.address = rs.address;
            s.collectAmount = rs.collectAmount;
            s.currencyCode = rs.currencyCode;
            s.deliveryCode = rs.deliveryCode;
            s.statusId = NEW;
            for (RouteShipment rsh : rs.shipments) {
                Shipment sh = new Shipment();
                sh.id = nextShipmentId++;
                sh.typeId = rsh.typeId;
                sh.number = rsh.number;
                sh.description = rsh.description;
                sh.pieces = rsh.pieces;
                sh.consigneeName = rsh.consigneeName;
                sh.consigneeMobile = rsh.consigneeMobile;
                s.shipments.add(sh);
            }
            s.isShipmentsClosed = s.shipments.isEmpty();
            t.spots.add(s);
        }
        trips.put(t.id, t);
        c.lastActiveTripId = t.id;
        return t;
    }

    private Trip trip(Courier c, String id) {
        for (Trip t : trips.values()) {
            if (String.valueOf(t.id).equals(id) && t.courierId == c.id) return t;
        }
        return null;
    }

    /** Closes the listed shipments of the spot that have the type; successful when scanned (and allowed). */
    private static void closeShipments(Spot spot, int typeId, JsonObject req, boolean allowed) throws ApiError {
        JsonElement list = req.get("shipmentsScanStatuses");
        if (list != null && !list.isJsonNull()) {
            if (!list.isJsonArray()) throw new ApiError(400, "Invalid shipmentsScanStatuses");
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) throw new ApiError(400, "Invalid shipmentsScanStatuses");
                JsonObject st = e.getAsJsonObject();
                int shipmentId = intField(st, "shipmentId");
                JsonElement scanned = st.get("isScanned");
                boolean isScanned = scanned != null && scanned.isJsonPrimitive() && scanned.getAsBoolean();
                for (Shipment sh : spot.shipments) {
                    if (sh.id == shipmentId && sh.typeId == typeId) {
                        sh.isClosed = true;
                        sh.isSuccessful = allowed && isScanned;
                    }
                }
            }
        }
        if (spot.statusId == NEW) spot.statusId = IN_PROGRESS;
        boolean all = true;
        for (Shipment sh : spot.shipments) all &= sh.isClosed;
        spot.isShipmentsClosed = all;
    }

    private void collect(Spot spot, JsonObject req) throws ApiError {
        String code = stringField(req, "problemCode");
        boolean noProblem = code == null || code.isEmpty();
        if (!noProblem) {
            Problem problem = null;
            for (Problem pr : data.collectProblems) if (pr.code.equals(code)) problem = pr;
            if (problem == null) throw new ApiError(400, "Unknown collect problem " + code);
            String comments = stringField(req, "Comments");
            if (problem.needsDetails && (comments == null || comments.trim().isEmpty())) {
                throw new ApiError(400, "Please enter details");
            }
        }
        closeShipments(spot, COLLECTION, req, noProblem);
    }
}
