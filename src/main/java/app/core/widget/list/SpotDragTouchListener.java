package app.core.widget.list;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import d.t.b.o;

import java.util.Objects;

import net.galtaro.runnerapp.ui.spot.TorviRelActivity;

public final class SpotDragTouchListener implements View.OnTouchListener {
    public final SpotSortAdapter.SpotSortHolder holder;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SpotSortAdapter.SpotSortHolder holder = SpotDragTouchListener.this.holder;
        Objects.requireNonNull(holder);

        // Pressing the drag handle starts dragging this row in the item touch helper
        if (event.getAction() == 0) {
            o itemTouchHelper = ((TorviRelActivity) holder.getOuterAdapter().clickListener).itemTouchHelper;
            if ((itemTouchHelper.m_2.d(itemTouchHelper.r, holder) & 16711680) == 0) {
                Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
            } else if (holder.itemView.getParent() != itemTouchHelper.r) {
                Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                VelocityTracker velocityTracker = itemTouchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                itemTouchHelper.t = VelocityTracker.obtain();
                itemTouchHelper.i = 0.0f;
                itemTouchHelper.h = 0.0f;
                itemTouchHelper.r(holder, 2);
            }
        }
        return false;
    }

    public SpotDragTouchListener(SpotSortAdapter.SpotSortHolder holder) {
        this.holder = holder;
    }
}
