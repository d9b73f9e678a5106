/*
 * Handles the tap that confirms cash was collected at a spot. It shows a loading dialog, marks
 * each of the spot's collect-money shipments as closed, and submits them with an empty problem
 * code and description. CollectMoneySuccessObserver then continues the chain.
 */
package app.collect.spots;

import android.view.View;

import java.util.ArrayList;

import app.core.util.ErrorDialogs;
import net.galtaro.runnerapp.model.ShipmentModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.CollectMoneyActivity;

public final class CollectMoneyClickListener implements View.OnClickListener {
    public final CollectMoneyActivity activity;

    public CollectMoneyClickListener(CollectMoneyActivity collectMoneyActivity) {
        this.activity = collectMoneyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ErrorDialogs.showLoadingDialog(activity.getSupportFragmentManager());
        ArrayList<ShipmentModel> collectMoneyShipment = activity.spotModel.getCollectMoneyShipment();
        // The flag is set on the same objects that are then passed to submitCollectMoney, so the
        // request is built from shipments already marked closed.
        for (ShipmentModel model : collectMoneyShipment) {
            model.setClosed(true);
        }
        activity.viewModel.submitCollectMoney(activity.spotModel.getId(), "", "", collectMoneyShipment)
                .observe(activity, new CollectMoneySuccessObserver(activity));
    }
}
