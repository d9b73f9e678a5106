/*
 * Declares the courier API's HTTP endpoints as Retrofit calls and holds one shared implementation
 * built by ApiClient.createService. Only requestToken takes an Authorization argument; every other
 * call relies on the client's interceptor to add the Bearer token saved in preferences. Calls
 * typed Void carry no reply body, so their success shows only in the HTTP status.
 */
package app.core.api.service;

import app.core.api.ApiClient;
import app.core.auth.AuthResponse;

import java.util.ArrayList;
import java.util.Map;

import net.galtaro.runnerapp.model.BranchModel;
import net.galtaro.runnerapp.model.CollectMoneyRequestModel;
import net.galtaro.runnerapp.model.CollectProblemModel;
import net.galtaro.runnerapp.model.CreateTripRequestModel;
import net.galtaro.runnerapp.model.ScanRequestModel;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.model.UserInfoModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The courier API's endpoints. */
public interface TripService {

    /**
     * Interface fields are static and final, so this service is built once, when TripService is
     * first initialized, and it reads the base URL at that moment; a later change to
     * runner.base_url does not reach it.
     */
    TripService api = ApiClient.createService();

    /**
     * Sent as a form body; the Authorization argument is set before the interceptor runs, so the
     * interceptor adds no Bearer header on top of it.
     */
    @FormUrlEncoded
    @POST("connect/token")
    Call<AuthResponse> requestToken(@Header("Authorization") String authorization, @FieldMap Map<String, String> fields);

    @GET("api/user/info")
    Call<UserInfoModel> getUserInfo();

    @GET("api/branches")
    Call<ArrayList<BranchModel>> getBranches();

    @POST("api/trips")
    Call<TripModel> createTrip(@Body CreateTripRequestModel request);

    @GET("api/trips/{tripId}")
    Call<TripModel> getTrip(@Path("tripId") int tripId);

    @POST("api/trips/{tripId}/close")
    Call<Void> closeTrip(@Path("tripId") int tripId);

    @POST("api/trips/{tripId}/spots/{spotId}/complete")
    Call<Void> completeSpot(@Path("tripId") int tripId, @Path("spotId") int spotId);

    @POST("api/trips/{tripId}/spots/{spotId}/dropoff")
    Call<Void> scanDropOff(@Path("tripId") int tripId, @Path("spotId") int spotId, @Body ScanRequestModel request);

    @POST("api/trips/{tripId}/spots/{spotId}/return")
    Call<Void> scanReturn(@Path("tripId") int tripId, @Path("spotId") int spotId, @Body ScanRequestModel request);

    @POST("api/trips/{tripId}/spots/{spotId}/collect")
    Call<Void> collectMoney(@Path("tripId") int tripId, @Path("spotId") int spotId, @Body CollectMoneyRequestModel request);

    @GET("api/collect-problems")
    Call<ArrayList<CollectProblemModel>> getCollectProblems();
}
