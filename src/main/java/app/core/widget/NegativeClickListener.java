/*
 * Turns a view click into a call to DialogActionListener.onNegative; when the listener is null,
 * clicks do nothing.
 */
package app.core.widget;

import android.view.View;

public final class NegativeClickListener implements View.OnClickListener {

    public final DialogActionListener listener;

    public NegativeClickListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onNegative();
        }
    }
}
