// Stand-in for the Honeywell AIDC SDK class com.honeywell.aidc.ScannerUnavailableException (the SDK can't be had here):
// only the constructor the app calls.
package com.honeywell.aidc;

/**
 * Thrown when the scanner is not available.
 */
public class ScannerUnavailableException extends Exception {
  public ScannerUnavailableException(String message) {
    super(message);
  }
}
