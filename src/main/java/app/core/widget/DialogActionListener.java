/*
 * Callback with one method per dialog button, called by NegativeClickListener and
 * PositiveClickListener.
 */
package app.core.widget;

public interface DialogActionListener {

    void onNegative();

    void onPositive();
}
