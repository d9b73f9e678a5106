/*
 * Relays a tap on an active spot row to the ActiveSpotAdapter's item click listener, with the
 * holder's item view, the bound SpotModel and the current position. The listener is set on
 * itemView, so that is also the tapped view.
 */
package app.core.widget.list;

import android.view.View;

import app.core.widget.base.BaseAdapter;
import net.galtaro.runnerapp.model.SpotModel;

public final class SpotClickListener implements View.OnClickListener {
    public final ActiveSpotAdapter.SpotHolder holder;
    public final SpotModel model;

    @Override
    public final void onClick(View view) {
        BaseAdapter.OnItemClickListener itemClickListener = holder.getOuterAdapter().itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.itemView, model, holder.getPosition());
        }
    }

    public SpotClickListener(ActiveSpotAdapter.SpotHolder holder, SpotModel model) {
        this.holder = holder;
        this.model = model;
    }
}
