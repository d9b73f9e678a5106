/*
 * Shows a dialog that holds only a progress bar over a transparent window background, and that the
 * user cannot cancel. onCreateView inflates the layout, starts the bar and turns off cancelling.
 * show adds the fragment in its own transaction, committed with state loss allowed, so it can be
 * called after the host's state has been saved. If the transaction still throws
 * IllegalStateException, show logs the error and does not crash.
 */
package app.core.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.galtaro.runnerapp.R;

public class LoadingDialogFragment extends DialogFragment {

    public ContentLoadingProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() == null) {
            throw new RuntimeException("null returned from getActivity()");
        }

        View view = View.inflate(getActivity(), R.layout.dialog_loading, null);
        progressBar = view.findViewById(R.id.pbLoading);
        progressBar.show();
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Both the fragment flag and the dialog that already exists are set, so neither the back
        // key nor a touch outside can dismiss the loader.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }
}
