/*
 * Loads trips from the network and caches their spots in the local Room database, through one
 * lazily created instance. loadTrip publishes each trip on a new LiveData and hands non-empty spot
 * lists to a background writer. clearCache deletes the cached spots on a background thread. The
 * trip, spot and shipment callbacks report errors through the errors field.
 */
package app.core.repo;

import androidx.lifecycle.LiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.spot.db.SpotDao;
import app.core.storage.UserInfoStorage;
import app.core.api.ApiClient;
import app.core.api.service.TripService;
import androidx.lifecycle.MutableLiveData;
import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.database.GaltaroRoomDatabase;
import net.galtaro.runnerapp.model.ErrorCode;
import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.model.TripModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripRepository {
    public static TripRepository instance;
    public MutableLiveData<ErrorData> errors = new MutableLiveData<>();
    /**
     * Both this DAO and the database used by the constructor come from the same Room database
     * singleton, which needs MainApplication.instance to exist.
     */
    public SpotDao spotDao = GaltaroRoomDatabase.getInstance(MainApplication.instance).getSpotDao();
    public UserInfoStorage store;
    public MutableLiveData<TripModel> trips = new MutableLiveData<>();
    /**
     * Shared by every TripCallback, so it always holds the most recently created trip.
     */
    public MutableLiveData<TripModel> createdTrip = new MutableLiveData<>();

    public static synchronized TripRepository getInstance() {
        TripRepository tripRepository;
        synchronized (TripRepository.class) {
            if (instance == null) {
                instance = new TripRepository();
            }
            tripRepository = instance;
        }
        return tripRepository;
    }

    public TripRepository() {
        GaltaroRoomDatabase database = GaltaroRoomDatabase.getInstance(MainApplication.instance);
        database.getSpotStore();
        this.store = new UserInfoStorage(MainApplication.instance.getAppPreferences());
    }

    /**
     * Errors reported after this call, including from requests still pending, go only to the
     * returned LiveData.
     */
    public LiveData<ErrorData> resetErrors() {
        MutableLiveData<ErrorData> newErrors = new MutableLiveData<>();
        this.errors = newErrors;
        return newErrors;
    }

    public void clearCache() {
        // A new single-thread executor per call; shutdown lets the submitted deletion finish and
        // then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new CacheClearer(this));
        executor.shutdown();
    }

    public LiveData<TripModel> loadTrip(int id) {
        // The callback captures this local LiveData, so its response goes here even if a later
        // loadTrip replaces the trips field.
        final MutableLiveData<TripModel> trip = this.trips = new MutableLiveData<>();
        Callback<TripModel> callback = new Callback<TripModel>() {
            @Override
            public void onResponse(Call<TripModel> call, Response<TripModel> response) {
                if (response.isSuccessful()) {
                    TripModel tripModel = response.body();
                    // Spots are written only for a non-null trip with a non-empty spot list; an
                    // empty list leaves the cached spots unchanged.
                    if (tripModel != null && tripModel.getSpots() != null && !tripModel.getSpots().isEmpty()) {
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        // The write runs on its own thread and is not awaited, so observers may
                        // get the trip before its spots are stored.
                        executor.execute(new TripSpotWriter(TripRepository.this, tripModel));
                        executor.shutdown();
                    }
                    trip.setValue(tripModel);
                } else {
                    // HTTP errors carry code and error body; network failures below carry
                    // ErrorCode.NETWORK.
                    TripRepository.this.errors.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<TripModel> call, Throwable t) {
                TripRepository.this.errors.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        };
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.call = TripService.api.getTrip(id);
        apiClient.call.enqueue(callback);
        return this.trips;
    }
}
