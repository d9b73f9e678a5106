/*
 * Connects hardware barcode reads to a LiveData stream. resume registers this binder's single
 * Listener with the HoneywellScanner singleton and pause removes it; both do nothing on
 * unsupported scanners. Each decoded barcode is posted to scannedMessages for observers.
 */
package app.scan;

import android.util.Log;

import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;

import androidx.lifecycle.MutableLiveData;

import app.scanner.Scanner;

import net.galtaro.runnerapp.helper.scan.ScannerVersionChecker;

public class BarcodeScannerBinder {
  /**
   * Final so the same object is passed to both addListener and removeListener and the registration
   * can be matched.
   */
  public final Listener listener = new Listener();
  public MutableLiveData<String> scannedMessages = new MutableLiveData<>();

  /**
   * Stop listening for barcode reads.
   */
  public void pause() {
    if (!ScannerVersionChecker.isSupportedScanner()) return;
    ScannerVersionChecker.isIntermec();
    HoneywellScanner.getInstance().removeListener(listener);
  }

  /**
   * Begin listening for barcode reads.
   */
  public void resume() {
    if (!ScannerVersionChecker.isSupportedScanner()) return;
    ScannerVersionChecker.isIntermec();
    HoneywellScanner.getInstance().addListener(listener);
  }

  public class Listener implements Scanner.ReadListener {
    // Handles barcode events
    @Override
    public void onBarcodeEvent(final BarcodeReadEvent event) {
      if (scannedMessages != null) {
        Log.d("HONEYWELL", event.getBarcodeData());
        // postValue lets reads arrive off the main thread; LiveData delivers only the latest value
        // when several arrive before dispatch.
        scannedMessages.postValue(event.getBarcodeData());
      }
    }

    // Handles barcode failures
    @Override
    public void onFailureEvent(final BarcodeFailureEvent event) {}
  }
}
