/*
 * Opens the return confirmation screen for the fragment's spot. It sends the shipments given at
 * construction as "shipment_list" and the spot as "spot_model".
 */
package app.minoza;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.veldafen.ReturnConfirmationActivity;

public final class ReturnClickListener implements View.OnClickListener {

    public final SpotTaskFragment fragment;
    public final ArrayList shipments;

    public ReturnClickListener(SpotTaskFragment fragment, ArrayList shipments) {
        this.fragment = fragment;
        this.shipments = shipments;
    }

    @Override
    public final void onClick(View v) {
        // This uses the same extra keys as the drop-off listener, so both confirmation screens
        // receive their data in the same shape.
        Context context = fragment.requireContext();
        SpotModel spot = fragment.spotModel;
        Intent intent = new Intent(context, ReturnConfirmationActivity.class);
        intent.putExtra("shipment_list", shipments);
        intent.putExtra("spot_model", spot);
        fragment.startActivity(intent);
    }

}
