/*
 * Base view holder that keeps its row's Context and finds child views in the row; subclasses fill
 * the row in bind.
 */
package app.core.widget.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public final Context context;

    public BaseViewHolder(View view) {
        super(view);
        context = view.getContext();
    }

    public <V extends View> V findView(int id) {
        return itemView.findViewById(id);
    }

    public abstract void bind(T model);
}
