/*
 * Opens the money collection screen for the spot shown in the task fragment, passing the spot as
 * the "spot_model" extra.
 */
package app.minoza;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.CollectMoneyActivity;

public final class CollectMoneyClickListener implements View.OnClickListener {

    public final SpotTaskFragment fragment;

    public CollectMoneyClickListener(SpotTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireContext throws if the fragment is not attached, so the click only works while it
        // is attached.
        Context context = fragment.requireContext();
        SpotModel spot = fragment.spotModel;
        Intent intent = new Intent(context, CollectMoneyActivity.class);
        intent.putExtra("spot_model", spot);
        fragment.startActivity(intent);
    }

}
