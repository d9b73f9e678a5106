package app.core.base;

import net.galtaro.runnerapp.R;

/**
 * The attribute arrays the custom views read with obtainStyledAttributes (declared in res/values/attrs.xml)
 */
public class Styleable {

    public static final int[] BlackCardView = R.styleable.BlackCardView;
    public static final int[] FooterButton = R.styleable.FooterButton;
    public static final int[] LoadingButton = R.styleable.LoadingButton;
    public static final int[] LogoToolbar = R.styleable.LogoToolbar;
    public static final int[] RemainVisitedView = R.styleable.RemainVisitedView;
    public static final int[] CustomBarcodeView = R.styleable.CustomBarcodeView;
}
