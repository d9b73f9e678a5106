/*
 * Receives continuous camera decodes for one ScanController, beeping and publishing a result only
 * while the controller is resumed and not cooling down. After each accepted result, further
 * decodes are ignored for 2000 ms.
 */
package app.scan;

import android.os.Handler;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

public class ScanCallback implements BarcodeCallback {
  public final ScanController controller;

  public ScanCallback(ScanController controller) {
    this.controller = controller;
  }

  @Override
  public void barcodeResult(BarcodeResult result) {
    // Decodes during the cooldown window are dropped.
    if (controller.cooldown) return;

    if (!controller.resumed) return;

    // Set before the beep and publish so repeated decodes of the same code are ignored.
    controller.cooldown = true;

    controller.beepManager.playBeepSoundAndVibrate();

    if (controller.results != null) controller.results.setValue(result);

    // The handler runs the reset on the looper of the calling thread.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        ScanCallback.this.controller.cooldown = false;
      }
    }, 2000);
  }

  @Override
  public void possibleResultPoints(List<ResultPoint> resultPoints) {
    /* NOOP */
  }
}
