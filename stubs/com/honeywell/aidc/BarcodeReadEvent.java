// Stand-in for the Honeywell AIDC SDK class com.honeywell.aidc.BarcodeReadEvent (the SDK can't be had here):
// only the constructor and getter the app calls.
package com.honeywell.aidc;

import java.util.EventObject;

/**
 * A barcode the scanner read and decoded.
 */
public class BarcodeReadEvent extends EventObject {
  private final String barcodeData;

  public BarcodeReadEvent(Object source, String barcodeData, String charset, String codeId,
      String aimId, String timestamp, String barcodeBounds) {
    super(source);
    this.barcodeData = barcodeData;
  }

  /**
   * @return The decoded barcode text.
   */
  public String getBarcodeData() {
    return barcodeData;
  }
}
