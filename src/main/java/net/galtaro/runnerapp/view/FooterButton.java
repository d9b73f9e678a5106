/*
 * Wraps a LoadingButton in a coloured container to form a footer action. The constructor reads the
 * label and an enabled flag from XML, with enabled defaulting to true. setEnabledFooter keeps this
 * view, the inner button and the container background in step. Clicks go to the inner button, and
 * text goes through its setTextButton so the label it restores after loading stays current.
 */
package net.galtaro.runnerapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;


import net.galtaro.runnerapp.R;

public class FooterButton extends FrameLayout {
    public LoadingButton loadingButton;
    public FrameLayout containerLayout;

    public FooterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_footer_button, this);

        loadingButton = findViewById(R.id.btnLoading);
        containerLayout = findViewById(R.id.flFooterContainer);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FooterButton, 0, 0);

        String text = ta.getString(R.styleable.FooterButton_footerText);
        boolean visible = ta.getBoolean(R.styleable.FooterButton_footerEnabled, true);

        // Applied before the text, so the container colour matches the initial enabled state from
        // the first frame.
        setEnabledFooter(visible);

        setText(text);

        ta.recycle();
    }

    public void setEnabledFooter(boolean enable) {
        setEnabled(enable);
        // The inner button is toggled as well, because any listener set through
        // setOnTextClickListener lives on it and not on this wrapper.
        loadingButton.setEnabled(enable);
        if (enable){
            containerLayout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
        }else {
            containerLayout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.disabled_color));
        }
    }

    public void setOnTextClickListener(View.OnClickListener l) {
        loadingButton.setOnClickListener(l);
    }

    public void setText(String text) {
        loadingButton.setTextButton(text);
    }
}
