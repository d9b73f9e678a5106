/*
 * Opens the branch search screen with the currently known branch list as the "branch_list" extra.
 * The result comes back to the activity under request code 1013.
 */
package app.core.ui.trip;

import android.content.Intent;
import android.view.View;

import app.core.repo.BranchRepository;

import java.util.ArrayList;

import net.galtaro.runnerapp.model.BranchModel;
import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.creattrip.SearchBranchActivity;

public final class SearchBranchClickListener implements View.OnClickListener {

    public final CreateTripActivity activity;

    public SearchBranchClickListener(CreateTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // getValue reads what the returned LiveData holds at this moment, without waiting for a
        // load. It is null if no value has been set yet.
        ArrayList<BranchModel> branchList = BranchRepository.getInstance().loadBranches(false).getValue();
        Intent intent = new Intent(activity, SearchBranchActivity.class);
        intent.putExtra("branch_list", branchList);
        activity.startActivityForResult(intent, 1013);
    }

}
