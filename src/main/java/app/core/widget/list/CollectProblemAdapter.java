/*
 * Shows collect problems as rows with only their description and inflates row_collect_problem for
 * every view type. Each row tap goes through CollectProblemClickListener to the adapter's item
 * click listener.
 */
package app.core.widget.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.widget.base.BaseAdapter;
import app.core.widget.base.BaseViewHolder;
import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.CollectProblemModel;

public class CollectProblemAdapter extends BaseAdapter<CollectProblemModel> {

    public class CollectProblemHolder extends BaseViewHolder<CollectProblemModel> {
        public TextView description = findView(R.id.tvDescription);

        public CollectProblemHolder(View view) {
            super(view);
        }

        /**
         * Lets CollectProblemClickListener reach the enclosing adapter's item click listener.
         */
        CollectProblemAdapter getOuterAdapter() {
            return CollectProblemAdapter.this;
        }

        @Override
        public void bind(CollectProblemModel model) {
            description.setText(model.getDescription());
            // The listener is rebuilt on each bind, so a recycled holder reports the model it
            // shows now, not the one it showed before.
            itemView.setOnClickListener(new CollectProblemClickListener(this, model));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_collect_problem, parent, false);
        return new CollectProblemHolder(view);
    }

}
