/*
 * Loads the branch list and the current user's info over the network and exposes each as LiveData
 * through one shared instance. Each load builds a Retrofit callback, stores the call on the shared
 * ApiClient and enqueues it. Successful bodies go to the returned LiveData. HTTP errors and
 * network failures go to the errors LiveData, which resetErrors can swap out.
 */
package app.core.repo;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.model.BranchModel;
import net.galtaro.runnerapp.model.ErrorCode;
import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.model.UserInfoModel;

import app.core.api.ApiClient;
import app.core.api.service.TripService;
import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchRepository {
    /**
     * Created when the class loads, so getInstance only builds a new one if this public field has
     * been set to null.
     */
    public static BranchRepository instance = new BranchRepository();
    public MutableLiveData<ErrorData> errors = new MutableLiveData<>();
    public MutableLiveData<ArrayList<BranchModel>> branches = new MutableLiveData<>();

    public static synchronized BranchRepository getInstance() {
        BranchRepository branchRepository;
        synchronized (BranchRepository.class) {
            if (instance == null) {
                instance = new BranchRepository();
            }
            branchRepository = instance;
        }
        return branchRepository;
    }

    public BranchRepository() {
        new MutableLiveData();
    }

    /**
     * Errors posted after this go to the new LiveData, including those from requests already in
     * flight; observers of the old object stop receiving them.
     */
    public LiveData<ErrorData> resetErrors() {
        MutableLiveData<ErrorData> newErrors = new MutableLiveData<>();
        this.errors = newErrors;
        return newErrors;
    }

    public LiveData<ArrayList<BranchModel>> loadBranches(boolean forceReload) {
        // If forceReload is false and the cached list is non-empty, no request is sent and the
        // same LiveData is returned; a null or empty list always triggers a fetch.
        if (!forceReload && this.branches.getValue() != null && this.branches.getValue().size() > 0) {
            return this.branches;
        }
        // A new LiveData is made for each fetch, so observers of the previous one never see this
        // result.
        this.branches = new MutableLiveData<>();
        Callback<ArrayList<BranchModel>> callback = new Callback<ArrayList<BranchModel>>() {
            @Override
            public void onResponse(Call<ArrayList<BranchModel>> call, Response<ArrayList<BranchModel>> response) {
                if (response.isSuccessful()) {
                    // Reads the field when the response arrives, so if a later fetch has replaced
                    // branches by then, the result lands in the newer LiveData.
                    BranchRepository.this.branches.setValue(response.body());
                } else {
                    // HTTP errors carry the status code and error body; the network failure path
                    // below uses ErrorCode.NETWORK with the throwable.
                    BranchRepository.this.errors.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BranchModel>> call, Throwable t) {
                BranchRepository.this.errors.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        };
        ApiClient apiClient = ApiClient.getInstance();
        // Replaces whatever call an earlier request left on the shared ApiClient.
        apiClient.call = TripService.api.getBranches();
        apiClient.call.enqueue(callback);
        return this.branches;
    }

    public LiveData<UserInfoModel> loadUserInfo() {
        final MutableLiveData result = new MutableLiveData();
        Callback<UserInfoModel> callback = new Callback<UserInfoModel>() {
            @Override
            public void onResponse(Call<UserInfoModel> call, Response<UserInfoModel> response) {
                if (response.isSuccessful()) {
                    SharedPreferences.Editor edit = MainApplication.instance.getAppPreferences().edit();
                    UserInfoModel userInfoModel = response.body();
                    // Caches the user info as JSON under user_info before publishing it; apply
                    // writes to preferences asynchronously.
                    edit.putString("user_info", new Gson().toJson(userInfoModel)).apply();
                    result.setValue(userInfoModel);
                    return;
                }
                BranchRepository.this.errors.setValue(new ErrorData(response.code(), response.errorBody()));
            }

            @Override
            public void onFailure(Call<UserInfoModel> call, Throwable t) {
                BranchRepository.this.errors.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        };
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.call = TripService.api.getUserInfo();
        apiClient.call.enqueue(callback);
        return result;
    }
}
