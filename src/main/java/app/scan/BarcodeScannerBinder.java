package app.scan;

import android.util.Log;

import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;

import d.p.p;

import net.galtaro.runnerapp.helper.scan.ScannerVersionChecker;

public class BarcodeScannerBinder {
  public final Listener listener = new Listener();
  public p<String> scannedValues = new p<>();

  /**
   * Stop listening for barcode reads.
   */
  public void stop() {
    if (!ScannerVersionChecker.isSupportedScanner()) return;
    ScannerVersionChecker.isIntermec();
    HoneywellScanner.getInstance().removeListener(listener);
  }

  /**
   * Begin listening for barcode reads.
   */
  public void start() {
    if (!ScannerVersionChecker.isSupportedScanner()) return;
    ScannerVersionChecker.isIntermec();
    HoneywellScanner.getInstance().addListener(listener);
  }

  public class Listener implements e.c.c.c_2.c_3 {
    // Handles barcode events
    @Override
    public void b(final BarcodeReadEvent event) {
      if (scannedValues != null) {
        Log.d("HONEYWELL", event.a());
        scannedValues.i(event.a());
      }
    }

    // Handles barcode failures
    @Override
    public void a(final BarcodeFailureEvent event) {}
  }
}
