/*
 * Retrofit callback for trip creation. A successful trip is published on the repository's shared
 * createdTrip LiveData, not on a per-call result, and failures go to its errors LiveData.
 */
package app.core.repo;

import net.galtaro.runnerapp.model.ErrorCode;
import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.model.TripModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripCallback implements Callback<TripModel> {
    public final TripRepository repository;

    public TripCallback(TripRepository tripRepository) {
        this.repository = tripRepository;
    }

    @Override
    public void onResponse(Call<TripModel> call, Response<TripModel> response) {
        if (response.isSuccessful()) {
            // Every successful creation replaces the previous value in createdTrip, so observers
            // see only the latest created trip.
            this.repository.createdTrip.setValue(response.body());
        } else {
            // Keeps the HTTP status and error body; onFailure below reports ErrorCode.NETWORK.
            this.repository.errors.setValue(new ErrorData(response.code(), response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<TripModel> call, Throwable t) {
        this.repository.errors.setValue(new ErrorData(ErrorCode.NETWORK, t));
    }
}
