/*
 * Wraps one shared scanner device, opened by ScannerEventRelay once the service binding exists,
 * and manages read listeners and trigger-driven scanning on it. addListener and removeListener are
 * gated by triggerEnabled, so they alternate: after one add, further adds return early until a
 * remove runs. Adding registers the listener with the device, hands trigger control to the client
 * and claims the scanner. Removing drops one reference from the static Scanner registration maps
 * under a lock and tells the service to remove the registration. onTriggerEvent turns aim, light
 * and decode on only while the trigger is pressed and triggerEnabled is set.
 */
package app.scan;

import android.widget.Toast;

import app.scanner.Scanner;
import app.scanner.ServiceBinding;
import app.scanner.ServiceProtocol;
import app.service.IRequestHandler;
import app.service.RpcMessage;

import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.helper.scan.ScannerVersionChecker;

public class HoneywellScanner implements Scanner.TriggerListener {

  public static HoneywellScanner instance;
  public static Scanner device;
  public final List<Scanner.ReadListener> listeners = new ArrayList<>();
  public boolean triggerEnabled;
  public ServiceBinding serviceBinding;

  public static HoneywellScanner getInstance() {
    // Created on first call; later calls return the same object.
    if (instance == null) instance = new HoneywellScanner();
    return instance;
  }

  public void claimScanner() {
    // Before the service binding is created, device is null and claiming does nothing.
    if (device == null) return;

    try {
      RpcMessage response = device.sendRequest(ServiceProtocol.newRequest("scanner.claim"));
      // An unavailable scanner is reported by a short toast instead of an exception to the caller.
      ServiceProtocol.throwIfUnavailable(response);
      ServiceProtocol.throwIfError(response);
    } catch (ScannerUnavailableException e) {
      e.printStackTrace();
      Toast.makeText(MainApplication.instance, "Scanner unavailable", Toast.LENGTH_SHORT).show();
    }
  }

  public void addListener(Scanner.ReadListener listener) {
    if (!ScannerVersionChecker.isSupportedScanner()) return;
    // Any second add, even with a different listener, returns here until removeListener clears the
    // flag.
    if (triggerEnabled) return;
    triggerEnabled = true;

    // The contains check keeps a listener from being registered with the device twice.
    if (device != null && !listeners.contains(listener)) {
      device.addListener(listener, Scanner.ReadListener.class);
      listeners.add(listener);
    }

    if (device != null) {
      try {
        // Client control hands the trigger to this code, whose onTriggerEvent then switches aim,
        // light and decode.
        device.setProperty("TRIG_CONTROL_MODE", "clientControl");
      } catch (UnsupportedPropertyException e) {
        e.printStackTrace();
      }

      try {
        RpcMessage response = device.sendRequest(ServiceProtocol.newRequest("scanner.claim"));
        ServiceProtocol.throwIfUnavailable(response);
        ServiceProtocol.throwIfError(response);
      } catch (ScannerUnavailableException e) {
        e.printStackTrace();
        Toast.makeText(MainApplication.instance, "Scanner unavailable", Toast.LENGTH_SHORT).show();
      }
    }
  }

  public void removeListener(Scanner.ReadListener listener) {
    if (!ScannerVersionChecker.isSupportedScanner()) return;
    // Removing when no add is active returns without touching the device.
    if (!triggerEnabled) return;
    triggerEnabled = false;

    if (device != null) {
      Map registrationLock = Scanner.listenerMaps;
      removal: {
        IRequestHandler registration;
        synchronized (registrationLock) {
          // A null registration means the listener was never registered with the device, so the
          // service request is skipped but it is still dropped from the local list.
          registration = Scanner.listenerMaps.get(Scanner.ReadListener.class).get(listener);
          if (registration == null) {
            break removal;
          }
          // listeners are reference counted; drop the registration on the last one
          Map<Object, Integer> counts = Scanner.countMaps.get(Scanner.ReadListener.class);
          if (counts != null) {
            // With a count of 2 the count becomes 1 and the registration stays; with a count of 1
            // it is removed from both maps.
            int count = counts.get(listener).intValue();
            if (count == 1) {
              Map<Object, IRequestHandler> registrations = Scanner.listenerMaps.get(Scanner.ReadListener.class);
              if (registrations != null) {
                registrations.remove(listener);
                counts.remove(listener);
              }
            } else {
              counts.put(listener, count - 1);
            }
          }
        }
        // The request is built and sent after the lock is released.
        RpcMessage request = ServiceProtocol.newRequest("scanner.removeListener");
        request.extras.put("listener", registration);
        ServiceProtocol.throwIfError(device.sendRequest(request));
      }
      listeners.remove(listener);
    }
  }

  // Drives aim, light and decode from the trigger state while a listener is active
  @Override
  public void onTriggerEvent(final TriggerStateChangeEvent event) {
    try {
      // Example: trigger pressed but triggerEnabled false gives false for all three, so nothing
      // scans.
      device.setAim(event.getState() && triggerEnabled);
      device.setLight(event.getState() && triggerEnabled);
      device.setDecode(event.getState() && triggerEnabled);
    } catch (ScannerNotClaimedException | ScannerUnavailableException e) {
      e.printStackTrace();
    }
  }
}
