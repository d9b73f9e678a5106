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

import d.m.b.r;

import net.galtaro.runnerapp.R;

public class LoadingDialogFragment extends d.m.b.c_2 {

    public ContentLoadingProgressBar progressBar;

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (f() == null) {
            throw new RuntimeException("null returned from getActivity()");
        }

        View view = View.inflate(f(), R.layout.dialog_loading, null);
        progressBar = view.findViewById(R.id.pbLoading);
        progressBar.a();
        if (f0.getWindow() != null) {
            f0.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        b0 = false;
        Dialog dialog = f0;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        return view;
    }

    @Override
    public void x0(r manager, String tag) {
        try {
            d.m.b.a ft = new d.m.b.a(manager);
            ft.f(0, this, tag, 1);
            ft.e(true);
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }
}
