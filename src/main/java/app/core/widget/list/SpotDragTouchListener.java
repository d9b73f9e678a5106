/*
 * Touch handler for the drag handle of a spot sort row. It reaches the item touch helper through
 * the adapter's clickListener and never consumes the touch.
 */
package app.core.widget.list;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.Objects;

import net.galtaro.runnerapp.ui.spot.TorviRelActivity;

public final class SpotDragTouchListener implements View.OnTouchListener {
    public final SpotSortAdapter.SpotSortHolder holder;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Objects.requireNonNull(holder);

        // Pressing the drag handle starts dragging this row in the item touch helper
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The adapter's clickListener must be a TorviRelActivity, or this cast throws
            // ClassCastException.
            ItemTouchHelper itemTouchHelper = ((TorviRelActivity) holder.getOuterAdapter().clickListener).itemTouchHelper;
            itemTouchHelper.startDrag(holder);
        }
        // Returning false leaves the event unconsumed, so the handle view still handles the touch
        // itself.
        return false;
    }

    public SpotDragTouchListener(SpotSortAdapter.SpotSortHolder holder) {
        this.holder = holder;
    }
}
