/*
 * Turns spot-and-shipments pairs into one LiveData holding the spots, each with its shipment list
 * attached.
 */
package app.spot.db;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.route.model.SpotShipments;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.runnerapp.model.SpotModel;

public class SpotLiveDataLoader implements Function<List<SpotShipments>,LiveData<List<SpotModel>>> {


    public SpotLiveDataLoader(final SpotDao dao){
    }

    @Override
    public LiveData<List<SpotModel>> apply(List<SpotShipments> spotShipments) {
        // Each spot gets its shipments
        List<SpotModel> spots = new ArrayList<>();
        for (SpotShipments item : spotShipments) {
            item.spot.setShipments(item.shipments);
            spots.add(item.spot);
        }
        // setValue must run on the main thread, and the returned LiveData already holds the list
        // when apply returns.
        MutableLiveData<List<SpotModel>> spotsData = new MutableLiveData<>();
        spotsData.setValue(spots);
        return spotsData;
    }
}
