package app.scan;

import android.os.Handler;

import e.b.h.i_2;

import java.util.List;

public class ScanCallback implements e.d.a.a {
  public final ScanController controller;

  public ScanCallback(ScanController controller) {
    this.controller = controller;
  }

  @Override
  public void a(e.d.a.b result) {
    if (controller.cooldown) return;

    if (!controller.resumed) return;

    controller.cooldown = true;

    e.b.h.l.a.c_2 beepManager = controller.beepManager;
    synchronized (beepManager) {
      if (beepManager.b) {
        beepManager.a();
      }
    }

    if (controller.results != null) controller.results.k(result);

    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        ScanCallback.this.controller.cooldown = false;
      }
    }, 2000);
  }

  @Override
  public void b(List<i_2> resultPoints) {
    /* NOOP */
  }
}
