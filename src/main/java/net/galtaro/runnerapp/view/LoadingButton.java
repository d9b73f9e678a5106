/*
 * Extends MaterialButton so that its label can be swapped for a spinning SpinnerDrawable.
 * showLoading and hideLoading set the loading flag, clear or restore the label and disable the
 * button, remembering its earlier enabled state. onDraw creates the spinner on the first loading
 * frame and draws it on later frames. buttonText holds the label to restore, so callers set text
 * through setTextButton rather than setText.
 */
package net.galtaro.runnerapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import app.core.widget.SpinnerDrawable;

import net.galtaro.runnerapp.R;

public class LoadingButton extends MaterialButton {

    public SpinnerDrawable progressDrawable = null;

    public boolean loading = false;

    public int progressColor = 0;
    public int progressMargin = 15;
    public int progressWidth = 10;

    public CharSequence buttonText = "";
    public boolean enabledBeforeLoading = true;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Captures any android:text from XML as the label to restore after loading.
        buttonText = getText();

        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);
        int indexCount = attr.getIndexCount();
        // Only attributes actually present in the XML are visited, so unset ones keep the field
        // defaults above.
        for (int i = 0; i < indexCount; i++) {
            int index = attr.getIndex(i);
            if (index == R.styleable.LoadingButton_loadingProgressColor) {
                // the configured color is read but not used; onDraw always uses white
                attr.getColor(index, getResources().getColor(R.color.white));
            } else if (index == R.styleable.LoadingButton_loadingEnabled) {
                loading = attr.getBoolean(index, false);
            } else if (index == R.styleable.LoadingButton_loadingProgressMargin) {
                progressMargin = attr.getDimensionPixelSize(index, R.dimen.fbutton_default_progress_margin);
            } else if (index == R.styleable.LoadingButton_loadingProgressWidth) {
                progressWidth = attr.getDimensionPixelSize(index, R.dimen.fbutton_default_progress_width);
            }
        }
        attr.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        CharSequence oldText = buttonText;

        if (loading) {
            if (progressDrawable == null) {

                // Centres a square whose side is the height: for a 300 by 100 button startX is
                // 100, and with margin 15 the spinner bounds are 115,15 to 185,85.
                int startX = ((getWidth() - getHeight()) / 2);

                progressColor = getResources().getColor(R.color.white);
                progressDrawable = new SpinnerDrawable(progressColor, progressWidth);
                progressDrawable.setBounds(startX + progressMargin, progressMargin, getWidth() - startX - progressMargin, getHeight() - progressMargin);
                // The callback lets the animated drawable request redraws of this view while it
                // spins.
                progressDrawable.setCallback(this);
                progressDrawable.start();

            } else {
                progressDrawable.draw(canvas);
            }
            // While loading, the label is forced empty on every frame. When not loading and no
            // label is stored, setText is skipped.
            oldText = "";
        } else {
            if (oldText.length() == 0) {
                return;
            }
        }

        setText(oldText);
    }


    private void setLoading(boolean loadingFlag) {
        this.loading = loadingFlag;
        boolean buttonEnabled;

        if (loading) {
            invalidate();
            // The enabled state is saved before disabling so hideLoading can return it; a button
            // that was disabled before loading stays disabled afterwards.
            enabledBeforeLoading = isEnabled();
            buttonEnabled = false;
            setText("");

        } else {
            // An empty stored label is not written back, leaving the text cleared at the start of
            // loading.
            if (buttonText.length() != 0) {
                setText(buttonText);
            }
            buttonEnabled = enabledBeforeLoading;

        }
        setEnabled(buttonEnabled);
    }

    public void hideLoading() {
        setLoading(false);
    }

    public void showLoading() {
        setLoading(true);
    }

    public void setTextButton(CharSequence text) {
        buttonText = text;
        setText(text);
    }

}
