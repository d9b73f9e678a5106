// Stand-in for the Honeywell AIDC SDK class com.honeywell.aidc.ScannerNotClaimedException (the SDK can't be had here):
// only the constructor the app calls.
package com.honeywell.aidc;

/**
 * Thrown when the scanner was not claimed by this application.
 */
public class ScannerNotClaimedException extends Exception {
  public ScannerNotClaimedException(String message) {
    super(message);
  }
}
