/*
 * Stand-in for the data-collection service of a Honeywell (Intermec) hand-held,
 * com.intermec.datacollectionservice.DataCollectionService, which can't be had here (there is no such device). It is
 * what the app binds to: an app.service.IRequestHandler answering the JSON-RPC requests of app.scanner.Scanner
 * (the claim, the listeners, aim, light and decode, the properties) from the state it keeps, and calling its
 * listeners back with the device's events (a trigger press, a barcode read) as the real service does. Under
 * Robolectric a test binds it with ShadowApplication.setComponentNameAndServiceForBindService.
 */
package stub.scanner;

import app.scanner.ServiceProtocol;
import app.service.IRequestHandler;
import app.service.RpcMessage;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataCollectionService extends IRequestHandler.Stub {

    private static final int ERROR_METHOD_NOT_FOUND = -32601;

    public boolean claimed;
    public boolean aim;
    public boolean light;
    public boolean decode;
    public final Set<IRequestHandler> listeners = new LinkedHashSet<>();
    /** The device's properties and their values; others are unknown to it. */
    public final Map<String, Object> properties = new HashMap<>();

    public DataCollectionService() {
        properties.put("TRIG_CONTROL_MODE", "autoControl");
    }

    @Override
    public synchronized RpcMessage handleRequest(RpcMessage request) {
        try {
            JSONObject message = new JSONObject(request.json);
            JSONObject params = message.optJSONObject("params");
            Object id = message.opt("id");
            String method = message.getString("method");
            switch (method) {
                case "scanner.claim":
                    claimed = true;
                    return result(id, true);
                case "scanner.release":
                    claimed = aim = light = decode = false;
                    return result(id, true);
                case "scanner.addListener":
                    listeners.add(request.extras.get("listener"));
                    return result(id, true);
                case "scanner.removeListener":
                    listeners.remove(request.extras.get("listener"));
                    return result(id, true);
                case "scanner.aim":
                case "scanner.light":
                case "scanner.decode":
                    if (!claimed) {
                        return error(id, ServiceProtocol.ERROR_NOT_CLAIMED, "Scanner not claimed");
                    }
                    boolean state = params.getBoolean("state");
                    if (method.equals("scanner.aim")) {
                        aim = state;
                    } else if (method.equals("scanner.light")) {
                        light = state;
                    } else {
                        decode = state;
                    }
                    return result(id, true);
                case "scanner.setProperties":
                    JSONObject values = params.getJSONObject("values");
                    for (String name : properties.keySet()) {
                        if (values.has(name)) {
                            properties.put(name, values.get(name));
                        }
                    }
                    return result(id, true);
                case "scanner.getProperties":
                    JSONArray names = params.getJSONArray("names");
                    JSONObject known = new JSONObject();
                    for (int i = 0; i < names.length(); i++) {
                        if (properties.containsKey(names.getString(i))) {
                            known.put(names.getString(i), properties.get(names.getString(i)));
                        }
                    }
                    return result(id, new JSONObject().put("values", known));
                default:
                    return error(id, ERROR_METHOD_NOT_FOUND, "Method not found: " + method);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON-RPC request: " + request.json, e);
        }
    }

    /** The trigger is pressed (true) or let go (false): every listener is told. */
    public void trigger(boolean pressed) {
        notifyListeners("scanner.triggerEvent", "state", pressed);
    }

    /** A barcode is in front of the scan engine: it is read only while decoding is on, and every listener is told. */
    public void read(String data) {
        if (!decode) {
            return;
        }
        try {
            JSONObject barcode = new JSONObject().put("data", data).put("charset", "ISO-8859-1")
                    .put("honeywellId", "j").put("aimId", "]C0").put("timestamp", String.valueOf(System.currentTimeMillis()));
            notifyListeners("scanner.barcodeEvent", "barcode", barcode);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void notifyListeners(String method, String name, Object value) {
        try {
            String json = new JSONObject().put("jsonrpc", "2.0").put("method", method)
                    .put("params", new JSONObject().put(name, value)).toString();
            IRequestHandler[] registered;
            synchronized (this) {
                registered = listeners.toArray(new IRequestHandler[0]);
            }
            for (IRequestHandler listener : registered) {
                listener.handleRequest(new RpcMessage(json));
            }
        } catch (Exception e) {
            throw new IllegalStateException("a listener failed: " + method, e);
        }
    }

    private static RpcMessage result(Object id, Object result) throws JSONException {
        return new RpcMessage(new JSONObject().put("jsonrpc", "2.0").put("result", result).put("id", id).toString());
    }

    private static RpcMessage error(Object id, int code, String message) throws JSONException {
        JSONObject error = new JSONObject().put("code", code).put("message", message);
        return new RpcMessage(new JSONObject().put("jsonrpc", "2.0").put("error", error).put("id", id).toString());
    }
}
