/*
 * Handles the choice of a collection problem from the list. The "P003" code opens a details
 * screen; every other code is submitted straight away. On the direct path it shows a loading
 * dialog and sends the spot's collect-money shipments with the problem's own code and description,
 * and ReportProblemSuccessObserver continues the chain. Unlike the confirm path, the shipments are
 * not marked closed here.
 */
package app.collect.spots;

import android.content.Intent;
import android.view.View;

import app.core.util.ErrorDialogs;
import app.core.widget.base.BaseAdapter.OnItemClickListener;
import net.galtaro.runnerapp.model.CollectProblemModel;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportCollectProblemActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportDetailsActivity;

public final class ProblemItemClickListener implements OnItemClickListener {
    public final ReportCollectProblemActivity activity;

    public ProblemItemClickListener(ReportCollectProblemActivity reportCollectProblemActivity) {
        this.activity = reportCollectProblemActivity;
    }

    @Override // app.core.widget.base.BaseAdapter.OnItemClickListener
    public final void onItemClick(View view, Object obj, int position) {
        // The adapter item is cast to CollectProblemModel; an item of another type would throw
        // here.
        CollectProblemModel model = (CollectProblemModel) obj;
        // problem "P003" asks for written details on a separate screen
        if (model.getCode().equals("P003")) {
            SpotModel spotModel = activity.spotModel;
            Intent intent = new Intent(activity, ReportDetailsActivity.class);
            // The chosen problem and the spot are passed as extras under these keys. The details
            // screen later submits using its own problem and spot fields.
            intent.putExtra("COLLECT_PROBLEM_MODEL", model);
            intent.putExtra("spot_model", spotModel);
            activity.startActivity(intent);
        } else {
            ErrorDialogs.showLoadingDialog(activity.getSupportFragmentManager());
            // The description sent is the problem model's own text, whereas the details screen
            // sends what the user typed.
            activity.viewModel.submitCollectMoney(activity.spotModel.getId(), model.getCode(), model.getDescription(), activity.spotModel.getCollectMoneyShipment())
                    .observe(activity, new ReportProblemSuccessObserver(activity));
        }
    }
}
