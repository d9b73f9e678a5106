package app.scan;

import app.scanner.Scanner;
import app.scanner.ServiceBinding;

public class ScannerEventRelay implements ServiceBinding.Listener {
  public final HoneywellScanner handler;

  public ScannerEventRelay(HoneywellScanner handler) {
    this.handler = handler;
  }

  // Keeps the binding, opens the scanner over it, follows its trigger and claims it
  @Override
  public void onCreated(ServiceBinding binding) {
    handler.serviceBinding = binding;
    // device is static, so each new binding replaces the scanner shared by every HoneywellScanner
    // caller.
    HoneywellScanner.device = new Scanner(binding.scanner);
    HoneywellScanner.device.addListener(handler, Scanner.TriggerListener.class);
    handler.claimScanner();
  }
}
