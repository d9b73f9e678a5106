/*
 * A barcode scanner view whose framing rectangle covers only the upper part of the camera surface.
 * The constructor reads heightRatio from XML and sets the margin fraction. calculateFramingRect,
 * called by the BarcodeView base, divides the surface's bottom edge by that ratio. It then insets
 * the result either to centre a fixed framing size or by density-scaled margins.
 */
package net.galtaro.runnerapp.view.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.BarcodeView;

import com.journeyapps.barcodescanner.Size;


import net.galtaro.runnerapp.R;

public class CustomBarcodeView extends BarcodeView {
    public float heightRatio;

    public CustomBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomBarcodeView);

        // Used as a divisor of the surface bottom: with a bottom of 1920 and a ratio of 2, the raw
        // rect ends at 960.
        heightRatio = attributes.getFloat(R.styleable.CustomBarcodeView_heightRatio, 0f);

        attributes.recycle();

        setMarginFraction(0.2);
    }

    // Framing rect covers the top part of the surface, its height divided by heightRatio
    @Override
    public Rect calculateFramingRect(Rect surface, Rect frameSetting) {
        Rect rawRect = new Rect(surface.left, surface.top, surface.right, (int) (surface.bottom / heightRatio));

        Size size = getFramingRectSize();
        if (size != null) {
            // With a fixed size the rect is centred on it: a 1080 by 960 area and a 600 by 400
            // size give insets of 240 and 280. A size larger than the area gives zero inset.
            rawRect.inset(Math.max(0, (rawRect.width() - size.width) / 2), Math.max(0, (rawRect.height() - size.height) / 2));

        } else {
            double marginFraction = getMarginFraction();
            int margin = (int) Math.min(rawRect.width() * marginFraction, rawRect.height() * marginFraction);
            float borderSize = getResources().getDimension(R.dimen.camera_border_margin);
            // scale by density (densityDpi / 160) to convert to pixels
            int dpMargin = (int) ((getContext().getResources().getDisplayMetrics().densityDpi / 160f) * borderSize);
            // At 480 dpi the factor is 3, so a border dimension of 10 gives a 30 pixel side inset,
            // and the fixed 25 gives a 75 pixel top and bottom inset.
            rawRect.inset(dpMargin, (int) ((getContext().getResources().getDisplayMetrics().densityDpi / 160f) * 25f));
        }
        return rawRect;
    }


}
