/*
 * Relays a tap on a route row to the owning RecyclerListAdapter's item click listener, with the
 * view, the bound RouteModel and the holder's position. When no listener is set, the tap is
 * ignored.
 */
package app.core.widget.list;

import android.view.View;

import app.core.widget.base.BaseAdapter;
import net.galtaro.runnerapp.model.RouteModel;

public final class RouteClickListener implements View.OnClickListener {
    public final RecyclerListAdapter.RouteHolder holder;
    public final RouteModel model;

    @Override
    public final void onClick(View view) {
        BaseAdapter.OnItemClickListener itemClickListener = holder.getOuterAdapter().itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, model, holder.getPosition());
        }
    }

    public RouteClickListener(RecyclerListAdapter.RouteHolder holder, RouteModel model) {
        this.holder = holder;
        this.model = model;
    }
}
