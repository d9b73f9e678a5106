/*
 * Relays a tap on a collect problem row to the owning CollectProblemAdapter's item click listener,
 * with the view, the bound model and the holder position.
 */
package app.core.widget.list;

import android.view.View;

import app.core.widget.base.BaseAdapter;
import net.galtaro.runnerapp.model.CollectProblemModel;

public final class CollectProblemClickListener implements View.OnClickListener {
    public final CollectProblemAdapter.CollectProblemHolder holder;
    public final CollectProblemModel model;

    @Override
    public final void onClick(View view) {
        // The listener is read from the adapter at tap time, so one set after binding still gets
        // the tap. When none is set, nothing happens.
        BaseAdapter.OnItemClickListener itemClickListener = holder.getOuterAdapter().itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, model, holder.getPosition());
        }
    }

    public CollectProblemClickListener(CollectProblemAdapter.CollectProblemHolder holder, CollectProblemModel model) {
        this.holder = holder;
        this.model = model;
    }
}
