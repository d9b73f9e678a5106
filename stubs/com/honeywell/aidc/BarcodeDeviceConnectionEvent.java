// Stand-in for the Honeywell AIDC SDK class com.honeywell.aidc.BarcodeDeviceConnectionEvent (the SDK can't be had
// here): only the constructor the app calls.
package com.honeywell.aidc;

import app.scanner.DeviceInfo;

import java.util.EventObject;

/**
 * A barcode device was connected or disconnected.
 */
public class BarcodeDeviceConnectionEvent extends EventObject {
  public BarcodeDeviceConnectionEvent(Object source, DeviceInfo deviceInfo, int connectionStatus) {
    super(source);
  }
}
