/*
 * Empty serializable class with no fields or methods.
 */
package net.galtaro.runnerapp.model;

import java.io.Serializable;

public class createTripModel implements Serializable{

}
