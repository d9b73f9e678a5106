/*
 * Provides the data calls used by the collect-money and problem screens: an error stream and the
 * active trip, both taken from singleton repositories, plus submitCollectMoney. Submission
 * converts each shipment through ShipmentRequestMapper and wraps the list, problem code and
 * description in a CollectMoneyRequestModel. It then enqueues the API call for the last active
 * trip. The LiveData it returns starts empty and is handed to ShipmentSyncCallback along with the
 * repository.
 */
package app.collect.spots;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.Lists;

import app.core.api.ApiClient;
import app.core.api.service.TripService;
import app.core.repo.ShipmentRepository;
import app.core.repo.ShipmentRequestMapper;
import app.core.repo.ShipmentSyncCallback;
import app.core.repo.TripRepository;
import app.core.storage.UserInfoStorage;
import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.model.CollectMoneyRequestModel;
import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.TripModel;

public class CollectMoneyViewModel extends AndroidViewModel {
    /**
     * User-info storage built over the app preferences; getTripData reads the last active trip id
     * from it.
     */
    public UserInfoStorage repository;

    public CollectMoneyViewModel(Application application) {
        super(application);
        this.repository = new UserInfoStorage(MainApplication.instance.getAppPreferences());
    }

    public LiveData<ErrorData> getErrorData() {
        return ShipmentRepository.getInstance().resetErrors();
    }

    public LiveData<TripModel> getTripData() {
        return TripRepository.getInstance().loadTrip(this.repository.getUserInfo().getLastActiveTripId());
    }

    public LiveData<Void> submitCollectMoney(int spotId, String problemCode, String problemDescription, ArrayList<ShipmentModel> shipments) {
        ShipmentRepository shipmentRepository = ShipmentRepository.getInstance();
        MutableLiveData<Void> result = new MutableLiveData<>();
        // each shipment is converted to its request form
        ShipmentRequestMapper mapper = new ShipmentRequestMapper(shipmentRepository);
        // Lists.transform returns a lazy view that applies the mapper whenever an element is read.
        // Copying it into an ArrayList on the next line runs the mapper once per shipment and
        // gives the request model a concrete list.
        List mappedShipments = Lists.transform(shipments, mapper);
        ArrayList requestShipments = new ArrayList<>(mappedShipments);
        CollectMoneyRequestModel requestModel = new CollectMoneyRequestModel(problemCode, problemDescription, requestShipments);
        ApiClient apiClient = ApiClient.getInstance();
        // This trip id is read from the repository's own store, while getTripData reads it from
        // this.repository. The two calls can therefore use different storage objects.
        int lastActiveTripId = shipmentRepository.store.getUserInfo().getLastActiveTripId();
        // The callback gets the empty result LiveData to report through. The call itself is also
        // stored in apiClient.call before it is enqueued.
        ShipmentSyncCallback shipmentSyncCallback = new ShipmentSyncCallback(shipmentRepository, result);
        (apiClient.call = TripService.api.collectMoney(lastActiveTripId, spotId, requestModel)).enqueue(shipmentSyncCallback);
        return result;
    }
}
