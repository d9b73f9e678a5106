package app.scan;

import android.app.Activity;

import com.journeyapps.barcodescanner.BarcodeView;

import d.p.p;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.helper.scan.ScannerVersionChecker;

public class ScanController {

  public BarcodeView barcodeView;
  public p<e.d.a.b> results = new p<>();

  public boolean resumed;
  public boolean cooldown;

  public e.b.h.l.a.c_2 beepManager;

  public ScanController(Activity activity) {
    if (!ScannerVersionChecker.isSupportedScanner()) {
      barcodeView = (BarcodeView) activity.findViewById(R.id.barcode_scanner);
      if (barcodeView != null) {
        barcodeView.g();
        // decode continuously, reporting to the callback
        barcodeView.C = BarcodeView.DecodeMode.CONTINUOUS;
        barcodeView.D = new ScanCallback(this);
        barcodeView.k();
      }
      beepManager = new e.b.h.l.a.c_2(activity);
    }
  }

  public void pause() {
    resumed = false;
    if (barcodeView != null && !ScannerVersionChecker.isSupportedScanner()) barcodeView.e();
  }

  public void resume() {
    resumed = true;
    if (barcodeView != null && !ScannerVersionChecker.isSupportedScanner()) barcodeView.g();
  }
}
