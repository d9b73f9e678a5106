// Stand-in for the Honeywell AIDC SDK class com.honeywell.aidc.UnsupportedPropertyException (the SDK can't be had here):
// only the constructor the app calls.
package com.honeywell.aidc;

/**
 * Thrown when a property is not supported or its value was rejected.
 */
public class UnsupportedPropertyException extends Exception {
  public UnsupportedPropertyException(String message) {
    super(message);
  }
}
