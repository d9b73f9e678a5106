package app.scanner;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.service.IRequestHandler;
import app.service.RpcMessage;

import com.honeywell.aidc.BarcodeDeviceConnectionEvent;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;

import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Objects of this class connect to the remote scanner service.</p>
 */
@SuppressWarnings("unused")
public final class Scanner implements Parcelable {
  /**
   * An interface that provides notification for when the scanner successfully decodes a barcode or
   * when an error occurs while decoding.
   */
  public interface ReadListener extends EventListener {
    /**
     * Called when the scanner failed to decode a barcode.
     *
     * @param event  The failure event that originated this callback.
     */
    void onFailureEvent(BarcodeFailureEvent event);

    /**
     * Called when the scanner read a barcode and was able to decode it successfully.
     *
     * @param event  The read event that originated this callback.
     */
    void onBarcodeEvent(BarcodeReadEvent event);
  }

  /**
   * An interface that provides notification for when the state of the trigger(s) has changed.
   */
  public interface TriggerListener extends EventListener {
    /**
     * Called when the state of one or more of the triggers changed.
     *
     * @param event  The trigger state change event that originated this callback.
     */
    void onTriggerEvent(TriggerStateChangeEvent event);
  }

  /**
   * Shared by every Scanner in the process: listener type, then listener object, then the proxy
   * stub that forwards service events to it. Guarded by synchronizing on this map.
   */
  public static Map<Class<?>, Map<Object, IRequestHandler>> listenerMaps = new HashMap<>();

  /**
   * Counts how many times each listener has been added. It holds an entry exactly for the
   * listeners that have a proxy in listenerMaps.
   */
  public static Map<Class<?>, Map<Object, Integer>> countMaps = new HashMap<>();

  static {
    // Only these two types are accepted. For any other class the lookup in addListener finds no
    // map, so nothing is recorded and the request goes out with a null proxy.
    listenerMaps.put(ReadListener.class, new HashMap<Object, IRequestHandler>());
    listenerMaps.put(TriggerListener.class, new HashMap<Object, IRequestHandler>());

    countMaps.put(ReadListener.class, new HashMap<Object, Integer>());
    countMaps.put(TriggerListener.class, new HashMap<Object, Integer>());
  }

  public IRequestHandler scanner;

  public Scanner(IRequestHandler scanner) {
    this.scanner = scanner;
  }

  /**
   * Reads the strong binder that writeToParcel writes, so the two must stay in the same order.
   */
  public Scanner(Parcel source) {
    scanner = IRequestHandler.Stub.asInterface(source.readStrongBinder());
  }

  /**
   * Creates Scanner objects from a {@link Parcel}.
   */
  public final static Parcelable.Creator<Scanner> CREATOR = new Parcelable.Creator<Scanner>() {
    @Override
    public Scanner createFromParcel(Parcel source) {
      return new Scanner(source);
    }

    @Override
    public Scanner[] newArray(int size) {
      return new Scanner[size];
    }
  };

  /**
   * <p>Registers a listener with the scanner service by sending a "scanner.addListener" request.
   * A proxy is created once per listener and type; further calls only raise its count.</p>
   *
   * @param listener The listener to be notified of events.
   * @param clazz    The type of listener.
   * @throws RuntimeException     If an error occurred while communicating with the scanner service.
   */
  public final void addListener(final Object listener, final Class<?> clazz) {
    IRequestHandler proxy = null;
    // The lock covers both the lookup and retainListener. Two threads adding the same listener
    // must not both create a proxy.
    synchronized (listenerMaps) {
      Map<Object, IRequestHandler> listeners = listenerMaps.get(clazz);
      if (listeners != null) {
        // The lookup uses the listener's equals and hashCode, so equal listeners share one proxy.
        proxy = listeners.get(listener);
        if (proxy == null) {
            // Called by the service, normally on a binder thread, not the caller's thread.
            proxy = new IRequestHandler.Stub() {
              /**
               * Receives an event from the service as a JSON message whose 'method' field
               * names the event, and passes it on to the listener.
               *
               * @param request The event message.
               * @return Always null.
               */
              @Override
              public RpcMessage handleRequest(RpcMessage request) {
                // Stays null for any other method name, so no callback fires.
                EventObject event = null;
                try {
                  JSONObject o = new JSONObject(request.json);
                  String method = o.getString("method");
                  if (method.equals("scanner.barcodeEvent")) {
                    JSONObject params = o.getJSONObject("params");
                    JSONObject barcode = params.getJSONObject("barcode");
                    // Bounds are optional in the message. The other barcode fields are required,
                    // and a missing one throws below.
                    String barcodeBounds = null;
                    if (barcode.has("bounds")) {
                      barcodeBounds = barcode.getString("bounds");
                    }
                    event = new BarcodeReadEvent(Scanner.this, barcode.getString("data"),
                        barcode.getString("charset"), barcode.getString("honeywellId"),
                        barcode.getString("aimId"), barcode.getString("timestamp"),
                        barcodeBounds);

                  } else if (method.equals("scanner.failureEvent")) {
                    JSONObject params = o.getJSONObject("params");
                    String timestamp = params.getString("timestamp");
                    event = new BarcodeFailureEvent(Scanner.this, timestamp);

                  } else if (method.equals("scanner.triggerEvent")) {
                    JSONObject params = o.getJSONObject("params");
                    boolean state = params.getBoolean("state");
                    // Unlike the barcode events, the source here is the method name, not this
                    // Scanner.
                    event = new TriggerStateChangeEvent(method, state);

                  } else if (method.equals("internal.scannerDeviceEvent")) {
                    JSONObject params = o.getJSONObject("params");
                    JSONObject info = params.getJSONObject("info");
                    DeviceInfo deviceInfo = ServiceProtocol.parseDeviceInfo(info);
                    // optInt gives 0 when the field is absent.
                    int port = info.optInt("IMG_CONNECTION_STATUS");
                    event = new BarcodeDeviceConnectionEvent(method, deviceInfo, port);


                  }
                } catch (JSONException e) {
                  // A malformed message or a missing required field is thrown back out of
                  // handleRequest to the service.
                  throw new RuntimeException("An error occurred while"
                      + " communicating with the scanner service.", e);
                }
                // The event must match the type the listener was registered as, so a ReadListener
                // never sees trigger events. The casts rely on the listener implementing that
                // interface.
                if (event instanceof BarcodeReadEvent
                    && ReadListener.class.equals(clazz)) {
                  ((ReadListener) listener).onBarcodeEvent(
                      (BarcodeReadEvent) event);

                } else if (event instanceof BarcodeFailureEvent
                    && ReadListener.class.equals(clazz)) {
                  ((ReadListener) listener).onFailureEvent(
                      (BarcodeFailureEvent) event);

                } else if (event instanceof TriggerStateChangeEvent
                    && TriggerListener.class.equals(clazz)) {
                  ((TriggerListener) listener).onTriggerEvent(
                      (TriggerStateChangeEvent) event);
                }

                return null;
              }
            };

            // First registration: stores the proxy and sets the count to 1.
            retainListener(clazz, listener, proxy);

        } else {
          // Repeat registration keeps the stored proxy and only raises the count.
          retainListener(clazz, listener, null);
        }
      }
    }

    // Sent outside the lock on every call, repeats included, each time carrying the same proxy.
    RpcMessage request = ServiceProtocol.newRequest("scanner.addListener");
    request.extras.put("listener", proxy);

    ServiceProtocol.throwIfError(sendRequest(request));
  }

  /**
   * The checks run from most specific to least, so a not-claimed or unavailable reply gets its own
   * exception before the generic error check. The variable holds the reply.
   */
  public void setAim (boolean state) throws ScannerNotClaimedException, ScannerUnavailableException {
    RpcMessage request = sendRequest(ServiceProtocol.newBooleanRequest("scanner.aim", "state", state));

    ServiceProtocol.throwIfNotClaimed(request);
    ServiceProtocol.throwIfUnavailable(request);
    ServiceProtocol.throwIfError(request);
  }

  public void setDecode (boolean state) throws ScannerNotClaimedException, ScannerUnavailableException {
    RpcMessage request = sendRequest(ServiceProtocol.newBooleanRequest("scanner.decode", "state", state));

    ServiceProtocol.throwIfNotClaimed(request);
    ServiceProtocol.throwIfUnavailable(request);
    ServiceProtocol.throwIfError(request);
  }

  public void  setLight (boolean state) throws ScannerNotClaimedException, ScannerUnavailableException {
    RpcMessage request = sendRequest(ServiceProtocol.newBooleanRequest("scanner.light", "state", state));

    ServiceProtocol.throwIfNotClaimed(request);
    ServiceProtocol.throwIfUnavailable(request);
    ServiceProtocol.throwIfError(request);
  }


  /**
   * <p>Sets the specified property's value.</p>
   *
   * <p>Sends a "scanner.setProperties" request, then reads the property back with a
   * "scanner.getProperties" request and checks that the value was taken.</p>
   *
   * @param name  The property's name.
   * @param value The property's desired value.
   * @throws RuntimeException            If the property is not of type String or if an error
   *                                     occurred while communicating with the scanner service.
   * @throws UnsupportedPropertyException If the property was not found or if the value was
   *                                     rejected by the scanner service.
   */
  public void setProperty(String name, String value)
      throws UnsupportedPropertyException {
    // The request is shaped as {"values": {name: value}}.
    Map<String, Object> values = new HashMap<>();
    values.put(name, value);

    Map<String, Object> params = new HashMap<>();
    params.put("values", values);

    RpcMessage request = ServiceProtocol.newParamsRequest("scanner.setProperties", params);
    RpcMessage response = sendRequest(request);
    ServiceProtocol.throwIfError(response);

    // Reads the value back, because a successful set reply does not show whether the value was
    // kept.
    Set<String> names = new TreeSet<>();
    names.add(name);

    Map<String, Object> properties = null;

    if (names.isEmpty()) {
      properties = new HashMap<>();
    } else {
      properties = new HashMap<>();

      Map<String, Object> readParams = new HashMap<>();
      readParams.put("names", names.toArray());

      RpcMessage readRequest = ServiceProtocol.newParamsRequest("scanner.getProperties", readParams);

      RpcMessage readResponse = sendRequest(readRequest);
      ServiceProtocol.throwIfError(readResponse);

      try {
        // The reply carries the values under result.values.
        JSONObject message = new JSONObject(readResponse.json);
        JSONObject result = message.getJSONObject("result");
        JSONObject info = result.getJSONObject("values");

        Iterator<String> keys = info.keys();
        while (keys.hasNext()) {
          String key = keys.next();
          properties.put(key, info.get(key));
        }
      } catch (JSONException e) {
        throw new RuntimeException("An error occurred"
            + " while communicating with the scanner service.", e);
      }
    }

    // A name the service does not return counts as unsupported. A JSON null or a non-string value
    // raises RuntimeException instead.
    if (!properties.containsKey(name)) {
      throw new UnsupportedPropertyException("Property not found: " + name);
    } else if (!String.class.isAssignableFrom(
        properties.get(name).getClass())) {
      throw new RuntimeException("Property is not of type "
          + String.class.getSimpleName());
    }
    // value must be non-null. The comparison is exact, so any change the service makes to the
    // value counts as a rejection.
    if (!value.equals(properties.get(name))) {
      throw new UnsupportedPropertyException("Property was rejected by "
          + "the scanner service.");
    }

  }

  /**
   * Describe the kinds of special objects contained in this {@link Scanner}'s marshaled
   * representation.
   *
   * @return A bit mask indicating the set of special object types marshaled by this {@link
   * Scanner}.
   */
  @Override
  public int describeContents() {
    // No file descriptors are written.
    return 0;
  }

  /**
   * <p>Sends a request to the scanner service and blocks, waiting for a response.</p>
   *
   * <p>Equivalent to calling {@link IRequestHandler#handleRequest(RpcMessage)}.</p>
   *
   * @param request The request containing a method name and its parameters.
   * @return The reply to the request.
   * @throws RuntimeException If an error occurred while communicating with the scanner service.
   */
  public RpcMessage sendRequest(RpcMessage request) {
    try {
      // Blocks until the service replies. RemoteException is wrapped so callers see an unchecked
      // exception.
      return scanner.handleRequest(request);
    } catch (RemoteException e) {
      throw new RuntimeException(
          "An error occurred while communicating with the scanner service.", e);
    }
  }

  /**
   * Must be called while holding the listenerMaps lock, because it changes both maps. A non-null
   * observer stores the proxy and resets the count to 1. A null observer adds one to an existing
   * count and needs that count to be present.
   */
  public final void retainListener(Class<?> clazz, Object listener, IRequestHandler observer) {
    Map<Object, Integer> counts = countMaps.get(clazz);

    if (counts != null) {
      Integer count = null;
      if (observer != null) {
        Map<Object, IRequestHandler> listeners = listenerMaps.get(clazz);
        if (listeners != null) {
          listeners.put(listener, observer);
          count = 1;
        } else {
          // Without a proxy map, no count is recorded either, which keeps the two maps in step.
          return;
        }
      } else {
        count = counts.get(listener) + 1;
      }
      counts.put(listener, count);
    }
  }

  /**
   * Flattens the Scanner object in to a Parcel.
   *
   * @param dest The Parcel in which the Scanner object should be placed.
   * @param flags Additional flags about how the object should be written.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes only the binder. The Parcel constructor reads it back.
    dest.writeStrongBinder(scanner.asBinder());
  }

}
