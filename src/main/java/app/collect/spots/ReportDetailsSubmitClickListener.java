/*
 * Submits a problem that needs written details. If the details field has text, it shows a loading
 * dialog and sends the spot's collect-money shipments with the problem code and the typed text as
 * the description. ReportDetailsSuccessObserver continues the chain.
 */
package app.collect.spots;

import android.text.TextUtils;
import android.view.View;

import app.core.util.ErrorDialogs;
import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportDetailsActivity;

public final class ReportDetailsSubmitClickListener implements View.OnClickListener {
    public final ReportDetailsActivity activity;

    public ReportDetailsSubmitClickListener(ReportDetailsActivity reportDetailsActivity) {
        this.activity = reportDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // TextUtils.isEmpty rejects only a zero-length string, so input made only of spaces passes
        // this check and is submitted.
        if (!TextUtils.isEmpty(activity.detailsInput.getText().toString())) {
            ErrorDialogs.showLoadingDialog(activity.getSupportFragmentManager());
            activity.viewModel.submitCollectMoney(activity.spot.getId(), activity.problem.getCode(), activity.detailsInput.getText().toString(), activity.spot.getCollectMoneyShipment())
                    .observe(activity, new ReportDetailsSuccessObserver(activity));
        } else {
            // On empty input nothing is sent and no dialog is shown; the field displays an inline
            // error instead.
            activity.detailsInput.setError(activity.getString(R.string.please_enter_details));
        }
    }
}
