package app.scan;

import android.widget.Toast;

import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.helper.scan.ScannerVersionChecker;

public class HoneywellScanner implements e.c.c.c_2.d_2 {

  public static HoneywellScanner instance;
  public static e.c.c.c_2 device;
  public final List<e.c.c.c_2.c_3> listeners = new ArrayList<>();
  public boolean triggerEnabled;
  public e.c.c.b eventHandler;

  public static HoneywellScanner getInstance() {
    if (instance == null) instance = new HoneywellScanner();
    return instance;
  }

  public void claimScanner() {
    if (device == null) return;

    try {
      e.c.b response = device.e(e.c.c.e_2.a("scanner.claim"));
      e.c.c.e_2.g(response);
      e.c.c.e_2.e(response);
    } catch (ScannerUnavailableException e) {
      e.printStackTrace();
      Toast.makeText(MainApplication.instance, "Scanner unavailable", Toast.LENGTH_SHORT).show();
    }
  }

  public void addListener(e.c.c.c_2.c_3 listener) {
    if (!ScannerVersionChecker.isSupportedScanner()) return;
    if (triggerEnabled) return;
    triggerEnabled = true;

    if (device != null && !listeners.contains(listener)) {
      device.a(listener, e.c.c.c_2.c_3.class);
      listeners.add(listener);
    }

    if (device != null) {
      try {
        device.j("TRIG_CONTROL_MODE", "clientControl");
      } catch (UnsupportedPropertyException e) {
        e.printStackTrace();
      }

      try {
        e.c.b response = device.e(e.c.c.e_2.a("scanner.claim"));
        e.c.c.e_2.g(response);
        e.c.c.e_2.e(response);
      } catch (ScannerUnavailableException e) {
        e.printStackTrace();
        Toast.makeText(MainApplication.instance, "Scanner unavailable", Toast.LENGTH_SHORT).show();
      }
    }
  }

  public void removeListener(e.c.c.c_2.c_3 listener) {
    if (!ScannerVersionChecker.isSupportedScanner()) return;
    if (!triggerEnabled) return;
    triggerEnabled = false;

    if (device != null) {
      Map registrationLock = e.c.c.c_2.c;
      removal: {
        e.c.a registration;
        synchronized (registrationLock) {
          registration = e.c.c.c_2.c.get(e.c.c.c_2.c_3.class).get(listener);
          if (registration == null) {
            break removal;
          }
          // listeners are reference counted; drop the registration on the last one
          Map<Object, Integer> counts = e.c.c.c_2.d.get(e.c.c.c_2.c_3.class);
          if (counts != null) {
            int count = counts.get(listener).intValue();
            if (count == 1) {
              Map<Object, e.c.a> registrations = e.c.c.c_2.c.get(e.c.c.c_2.c_3.class);
              if (registrations != null) {
                registrations.remove(listener);
                counts.remove(listener);
              }
            } else {
              counts.put(listener, count - 1);
            }
          }
        }
        e.c.b request = e.c.c.e_2.a("scanner.removeListener");
        request.c.put("listener", registration);
        e.c.c.e_2.e(device.e(request));
      }
      listeners.remove(listener);
    }
  }

  // Drives aim, light and decode from the trigger state while a listener is active
  @Override
  public void c(final TriggerStateChangeEvent event) {
    try {
      device.b(event.a() && triggerEnabled);
      device.g(event.a() && triggerEnabled);
      device.c(event.a() && triggerEnabled);
    } catch (ScannerNotClaimedException | ScannerUnavailableException e) {
      e.printStackTrace();
    }
  }
}
