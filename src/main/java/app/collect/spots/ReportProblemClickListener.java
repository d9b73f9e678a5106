/*
 * Opens the problem-report screen from the collect-money screen and passes the current spot as an
 * extra. Nothing is submitted here; the choice happens in ProblemItemClickListener.
 */
package app.collect.spots;

import android.content.Intent;
import android.view.View;

import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.CollectMoneyActivity;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportCollectProblemActivity;

public final class ReportProblemClickListener implements View.OnClickListener {
    public final CollectMoneyActivity activity;

    public ReportProblemClickListener(CollectMoneyActivity collectMoneyActivity) {
        this.activity = collectMoneyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SpotModel spotModel = activity.spotModel;
        Intent intent = new Intent(activity, ReportCollectProblemActivity.class);
        // This is the same "spot_model" key that ProblemItemClickListener uses when it forwards
        // the spot to the details screen.
        intent.putExtra("spot_model", spotModel);
        activity.startActivity(intent);
    }
}
