/*
 * Shows how much money to collect at a spot and wires the yes and no buttons and the view model's
 * error LiveData to helper listeners and an observer built with this activity.
 */
package net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.collect.spots.CollectMoneyClickListener;
import app.collect.spots.CollectMoneyErrorObserver;
import app.collect.spots.CollectMoneyViewModel;
import app.collect.spots.ReportProblemClickListener;

import app.runner.core.BaseActivity;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.SpotModel;

public class CollectMoneyActivity extends BaseActivity {

    public TextView amountView;
    public TextView noButton;
    public TextView yesButton;
    public SpotModel spotModel;
    public CollectMoneyViewModel viewModel;

    public static final int REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_money);

        viewModel = new ViewModelProvider(this).get(CollectMoneyViewModel.class);

        // Without a "spot_model" extra, spotModel stays null, and the amount formatting below then
        // throws.
        if (getIntent() != null && getIntent().hasExtra("spot_model")) {
            spotModel = (SpotModel) getIntent().getSerializableExtra("spot_model");
        }

        amountView = findViewById(R.id.tvCollectAmount);
        noButton = findViewById(R.id.btnNo);
        yesButton = findViewById(R.id.btnYes);

        // Two decimals, then the currency code: an amount of 12.5 with code EUR reads "12.50 EUR".
        // The default locale is used, so the decimal separator may be a comma.
        amountView.setText(String.format("%.2f %s",
                spotModel.getCollectAmount(), spotModel.getCurrencyCode()));
        noButton.setOnClickListener(new ReportProblemClickListener(this));
        yesButton.setOnClickListener(new CollectMoneyClickListener(this));
        viewModel.getErrorData().observe(this, new CollectMoneyErrorObserver(this));
    }


}
