/*
 * Relays a tap on a branch row to the owning RecyclerListAdapter's item click listener, with the
 * view, the bound BranchModel and the holder's current position. When no listener is set, the tap
 * is ignored.
 */
package app.core.widget.list;

import android.view.View;

import app.core.widget.base.BaseAdapter;
import net.galtaro.runnerapp.model.BranchModel;

public final class BranchClickListener implements View.OnClickListener {
    public final RecyclerListAdapter.BranchHolder holder;
    public final BranchModel model;

    @Override
    public final void onClick(View view) {
        BaseAdapter.OnItemClickListener itemClickListener = holder.getOuterAdapter().itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, model, holder.getPosition());
        }
    }

    public BranchClickListener(RecyclerListAdapter.BranchHolder holder, BranchModel model) {
        this.holder = holder;
        this.model = model;
    }
}
