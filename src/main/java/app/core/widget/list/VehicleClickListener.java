/*
 * Relays a tap on a vehicle row to the owning RecyclerListAdapter's item click listener, with the
 * view, the bound VehicleModel and the holder's position. When no listener is set, the tap is
 * ignored.
 */
package app.core.widget.list;

import android.view.View;

import app.core.widget.base.BaseAdapter;
import net.galtaro.runnerapp.model.VehicleModel;

public final class VehicleClickListener implements View.OnClickListener {
    public final RecyclerListAdapter.VehicleHolder holder;
    public final VehicleModel model;

    @Override
    public final void onClick(View view) {
        BaseAdapter.OnItemClickListener itemClickListener = holder.getOuterAdapter().itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, model, holder.getPosition());
        }
    }

    public VehicleClickListener(RecyclerListAdapter.VehicleHolder holder, VehicleModel model) {
        this.holder = holder;
        this.model = model;
    }
}
