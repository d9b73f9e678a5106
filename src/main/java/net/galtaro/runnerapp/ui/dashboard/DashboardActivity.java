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

import d.h.b.f_2;
import d.h.b.h_2;
import d.s.i_2;
import d.s.j_2;
import d.s.k_2;
import d.s.k_2$a;
import d.s.v.c_2;
import d.s.v.d_2;
import d.s.v.e_2;

import app.runner.core.BaseActivity;
import app.runner.core.api.ApiClient;
import app.runner.core.api.ApiService;
import app.core.repo.TripRepository;
import app.core.util.ErrorDialogs;
import app.core.widget.DialogActionListener;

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

    public c_2 appBarConfiguration;
    public NavigationView navigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        r().y(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        c_2.b builder = new c_2.b(R.id.nav_spots);
        builder.b = drawer;
        appBarConfiguration = new c_2(builder.a, drawer, null, null);


        NavController navController = f_2.s(this, R.id.nav_host_fragment);
        navController.a(new d.s.v.b(this, appBarConfiguration));
        navController.a(new e_2(new WeakReference<>(navigationView), navController));

        navigationView.setNavigationItemSelectedListener(new d_2(navController, navigationView));

        navigationView.setNavigationItemSelectedListener(new NavigationView.a() {
            @Override
            public boolean a(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_sign_out:
                        f.c.x.a.D(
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
                                public void onPositiveClick() {
                                    ErrorDialogs.showLoadingDialog(DashboardActivity.this.n());
                                    TripRepository tripRepository = TripRepository.getInstance();
                                    Callback<Void> callback = new Callback<Void>() {
                                        @Override
                                        public void onResponse(Call<Void> call, Response<Void> response) {
                                            ErrorDialogs.hideLoadingDialog(DashboardActivity.this.n());
                                            MainApplication.instance.logout();
                                        }

                                        @Override
                                        public void onFailure(Call<Void> call, Throwable t) {
                                            ErrorDialogs.hideLoadingDialog(DashboardActivity.this.n());
                                            MainApplication.instance.logout();
                                        }
                                    };
                                    ApiClient apiClient = ApiClient.getInstance();
                                    int lastActiveTripId = tripRepository.tripStorage.getTripState().getLastActiveTripId();
                                    (apiClient.activeCall = ApiService.service.closeTrip(lastActiveTripId)).enqueue(callback);
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            },
                            true
                        );
                        break;
                }
                return false;
            }
        });
        SharedPreferences sharedPreferences = MainApplication.instance.getAppPreferences();
        UserInfoModel userInfoModel = null;
        if (sharedPreferences.contains("user_info")) {
            userInfoModel = new Gson().fromJson(
                sharedPreferences.getString("user_info", ""), UserInfoModel.class);
        }

        if (userInfoModel != null) {
            View headerView = navigationView.h.c.getChildAt(0);
            TextView tvCourierName = (TextView) headerView.findViewById(R.id.tvCourierName);
            TextView tvAddress = (TextView) headerView.findViewById(R.id.tvAddress);
            tvCourierName.setText(userInfoModel.getName());
            tvAddress.setText(userInfoModel.getBranchName());
        }
    }


    @Override
    public boolean w() {
        NavController navController = f_2.s(this,
            R.id.nav_host_fragment);
        c_2 configuration = this.appBarConfiguration;
        d.j.b.e_2 openable = configuration.b;
        j_2 currentDestination = navController.d();
        Set<Integer> topLevelDestinations = configuration.a;
        boolean handled;
        if (openable != null && currentDestination != null && f_2.F(currentDestination, topLevelDestinations)) {
            // on a top level destination the drawer is opened instead of navigating up
            openable.a();
            handled = true;
        } else {
            boolean navigatedUp;
            navigation:
            {
                if (navController.e() == 1) {
                    // only one entry on the back stack: restart the task on the parent destination
                    j_2 destination = navController.d();
                    int childId;
                    k_2 parent;
                    do {
                        childId = destination.d_5;
                        parent = destination.c;
                        destination = parent;
                        if (destination == null) {
                            navigatedUp = false;
                            break navigation;
                        }
                    } while (parent.k == childId);
                    Bundle extras = new Bundle();
                    Activity hostActivity = navController.b;
                    if (hostActivity != null && hostActivity.getIntent() != null
                            && navController.b.getIntent().getData() != null) {
                        extras.putParcelable("android-support-nav:controller:deepLinkIntent", navController.b.getIntent());
                        j_2.a match = navController.d_5.m(new i_2(navController.b.getIntent()));
                        if (match != null) {
                            extras.putAll(match.b.d(match.c));
                        }
                    }
                    Context context = navController.a_4;
                    Intent intent;
                    if (context instanceof Activity) {
                        intent = new Intent(context, context.getClass());
                    } else {
                        intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        if (intent == null) {
                            intent = new Intent();
                        }
                    }
                    intent.addFlags(268468224);
                    k_2 graph = navController.d_5;
                    if (graph == null) {
                        throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                    }
                    int destinationId = destination.d_5;
                    ArrayDeque<j_2> queue = new ArrayDeque<>();
                    queue.add(graph);
                    j_2 target = null;
                    while (!queue.isEmpty() && target == null) {
                        j_2 node = queue.poll();
                        if (node.d_5 == destinationId) {
                            target = node;
                            continue;
                        }
                        if (node instanceof k_2) {
                            k_2$a children = new k_2$a((k_2) node);
                            while (children.hasNext()) {
                                queue.add((j_2) children.next());
                            }
                        }
                    }
                    if (target == null) {
                        String displayName = j_2.l(context, destinationId);
                        throw new IllegalArgumentException("Navigation destination " + displayName
                                + " cannot be found in the navigation graph " + graph);
                    }
                    intent.putExtra("android-support-nav:controller:deepLinkIds", target.h());
                    intent.putExtra("android-support-nav:controller:deepLinkExtras", extras);
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                    }
                    h_2 taskStackBuilder = new h_2(context);
                    taskStackBuilder.d(new Intent(intent));
                    for (int index = 0; index < taskStackBuilder.b.size(); index++) {
                        taskStackBuilder.b.get(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                    }
                    taskStackBuilder.i();
                    Activity currentActivity = navController.b;
                    if (currentActivity != null) {
                        currentActivity.finish();
                    }
                    navigatedUp = true;
                } else {
                    navigatedUp = navController.h();
                }
            }
            handled = navigatedUp;
        }
        return handled
            || super.w();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, DashboardActivity.class);
    }

}
