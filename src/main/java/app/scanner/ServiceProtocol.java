package app.scanner;

import app.service.RpcMessage;

import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Builds the JSON-RPC 2.0 requests sent to the scanner service and reads its replies.</p>
 *
 * <p>A request is {"jsonrpc":"2.0","method":...,"params":{...},"id":n}; a reply carries either
 * "result" or "error":{"code":n,"message":...}.</p>
 */
public final class ServiceProtocol {
  /**
   * Error code of a reply to a request that needs the scanner claimed first.
   */
  public static final int ERROR_NOT_CLAIMED = -32001;

  /**
   * Error code of a reply when the scanner hardware is not available.
   */
  public static final int ERROR_UNAVAILABLE = -32002;

  private static final AtomicInteger nextId = new AtomicInteger(1);

  private ServiceProtocol() {
  }

  /**
   * Creates a request without parameters.
   *
   * @param method The method name.
   */
  public static RpcMessage newRequest(String method) {
    return newParamsRequest(method, new HashMap<String, Object>());
  }

  /**
   * Creates a request with one boolean parameter.
   *
   * @param method The method name.
   * @param name   The parameter's name.
   * @param value  The parameter's value.
   */
  public static RpcMessage newBooleanRequest(String method, String name, boolean value) {
    Map<String, Object> params = new HashMap<>();
    params.put(name, value);
    return newParamsRequest(method, params);
  }

  /**
   * Creates a request with the given parameters (maps become objects, arrays become arrays).
   *
   * @param method The method name.
   * @param params The parameters.
   */
  public static RpcMessage newParamsRequest(String method, Map<String, Object> params) {
    try {
      JSONObject message = new JSONObject();
      message.put("jsonrpc", "2.0");
      message.put("method", method);
      message.put("params", new JSONObject(params));
      message.put("id", nextId.getAndIncrement());
      return new RpcMessage(message.toString());
    } catch (JSONException e) {
      throw new RuntimeException("An error occurred while"
          + " communicating with the scanner service.", e);
    }
  }

  /**
   * @throws RuntimeException If the reply carries an error.
   */
  public static void throwIfError(RpcMessage response) {
    JSONObject error = getError(response);
    if (error != null) {
      throw new RuntimeException(error.optString("message"));
    }
  }

  /**
   * @throws ScannerNotClaimedException If the reply says the scanner is not claimed.
   */
  public static void throwIfNotClaimed(RpcMessage response) throws ScannerNotClaimedException {
    JSONObject error = getError(response);
    if (error != null && error.optInt("code") == ERROR_NOT_CLAIMED) {
      throw new ScannerNotClaimedException(error.optString("message"));
    }
  }

  /**
   * @throws ScannerUnavailableException If the reply says the scanner is not available.
   */
  public static void throwIfUnavailable(RpcMessage response) throws ScannerUnavailableException {
    JSONObject error = getError(response);
    if (error != null && error.optInt("code") == ERROR_UNAVAILABLE) {
      throw new ScannerUnavailableException(error.optString("message"));
    }
  }

  /**
   * Reads a device description sent by the service.
   *
   * @param info The "info" object of an "internal.scannerDeviceEvent".
   */
  public static DeviceInfo parseDeviceInfo(JSONObject info) {
    return new DeviceInfo(info.optString("type"), info.optString("hardwareId"),
        info.optString("instanceGuid"), info.optString("firmwareVersion"), info.optString("model"),
        info.optString("vendor"), info.optString("serialNumber"), info.optInt("scannerType"),
        info.optInt("IMG_CONNECTION_STATUS"));
  }

  private static JSONObject getError(RpcMessage response) {
    try {
      return new JSONObject(response.json).optJSONObject("error");
    } catch (JSONException e) {
      throw new RuntimeException("An error occurred while"
          + " communicating with the scanner service.", e);
    }
  }
}
