/*
 * Serves one generic list of routes, branches or vehicles, all shown in row_route_selection with
 * just a name. getItemViewType picks a number from the class of the first item. onCreateViewHolder
 * turns that number into the matching holder. That holder's bind then sets the name and attaches
 * the click listener for its model type.
 */
package app.core.widget.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.widget.base.BaseAdapter;
import app.core.widget.base.BaseViewHolder;
import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.BranchModel;
import net.galtaro.runnerapp.model.RouteModel;
import net.galtaro.runnerapp.model.VehicleModel;

public class RecyclerListAdapter<E> extends BaseAdapter<E> {

    public class RouteHolder extends BaseViewHolder<RouteModel> {
        public TextView routeName = findView(R.id.tvRoute);

        public RouteHolder(View view) {
            super(view);
        }

        /**
         * Lets RouteClickListener reach the enclosing adapter's item click listener.
         */
        RecyclerListAdapter<E> getOuterAdapter() {
            return RecyclerListAdapter.this;
        }

        @Override
        public void bind(RouteModel model) {
            routeName.setText(model.getName());
            itemView.setOnClickListener(new RouteClickListener(this, model));
        }
    }

    public class BranchHolder extends BaseViewHolder<BranchModel> {
        public TextView routeName = findView(R.id.tvRoute);

        public BranchHolder(View view) {
            super(view);
        }

        RecyclerListAdapter<E> getOuterAdapter() {
            return RecyclerListAdapter.this;
        }

        @Override
        public void bind(BranchModel model) {
            routeName.setText(model.getName());
            itemView.setOnClickListener(new BranchClickListener(this, model));
        }
    }

    public class VehicleHolder extends BaseViewHolder<VehicleModel> {
        public TextView routeName = findView(R.id.tvRoute);

        public VehicleHolder(View view) {
            super(view);
        }

        RecyclerListAdapter<E> getOuterAdapter() {
            return RecyclerListAdapter.this;
        }

        @Override
        public void bind(VehicleModel model) {
            routeName.setText(model.getName());
            itemView.setOnClickListener(new VehicleClickListener(this, model));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null && items.size() > 0) {
            if (items.get(0) instanceof RouteModel)
                return 1;
            else if (items.get(0) instanceof BranchModel)
                return 2;
            else if (items.get(0) instanceof VehicleModel)
                return 3;
        }
        // A null or empty list, or a first item of any other class, gives 0.
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cases 1, 2 and 3 must match the numbers returned by getItemViewType. All three holders
        // share the same row layout and differ only in model type and click listener.
        switch (viewType) {
            case 1://ROUTE
                return new RouteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_route_selection, parent, false));
            case 2://BRANCH
                return new BranchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_route_selection, parent, false));
            case 3://VEHICLE
                return new VehicleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_route_selection, parent, false));
        }
        return null;
    }
}
