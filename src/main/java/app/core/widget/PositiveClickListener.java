/*
 * Turns a view click into a call to DialogActionListener.onPositive; when the listener is null,
 * clicks do nothing.
 */
package app.core.widget;

import android.view.View;

public final class PositiveClickListener implements View.OnClickListener {

    public final DialogActionListener listener;

    public PositiveClickListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onPositive();
        }
    }
}
