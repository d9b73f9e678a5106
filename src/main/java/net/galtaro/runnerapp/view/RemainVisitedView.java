/*
 * Inflates a two-part counter that shows remaining and visited totals, each with its own caption.
 * The captions are set once from XML attributes through private setters, so the public setters
 * only change the two numbers. The numbers are shown as plain decimal strings.
 */
package net.galtaro.runnerapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;


import net.galtaro.runnerapp.R;

public class RemainVisitedView extends LinearLayout {
    public TextView remainNumberView,visitedNumberView,remainTitleView,checkedTitleView;

    public RemainVisitedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context,R.layout.view_remaning_visited,this);
        remainNumberView = findViewById(R.id.tvRemainNumber);
        visitedNumberView = findViewById(R.id.tvVisitedNumber);
        remainTitleView = findViewById(R.id.tvRemainTitle);
        checkedTitleView = findViewById(R.id.tvCheckedTitle);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RemainVisitedView, 0, 0);

        String checkedTitle = ta.getString(R.styleable.RemainVisitedView_checkedTitle);
        String remainTitle = ta.getString(R.styleable.RemainVisitedView_remainTitle);

        // A caption attribute left unset gives null, which leaves that caption empty.
        setRemainTitle(remainTitle);
        setCheckedTitle(checkedTitle);

        ta.recycle();
    }

    private void setCheckedTitle(CharSequence checkedTitle) {
        checkedTitleView.setText(checkedTitle);
    }

    private void setRemainTitle(CharSequence remainsTitle) {
        remainTitleView.setText(remainsTitle);
    }

    public void setRemainNumber(int totalRemains) {
        // String.valueOf writes the int as it is, so 1200 shows as "1200" and a negative value
        // keeps its sign.
        remainNumberView.setText(String.valueOf(totalRemains));
    }

    public void setVisitedNumber(int totalVisitedDelivered) {
        visitedNumberView.setText(String.valueOf(totalVisitedDelivered));
    }
}
