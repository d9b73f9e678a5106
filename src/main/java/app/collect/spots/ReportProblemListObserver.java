/*
 * Fills the problem list once it has loaded. It hides the progress bar, puts the emitted list into
 * the adapter and tells the adapter to redraw.
 */
package app.collect.spots;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.core.widget.list.CollectProblemAdapter;
import net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect.ReportCollectProblemActivity;

public final class ReportProblemListObserver implements Observer {
    public final ReportCollectProblemActivity activity;

    public ReportProblemListObserver(ReportCollectProblemActivity reportCollectProblemActivity) {
        this.activity = reportCollectProblemActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ArrayList list = (ArrayList) obj;
        activity.progressBar.hide();
        CollectProblemAdapter adapter = activity.problemAdapter;
        // The list is assigned rather than copied, so the adapter holds the emitted object itself.
        // Because the field is set directly, notifyDataSetChanged is needed for the rows to
        // refresh.
        adapter.items = list;
        adapter.notifyDataSetChanged();
    }
}
