/*
 * Drives the drop-off scan screen on top of DropOffScanActivity, supplying its title, the intent's
 * shipment list and the server call made on confirmation. onCreate reads the spot and subscribes
 * error observers to the shipment and trip repositories. onConfirmShipments shows a loading dialog
 * and builds a ScanRequestModel from the confirmed shipments. It then queues the drop-off scan for
 * the stored last active trip and this spot, and observes the LiveData handed to the callback.
 */
package net.galtaro.runnerapp.ui.dashboard.spots.tasks.dropoff;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.Lists;

import app.core.api.ApiClient;
import app.core.api.service.TripService;
import app.core.repo.ShipmentRequestMapper;
import app.core.repo.ShipmentRepository;
import app.core.repo.ShipmentUpdateCallback;
import app.core.repo.TripRepository;
import app.dropoff.scan.DropOffScanActivity;
import app.dropoff.handlers.DropOffErrorObserver;
import app.dropoff.handlers.DropOffLastTripObserver;
import app.dropoff.handlers.DropOffViewModel;
import app.core.util.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.ScanRequestModel;
import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;

public class DropOffShipmentScanningActivity extends DropOffScanActivity {

    public static final int DEFAULT_INDEX = 0;
    public DropOffViewModel viewModel;
    public ArrayList<ShipmentModel> shipments = new ArrayList<>();
    public SpotModel spot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DropOffViewModel.class);

        // spot must be set here before onConfirmShipments runs, because that method reads its id
        // with no null check.
        if (getIntent() != null && getIntent().hasExtra("spot_model")) {
            spot = (SpotModel) getIntent().getSerializableExtra("spot_model");
        }

        Objects.requireNonNull(viewModel);
        // Observing with this activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        ShipmentRepository.getInstance().resetErrors().observe(this, new DropOffErrorObserver(this));
        Objects.requireNonNull(viewModel);
        TripRepository.getInstance().resetErrors().observe(this, new DropOffErrorObserver(this));
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.deliver);
    }

    @Override
    public String getInstructionTitle() {
        return null;
    }

    @Override
    public String getInstructionMessage() {
        return null;
    }

    @Override
    public ArrayList<ShipmentModel> getShipments() {
        // The extra is read again on each call and stored in shipments. Without it, an empty list
        // is returned and the field is left as it was.
        if (getIntent() != null && getIntent().hasExtra("shipment_list")) {
            return shipments = (ArrayList<ShipmentModel>)
                    getIntent().getSerializableExtra("shipment_list");
        }
        return new ArrayList<>();
    }

    @Override
    public void onConfirmShipments(View view, ArrayList<ShipmentModel> shipmentModels) {
        ErrorDialogs.showLoadingDialog(getSupportFragmentManager());
        DropOffViewModel model = viewModel;
        int spotId = spot.getId();
        Objects.requireNonNull(model);
        ShipmentRepository repository = ShipmentRepository.getInstance();
        Objects.requireNonNull(repository);
        MutableLiveData liveData = new MutableLiveData<>();
        // Map each shipment to its entry in the scan request
        ShipmentRequestMapper mapper = new ShipmentRequestMapper(repository);
        // Lists.transform returns a lazy view that applies the mapper on access. Copying it into
        // an ArrayList applies the mapper once per shipment, so three shipments give three request
        // items in the same order.
        List transformed = Lists.transform(shipmentModels, mapper);
        ArrayList requestItems = new ArrayList<>(transformed);
        ScanRequestModel request = new ScanRequestModel(requestItems);
        ApiClient apiClient = ApiClient.getInstance();
        // The trip id comes from the user info held in the repository's store, not from the
        // intent.
        int lastActiveTripId = repository.store.getUserInfo().getLastActiveTripId();
        ShipmentUpdateCallback callback = new ShipmentUpdateCallback(repository, liveData);
        Objects.requireNonNull(apiClient);
        (apiClient.call = TripService.api.scanDropOff(lastActiveTripId, spotId, request)).enqueue(callback);
        // Observing after enqueue is fine, because LiveData hands an already-set value to a newly
        // active observer.
        liveData.observe(this, new DropOffLastTripObserver(this));
    }
}
