/*
 * Hosts the toolbar and navigation drawer around a navigation-component host fragment. onCreate
 * binds both to the NavController, then replaces the drawer's item listener so that sign-out is
 * intercepted. After confirmation, sign-out asks the server to close the user's last active trip
 * and logs out whatever the outcome. Other drawer items navigate as usual. The drawer header is
 * filled from user info saved as JSON in shared preferences.
 */
package net.galtaro.runnerapp.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.runner.core.BaseActivity;
import app.core.api.ApiClient;
import app.core.api.service.TripService;
import app.core.repo.TripRepository;
import app.core.util.ErrorDialogs;
import app.core.widget.DialogActionListener;
import feature.common.navigation.TripNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Set;

import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.UserInfoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends BaseActivity {

    /**
     * Kept as a field because onSupportNavigateUp needs the same configuration to choose between
     * opening the drawer and navigating back.
     */
    public AppBarConfiguration appBarConfiguration;
    public NavigationView navigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_spots).setOpenableLayout(drawer).build();


        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        // This installs NavigationUI's own item listener, which the call below replaces. The
        // default branch must therefore close the drawer and navigate by itself.
        NavigationUI.setupWithNavController(navigationView, navController);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_sign_out:
                        // Sign-out asks for confirmation first, and nothing is sent until the
                        // positive action is chosen.
                        TripNavigator.showConfirmDialog(
                            DashboardActivity.this,
                            "Please note That the current trip well be closed",
                            DashboardActivity.this.getString(
                                R.string.sign_out),
                            DashboardActivity.this.getString(
                                R.string.ok),
                            DashboardActivity.this.getString(
                                R.string.cancel),
                            null,
                            new DialogActionListener() {
                                @Override
                                public void onPositive() {
                                    // A loading dialog is shown while the close request runs, and
                                    // both callbacks hide it before logging out.
                                    ErrorDialogs.showLoadingDialog(DashboardActivity.this.getSupportFragmentManager());
                                    TripRepository tripRepository = TripRepository.getInstance();
                                    // Logout runs on any HTTP response, including an error status,
                                    // and on network failure alike, so a failed trip close does
                                    // not keep the user signed in.
                                    Callback<Void> callback = new Callback<Void>() {
                                        @Override
                                        public void onResponse(Call<Void> call, Response<Void> response) {
                                            ErrorDialogs.hideLoadingDialog(DashboardActivity.this.getSupportFragmentManager());
                                            MainApplication.instance.logout();
                                        }

                                        @Override
                                        public void onFailure(Call<Void> call, Throwable t) {
                                            ErrorDialogs.hideLoadingDialog(DashboardActivity.this.getSupportFragmentManager());
                                            MainApplication.instance.logout();
                                        }
                                    };
                                    ApiClient apiClient = ApiClient.getInstance();
                                    // The trip id comes from the user info stored in
                                    // TripRepository. The call is assigned to apiClient.call and
                                    // then enqueued. Retrofit runs it in the background and on
                                    // Android delivers the callbacks on the main thread, where the
                                    // fragment manager can be used.
                                    int lastActiveTripId = tripRepository.store.getUserInfo().getLastActiveTripId();
                                    (apiClient.call = TripService.api.closeTrip(lastActiveTripId)).enqueue(callback);
                                }

                                @Override
                                public void onNegative() {

                                }
                            },
                            true
                        );
                        // After the break the listener returns false, so the sign-out item is not
                        // shown as selected in the drawer.
                        break;
                    default:
                        // The drawer is closed first, then NavigationUI navigates to the
                        // destination whose id matches the item. Its boolean result tells the
                        // drawer whether the item was handled.
                        drawer.closeDrawer(navigationView);
                        return NavigationUI.onNavDestinationSelected(item, navController);
                }
                return false;
            }
        });
        SharedPreferences sharedPreferences = MainApplication.instance.getAppPreferences();
        UserInfoModel userInfoModel = null;
        // The header is filled only when user info was saved; otherwise the header keeps its
        // layout defaults.
        if (sharedPreferences.contains("user_info")) {
            userInfoModel = new Gson().fromJson(
                sharedPreferences.getString("user_info", ""), UserInfoModel.class);
        }

        if (userInfoModel != null) {
            View headerView = navigationView.getHeaderView(0);
            TextView tvCourierName = headerView.findViewById(R.id.tvCourierName);
            TextView tvAddress = headerView.findViewById(R.id.tvAddress);
            tvCourierName.setText(userInfoModel.getName());
            tvAddress.setText(userInfoModel.getBranchName());
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this,
            R.id.nav_host_fragment);
        // NavigationUI handles up first: at the top-level destination it opens the drawer,
        // elsewhere it pops back. The superclass handles up only when NavigationUI did not.
        return NavigationUI.navigateUp(navController, appBarConfiguration)
            || super.onSupportNavigateUp();
    }

    /**
     * Factory for the start intent; no extras are added.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DashboardActivity.class);
    }

}
