/*
 * Drives the return scan screen by reusing DropOffScanActivity, with return-specific titles,
 * instructions and server call. onCreate reads the spot and routes shipment and trip repository
 * errors to ReturnErrorObserver. onConfirmShipments shows a loading dialog and maps the confirmed
 * shipments into a ScanRequestModel. It then queues the return scan for the stored last active
 * trip and this spot, and observes the result LiveData with ReturnLastTripObserver.
 */
package net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.Lists;

import app.core.api.ApiClient;
import app.core.api.service.TripService;
import app.core.repo.ShipmentRequestMapper;
import app.core.repo.ShipmentCloseCallback;
import app.core.repo.ShipmentRepository;
import app.core.repo.TripRepository;
import app.dropoff.scan.DropOffScanActivity;
import app.veldafen.handlers.ReturnErrorObserver;
import app.veldafen.handlers.ReturnLastTripObserver;
import app.veldafen.handlers.ReturnViewModel;
import app.core.util.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.ScanRequestModel;
import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.model.SpotModel;

public class ReturnShipmentsScanningActivity extends DropOffScanActivity {

    public static final int DEFAULT_INDEX = 0;
    public ReturnViewModel viewModel;
    public ArrayList<ShipmentModel> shipments = new ArrayList<>();
    public SpotModel spot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ReturnViewModel.class);

        // spot has to be set here, since onConfirmShipments dereferences it to get the spot id.
        if (getIntent() != null && getIntent().hasExtra("spot_model")) {
            spot = (SpotModel) getIntent().getSerializableExtra("spot_model");
        }

        Objects.requireNonNull(viewModel);
        // Both observers are tied to this activity's lifecycle and stop receiving values once it
        // is destroyed.
        ShipmentRepository.getInstance().resetErrors().observe(this, new ReturnErrorObserver(this));
        Objects.requireNonNull(viewModel);
        TripRepository.getInstance().resetErrors().observe(this, new ReturnErrorObserver(this));
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_return);
    }

    @Override
    public String getInstructionTitle() {
        return getString(R.string.return_instruction_title);
    }

    @Override
    public String getInstructionMessage() {
        return getString(R.string.return_instruction_message);
    }

    @Override
    public ArrayList<ShipmentModel> getShipments() {
        // Each call re-reads the extra and caches it in shipments. With no extra, a new empty list
        // is returned and the field keeps its previous value.
        if (getIntent() != null && getIntent().hasExtra("shipment_list")) {
            return shipments = (ArrayList<ShipmentModel>)
                    getIntent().getSerializableExtra("shipment_list");
        }
        return new ArrayList<>();
    }

    @Override
    public void onConfirmShipments(View view, ArrayList<ShipmentModel> shipmentModels) {
        ErrorDialogs.showLoadingDialog(getSupportFragmentManager());
        ReturnViewModel model = viewModel;
        int spotId = spot.getId();
        Objects.requireNonNull(model);
        ShipmentRepository repository = ShipmentRepository.getInstance();
        Objects.requireNonNull(repository);
        MutableLiveData liveData = new MutableLiveData<>();
        // Map each shipment to its entry in the scan request
        ShipmentRequestMapper mapper = new ShipmentRequestMapper(repository);
        // Lists.transform is a lazy view. The ArrayList copy runs the mapper once per shipment and
        // keeps the order, so two shipments give two request items.
        List transformed = Lists.transform(shipmentModels, mapper);
        ArrayList requestItems = new ArrayList<>(transformed);
        ScanRequestModel request = new ScanRequestModel(requestItems);
        ApiClient apiClient = ApiClient.getInstance();
        // The trip id is taken from the repository's stored user info rather than from the intent.
        int lastActiveTripId = repository.store.getUserInfo().getLastActiveTripId();
        ShipmentCloseCallback callback = new ShipmentCloseCallback(repository, liveData);
        Objects.requireNonNull(apiClient);
        (apiClient.call = TripService.api.scanReturn(lastActiveTripId, spotId, request)).enqueue(callback);
        // Registering after enqueue still works, because LiveData delivers any value already set
        // to a newly active observer.
        liveData.observe(this, new ReturnLastTripObserver(this));
    }
}
