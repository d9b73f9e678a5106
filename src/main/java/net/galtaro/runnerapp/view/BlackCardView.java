/*
 * Inflates a card layout that holds a title, a value, a description and a check icon, then fills
 * them from the BlackCardView XML attributes. The constructor stores the child views in public
 * fields, so the setters and outside callers change them directly. setChecked switches the card
 * between a done colour with the icon shown and a black background with the icon hidden.
 */
package net.galtaro.runnerapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;


import net.galtaro.runnerapp.R;

public class BlackCardView extends FrameLayout {
    public TextView titleView;
    public TextView valueView;
    public TextView descriptionView;
    public AppCompatImageView checkedIcon;
    public MaterialCardView cardView;

    public BlackCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_black_card, this);
        titleView = findViewById(R.id.tvCardTitle);
        valueView = findViewById(R.id.tvCardValue);
        descriptionView = findViewById(R.id.tvCardDescription);
        checkedIcon = findViewById(R.id.ivChecked);
        cardView = findViewById(R.id.cvCard);

        // Attributes are read after inflation because each setter writes into the child views
        // found above. A missing string attribute yields null, which clears that text.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BlackCardView, 0, 0);
        String title = ta.getString(R.styleable.BlackCardView_cardTitle);
        String value = ta.getString(R.styleable.BlackCardView_cardValue);
        String description = ta.getString(R.styleable.BlackCardView_cardDescription);
        // Checked defaults to false, so leaving the attribute unset renders the black, unchecked
        // state.
        boolean checked = ta.getBoolean(R.styleable.BlackCardView_cardIsChecked, false);
        setTitle(title);
        setValue(value);
        setDescription(description);
        setChecked(checked);

        // The TypedArray must be recycled after the last read from it.
        ta.recycle();
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }


    public void setChecked(boolean checked) {
        if (checked) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.green_done));
            checkedIcon.setVisibility(VISIBLE);
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_black));
            // INVISIBLE rather than GONE keeps the icon's space, so the card's contents do not
            // shift when it is toggled.
            checkedIcon.setVisibility(INVISIBLE);
        }
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
