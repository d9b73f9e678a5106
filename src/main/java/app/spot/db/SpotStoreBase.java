/*
 * Empty abstract base type that SpotStore extends.
 */
package app.spot.db;

public abstract class SpotStoreBase {
}
