/*
 * Lists the branches passed in by the caller, narrows them by name as the user types, and returns
 * the tapped branch. BaseSearchActivity provides the screen and adapter; the overridden methods
 * supply the items, filtering, title and result.
 */
package net.galtaro.runnerapp.ui.creattrip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import app.core.ui.trip.BaseSearchActivity;

import java.util.ArrayList;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.BranchModel;

public class SearchBranchActivity extends BaseSearchActivity {

    @Override
    public void filterItems(ArrayList items, String query) {
        ArrayList filteredItems = new ArrayList<>(Collections2.filter(items, new Predicate() {
            @Override
            public boolean apply(Object o) {
                BranchModel branchModel = (BranchModel) o;
                return branchModel != null && !TextUtils.isEmpty(query)
                        ? branchModel.getName().toLowerCase().contains(query.toLowerCase())
                        : false;
            }
        }));
        // The filtered copy replaces the adapter's items; Collections2.filter only gives a view,
        // which is copied here, so the list passed in is left as it was.
        adapter.items = filteredItems;
        // notify the adapter's observers of the new list
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, Object itemData, int position) {
        selectBranch((BranchModel) itemData);
    }

    /**
     * Returns the branch to the caller under "selected_branch" with RESULT_OK, then closes this
     * screen.
     */
    public void selectBranch(BranchModel branchModel) {
        Intent intent = new Intent();
        intent.putExtra("selected_branch", branchModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public ArrayList<BranchModel> getItems() {
        // Expects a serializable list under "branch_list"; without that extra an empty list is
        // shown.
        if (getIntent() != null && getIntent().hasExtra("branch_list")) {
            return (ArrayList) getIntent().getSerializableExtra("branch_list");
        }
        return new ArrayList<>();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.select_branch);
    }
}
