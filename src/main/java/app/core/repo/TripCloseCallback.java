/*
 * Retrofit callback for closing a trip with no response body. It signals success on the caller's
 * LiveData and failures on the trip repository's errors LiveData.
 */
package app.core.repo;

import androidx.lifecycle.MutableLiveData;
import net.galtaro.runnerapp.model.ErrorCode;
import net.galtaro.runnerapp.model.ErrorData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripCloseCallback implements Callback<Void> {
    public final TripRepository repository;
    public final MutableLiveData result;

    public TripCloseCallback(TripRepository tripRepository, MutableLiveData result) {
        this.repository = tripRepository;
        this.result = result;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            // The body is null for Void; setting it still notifies observers that the close
            // succeeded.
            this.result.setValue(response.body());
        } else {
            // Reads repository.errors now, so errors reach whichever LiveData resetErrors last
            // installed.
            this.repository.errors.setValue(new ErrorData(response.code(), response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        this.repository.errors.setValue(new ErrorData(ErrorCode.NETWORK, t));
    }
}
