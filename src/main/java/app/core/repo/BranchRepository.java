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

import app.core.api.AuthService;
import app.core.api.service.TripService;
import d.p.p;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchRepository {
    public static BranchRepository instance = new BranchRepository();
    public p<ErrorData> errors = new p<>();
    public p<ArrayList<BranchModel>> branches = new p<>();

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
        new p();
    }

    public LiveData<ErrorData> resetErrors() {
        p<ErrorData> newErrors = new p<>();
        this.errors = newErrors;
        return newErrors;
    }

    public LiveData<ArrayList<BranchModel>> loadBranches(boolean forceReload) {
        if (!forceReload && this.branches.d() != null && this.branches.d().size() > 0) {
            return this.branches;
        }
        this.branches = new p<>();
        Callback<ArrayList<BranchModel>> callback = new Callback<ArrayList<BranchModel>>() {
            @Override
            public void onResponse(Call<ArrayList<BranchModel>> call, Response<ArrayList<BranchModel>> response) {
                if (response.isSuccessful()) {
                    BranchRepository.this.branches.k(response.body());
                } else {
                    BranchRepository.this.errors.k(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BranchModel>> call, Throwable t) {
                BranchRepository.this.errors.k(new ErrorData(ErrorCode.NETWORK, t));
            }
        };
        AuthService authService = AuthService.getInstance();
        authService.call = TripService.getBranches();
        authService.call.enqueue(callback);
        return this.branches;
    }

    public LiveData<UserInfoModel> loadUserInfo() {
        final p result = new p();
        Callback<UserInfoModel> callback = new Callback<UserInfoModel>() {
            @Override
            public void onResponse(Call<UserInfoModel> call, Response<UserInfoModel> response) {
                if (response.isSuccessful()) {
                    SharedPreferences.Editor edit = MainApplication.instance.getAppPreferences().edit();
                    UserInfoModel userInfoModel = response.body();
                    edit.putString("user_info", new Gson().toJson(userInfoModel)).apply();
                    result.k(userInfoModel);
                    return;
                }
                BranchRepository.this.errors.k(new ErrorData(response.code(), response.errorBody()));
            }

            @Override
            public void onFailure(Call<UserInfoModel> call, Throwable t) {
                BranchRepository.this.errors.k(new ErrorData(ErrorCode.NETWORK, t));
            }
        };
        AuthService authService = AuthService.getInstance();
        authService.call = TripService.getUserInfo();
        authService.call.enqueue(callback);
        return result;
    }
}
