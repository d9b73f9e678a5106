/*
 * Builds an alert-style dialog with an optional header image, a title, a message, up to two text
 * buttons and an optional custom view. Texts, button labels, cancelability and the header come
 * from the argument bundle. Listeners and the custom view are set directly on the public fields,
 * and they must be set before the view is created because onViewCreated is where they are read.
 * onCreateView prepares the window and inflates the layout. onViewCreated finds the views, wires
 * each button that has a listener to dismiss and then call it, and fills in the content.
 */
package app.core.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import net.galtaro.runnerapp.R;

public class MessageDialogFragment extends DialogFragment {

    /**
     * These fields are filled from the arguments in onViewCreated, so any values assigned earlier
     * are overwritten whenever arguments exist.
     */
    public CharSequence message;
    public CharSequence title;
    public String positiveText, negativeText;
    public boolean cancelable;
    public int headerResId;

    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton, negativeButton;
    public AppCompatImageView headerImage;
    public FrameLayout contentFrame;
    public Space spacer;

    /**
     * Read in onViewCreated and onCancel, so it must be set before the view is created; while it
     * is null, no click handler is attached to its button here.
     */
    public View.OnClickListener negativeListener;
    public View.OnClickListener positiveListener;
    public View customView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature must run before the window's content is added, which is why it
            // happens here in onCreateView and not later.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.dialog_fragment_galtaro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.tvTitle);
        messageView = view.findViewById(R.id.tvMessage);
        positiveButton = view.findViewById(R.id.tvPositive);
        negativeButton = view.findViewById(R.id.tvNegative);
        contentFrame = view.findViewById(R.id.flContainer);
        headerImage = view.findViewById(R.id.ivHeader);
        spacer = view.findViewById(R.id.space);

        if (negativeListener != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, so the listener runs with this dialog already
                    // closing.
                    dismiss();
                    negativeListener.onClick(v);
                }
            });
        }
        if (positiveListener != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    positiveListener.onClick(v);
                }
            });
        }

        // Without arguments, none of the steps below run: the views keep their layout defaults,
        // cancelability is left unchanged and customView is never attached.
        if (getArguments() != null) {
            title = getArguments().getCharSequence("arg_title", "");
            message = getArguments().getCharSequence("arg_message", "");
            positiveText = getArguments().getString("arg_positive_text", "");
            negativeText = getArguments().getString("arg_negative_text", "");
            cancelable = getArguments().getBoolean("arg_cancelable", false);
            headerResId = getArguments().getInt("arg_header_resource", 0);

            // A resource id of zero means no header, and the spacer is shown or hidden together
            // with the image.
            if (headerResId != 0) {
                headerImage.setVisibility(View.VISIBLE);
                headerImage.setImageResource(headerResId);
                spacer.setVisibility(View.VISIBLE);
            } else {
                headerImage.setVisibility(View.GONE);
                spacer.setVisibility(View.GONE);
            }
            titleView.setText(title);
            messageView.setText(message);
            // An empty or missing label hides its button; for example, a bundle with only
            // arg_positive_text gives a dialog with one button.
            if (TextUtils.isEmpty(positiveText)) {
                positiveButton.setVisibility(View.GONE);
            } else {
                positiveButton.setText(positiveText);
            }
            if (TextUtils.isEmpty(negativeText)) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setText(negativeText);
            }
            // The flag is applied to both the fragment and the dialog, because the dialog already
            // exists by the time the view is created.
            setCancelable(cancelable);
            if (getDialog() != null) {
                getDialog().setCancelable(cancelable);
            }

            // addView throws if customView already has a parent, so the view must be detached when
            // this runs.
            if (customView != null) {
                contentFrame.addView(customView);
            }
        }
    }

    @Override
    public int getTheme() {
        return R.style.Theme_AppCompat_Light_Dialog_Alert;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Uses the same theme that getTheme returns, so this plain Dialog gets the light alert
        // look.
        return new Dialog(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the dialog (back or a touch outside it) is reported like the negative action
        if (negativeListener != null) {
            // The view argument is null here, so a negative listener must not depend on it.
            negativeListener.onClick(null);
        }
    }
}
