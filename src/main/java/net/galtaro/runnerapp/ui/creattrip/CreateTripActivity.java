/*
 * Collects a branch and a route for a new trip. On creation it binds the branch card, route card
 * and footer button to listener objects that receive this activity, and observes trip errors. It
 * then restores a branch and route saved as JSON in shared preferences, but only if that branch is
 * found in the branch list already loaded. Results that arrive later in onActivityResult replace
 * these selections and refresh their labels.
 */
package net.galtaro.runnerapp.ui.creattrip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.common.collect.Iterables;
import com.google.gson.Gson;

import androidx.lifecycle.ViewModelProvider;

import app.runner.core.BaseActivity;
import app.core.repo.BranchRepository;
import app.core.repo.TripRepository;
import app.core.storage.UserInfoStorage;
import app.core.ui.trip.CreateTripErrorObserver;
import app.core.ui.trip.CreateTripSubmitListener;
import app.core.ui.trip.CreateTripViewModel;
import app.core.ui.trip.RouteIdPredicate;
import app.core.ui.trip.SearchBranchClickListener;
import app.core.ui.trip.SearchRouteClickListener;

import java.util.ArrayList;
import java.util.Iterator;

import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.BranchModel;
import net.galtaro.runnerapp.model.RouteModel;
import net.galtaro.runnerapp.view.FooterButton;

public class CreateTripActivity extends BaseActivity {

    /**
     * The listeners receive the whole activity, so these views, the view model and the selections
     * below are the state they can reach.
     */
    public MaterialCardView cvBranch, cvRoute;
    public TextView tvBranch, tvRoute;
    public FooterButton fbNext;

    /**
     * Obtained through ViewModelProvider, so the same instance is returned across configuration
     * changes of this activity.
     */
    public CreateTripViewModel viewModel;

    /**
     * onCreate may fill these from saved preferences, and onActivityResult overwrites them; a
     * newly chosen branch clears selectedRoute.
     */
    public BranchModel selectedBranch;
    public RouteModel selectedRoute;
    public UserInfoStorage preferenceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_trip);
        viewModel = new ViewModelProvider(this).get(CreateTripViewModel.class);

        cvBranch = findViewById(R.id.cvBranch);
        cvRoute = findViewById(R.id.cvRoute);
        tvBranch = findViewById(R.id.tvBranch);
        tvRoute = findViewById(R.id.tvRoute);
        fbNext = findViewById(R.id.fbNext);

        cvBranch.setOnClickListener(new SearchBranchClickListener(this));
        cvRoute.setOnClickListener(new SearchRouteClickListener(this));
        fbNext.setOnTextClickListener(new CreateTripSubmitListener(this));

        TripRepository.getInstance().resetErrors().observe(this, new CreateTripErrorObserver(this));

        SharedPreferences sharedPreferences = MainApplication.instance.getAppPreferences();
        BranchModel preSelectedBranch = null;
        preferenceStore = new UserInfoStorage(sharedPreferences);

        // The branch is restored only when a saved one exists; the route is looked at only after a
        // branch has matched.
        if (sharedPreferences.contains("pre_selected_branch")) {
            preSelectedBranch = new Gson().fromJson(
                preferenceStore.prefs.getString("pre_selected_branch", ""),
                BranchModel.class);

        }

        // The branch list is read at once through getValue(), so preselection happens only if
        // branches are already available here; a null or empty list skips all restoring.
        ArrayList<BranchModel> branchModels = BranchRepository.getInstance().loadBranches(false).getValue();

        if (branchModels != null && !branchModels.isEmpty() && preSelectedBranch != null) {
            //select the pre selected Branch
            BranchModel matchingBranch = null;
            // Linear search by id: the first non-null branch whose id equals the saved one wins.
            // The fresh object, not the saved copy, becomes the selection, so its name and routes
            // come from the current list.
            Iterator<BranchModel> iterator = branchModels.iterator();
            while (iterator.hasNext()) {
                BranchModel branchModel = iterator.next();
                if (branchModel != null && branchModel.getId() == preSelectedBranch.getId()) {
                    matchingBranch = branchModel;
                    break;
                }
            }
            // If no branch matches, for example because the saved one is no longer in the list,
            // selectedBranch stays null and both labels stay empty.
            selectedBranch = matchingBranch;
            if (selectedBranch != null) {
                tvBranch.setText(selectedBranch.getName());
                // The saved route is looked up only among the matched branch's routes.
                // Iterables.find returns its default of null when RouteIdPredicate accepts none,
                // which leaves the route label empty.
                RouteModel preSelectedRoute = null;
                if (preferenceStore.prefs.contains("pre_selected_route")) {
                    preSelectedRoute = new Gson().fromJson(
                        preferenceStore.prefs.getString("pre_selected_route", ""),
                        RouteModel.class);
                }

                //select the pre selected Route if any
                selectedRoute = Iterables.find(selectedBranch.getRoutes(), new RouteIdPredicate(
                    this, preSelectedRoute), null);
                if (selectedRoute != null) {
                    tvRoute.setText(preSelectedRoute.getName());
                }
            }
        }
    }

    /**
     * Factory for the start intent; no extras are added.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CreateTripActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 1013 that carry a data intent are handled, so
        // a cancelled result leaves the current selections as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1013 && data != null) {

                // The keys match those written by SearchRouteActivity.selectRoute and
                // SearchBranchActivity.selectBranch. The route is read before the branch, so a
                // result that carried both would have its route cleared by the branch step below.
                if (data.hasExtra("selected_route")) {
                    selectedRoute = (RouteModel) data.getSerializableExtra("selected_route");

                    if (selectedRoute != null) {
                        tvRoute.setText(selectedRoute.getName());
                        // The field now holds a value, so any error indicator shown on it earlier
                        // is removed.
                        tvRoute.setError(null);
                    }
                }

                if (data.hasExtra("selected_branch")) {
                    selectedBranch = (BranchModel) data.getSerializableExtra("selected_branch");
                    if (selectedBranch != null) {
                        tvBranch.setText(selectedBranch.getName());
                        tvBranch.setError(null);
                    }
                    // A new branch makes the old route stale, so the route label and selection are
                    // cleared even when the branch extra itself was null.
                    tvRoute.setText("");
                    selectedRoute = null;
                }
            }
        }
    }
}
