/*
 * A Java predicate that matches a SpotModel by the id of the spot given at construction. Every
 * tested item must be a SpotModel.
 */
package app.minoza;

import java.util.function.Predicate;

import net.galtaro.runnerapp.model.SpotModel;

public final class SpotIdPredicate implements Predicate {

    public final SpotModel spot;

    public SpotIdPredicate(SpotModel spot) {
        this.spot = spot;
    }

    @Override
    public final boolean test(Object item) {
        return ((SpotModel) item).getId() == spot.getId();
    }

}
