/*
 * A toolbar wrapper that shows either a logo image or a title text. The constructor inflates the
 * layout, wires menu actions to the hosting AppCompatActivity when one can be found, and applies
 * optional title and up-icon attributes from XML. setLogo shows the logo and blanks the title,
 * while either setTitle hides the logo, so whichever is called last decides what is shown.
 */
package net.galtaro.runnerapp.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;


import net.galtaro.runnerapp.R;

public class LogoToolbar extends FrameLayout {
    public Toolbar toolbar;
    public AppCompatImageView logoView;

    public LogoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.logo_toolbar, this);
        toolbar = findViewById(R.id.toolbar);
        logoView = findViewById(R.id.ivLogo);

        // The lookup walks the context wrappers; when the view is not hosted in an
        // AppCompatActivity, no menu listener is installed.
        if (getAppCompatActivity() != null) {
            toolbar.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    // A menu item with the home id finishes the activity; any other item returns
                    // false, so it is not consumed.
                    case android.R.id.home:
                        getAppCompatActivity().finish();
                        return true;
                }
                return false;
            });
        }


        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LogoToolbar, 0, 0);
        String title = ta.getString(R.styleable.LogoToolbar_logoTitle);
        // -1 marks an absent attribute, so the up indicator and its back handler are set only when
        // an icon is given.
        int upIcon = ta.getResourceId(R.styleable.LogoToolbar_logoHomeIcon, -1);
        if (upIcon != -1) {
            setHomeAsUpIndicator(upIcon);
        }
        if (title != null) {
            setTitle(title);
        }
        ta.recycle();
    }


    private AppCompatActivity getAppCompatActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers, such as a theme wrapper, until an AppCompatActivity is
        // found or a non-wrapper context ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setHomeAsUpIndicator(@DrawableRes int resId) {
        // -1 selects the default white back arrow.
        if (resId == -1)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        else
            toolbar.setNavigationIcon(resId);


        // The activity is looked up on each click rather than captured, and a click does nothing
        // when none is found.
        toolbar.setNavigationOnClickListener(v -> {
            if (getAppCompatActivity() != null)
                getAppCompatActivity().onBackPressed();
        });
    }

    public void setLogo(@DrawableRes int icon) {

        logoView.setVisibility(VISIBLE);
        if (icon == -1)
            logoView.setImageResource(R.drawable.ic_runner_logo);
        else
            logoView.setImageResource(icon);


        toolbar.setTitle("");
    }

    public void setTitle(@StringRes int title) {
        // Both 0 and -1 are treated as no resource and give an empty title, which still hides the
        // logo.
        if (title == 0 || title == -1) {
            setTitle("");
        } else {
            setTitle(getContext().getString(title));
        }
    }

    public void setTitle(String title) {
        // Calls isEmpty, so the title must not be null; the constructor checks for null before
        // calling this.
        if (title.isEmpty()) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(title);
        }
        logoView.setVisibility(GONE);
    }
}
