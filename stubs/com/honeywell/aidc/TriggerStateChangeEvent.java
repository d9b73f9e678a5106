// Stand-in for the Honeywell AIDC SDK class com.honeywell.aidc.TriggerStateChangeEvent (the SDK can't be had
// here): only the constructor and getter the app calls.
package com.honeywell.aidc;

import java.util.EventObject;

/**
 * The scanner's trigger was pressed or released.
 */
public class TriggerStateChangeEvent extends EventObject {
  private final boolean state;

  public TriggerStateChangeEvent(Object source, boolean state) {
    super(source);
    this.state = state;
  }

  /**
   * @return true while the trigger is pressed.
   */
  public boolean getState() {
    return state;
  }
}
