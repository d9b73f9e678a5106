/*
 * Runs camera-based scanning when the device is not a supported hardware scanner. The constructor
 * finds the barcode view, starts continuous decoding into a ScanCallback and prepares the beep.
 * pause and resume set the resumed flag that the callback checks before accepting a result, and
 * pause or resume the camera view.
 */
package app.scan;

import android.app.Activity;

import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import androidx.lifecycle.MutableLiveData;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.helper.scan.ScannerVersionChecker;

public class ScanController {

  public BarcodeView barcodeView;
  public MutableLiveData<BarcodeResult> results = new MutableLiveData<>();

  public boolean resumed;
  public boolean cooldown;

  public BeepManager beepManager;

  public ScanController(Activity activity) {
    // The inverse of BarcodeScannerBinder's check: camera scanning only where the hardware scanner
    // is not supported.
    if (!ScannerVersionChecker.isSupportedScanner()) {
      barcodeView = activity.findViewById(R.id.barcode_scanner);
      // If the layout has no such view, only the beep manager is created.
      if (barcodeView != null) {
        barcodeView.resume();
        // decode continuously, reporting to the callback
        barcodeView.decodeContinuous(new ScanCallback(this));
      }
      beepManager = new BeepManager(activity);
    }
  }

  public void pause() {
    // The flag changes even on hardware scanner devices, where no callback reads it.
    resumed = false;
    if (barcodeView != null && !ScannerVersionChecker.isSupportedScanner()) barcodeView.pause();
  }

  public void resume() {
    resumed = true;
    if (barcodeView != null && !ScannerVersionChecker.isSupportedScanner()) barcodeView.resume();
  }
}
