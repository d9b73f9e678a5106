// Stand-in for the Honeywell AIDC SDK class com.honeywell.aidc.BarcodeFailureEvent (the SDK can't be had here):
// only the constructor the app calls.
package com.honeywell.aidc;

import java.util.EventObject;

/**
 * The scanner failed to decode a barcode.
 */
public class BarcodeFailureEvent extends EventObject {
  public BarcodeFailureEvent(Object source, String timestamp) {
    super(source);
  }
}
