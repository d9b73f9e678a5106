package app.collect.spots;

import android.text.TextUtils;
import android.view.View;

import app.client.core.util.DialogUtils;
import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportDetailsActivity;

public final class ReportDetailsSubmitClickListener implements View.OnClickListener {
    public final ReportDetailsActivity activity;

    public ReportDetailsSubmitClickListener(ReportDetailsActivity reportDetailsActivity) {
        this.activity = reportDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReportDetailsActivity activity = this.activity;
        if (!TextUtils.isEmpty(activity.detailsInput.getText().toString())) {
            DialogUtils.showProgress(activity.getSupportFragmentManager());
            activity.viewModel.submitCollectMoney(activity.spotModel.getId(), activity.problemModel.getCode(), activity.detailsInput.getText().toString(), activity.spotModel.getCollectMoneyShipment())
                    .observe(activity, new ReportDetailsSuccessObserver(activity));
        } else {
            activity.detailsInput.setError(activity.getString(R.string.please_enter_details));
        }
    }
}
