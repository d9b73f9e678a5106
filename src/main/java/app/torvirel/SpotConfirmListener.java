/*
 * When confirm is clicked, marks every spot in the adapter as sorted, saves the list through
 * SpotListWriter on a single background thread and opens the dashboard. The dashboard starts at
 * once without waiting for the write, and TorviRelActivity is not finished.
 */
package app.torvirel;

import android.view.View;

import app.core.repo.SpotListWriter;
import app.core.repo.TripRepository;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.ui.dashboard.DashboardActivity;
import net.galtaro.runnerapp.ui.spot.TorviRelActivity;

public final class SpotConfirmListener implements View.OnClickListener {

    public final TorviRelActivity activity;

    public SpotConfirmListener(TorviRelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<SpotModel> spots = activity.spotAdapter.items;
        for (SpotModel spot : spots) {
            // This sets the flag on the same objects the adapter holds, so the list on screen
            // changes too.
            spot.setSorted(true);
        }
        SpotListWriter task = new SpotListWriter(TripRepository.getInstance(), spots);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();
        activity.startActivity(DashboardActivity.createIntent(activity));
    }
}
