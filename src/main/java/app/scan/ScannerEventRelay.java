package app.scan;

public class ScannerEventRelay implements e.c.c.b.b_2 {
  public final HoneywellScanner handler;

  public ScannerEventRelay(HoneywellScanner handler) {
    this.handler = handler;
  }
}
