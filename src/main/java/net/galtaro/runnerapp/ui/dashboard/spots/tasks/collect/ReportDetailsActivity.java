/*
 * Collects a free-text description of a chosen collection problem for a spot. Both the problem and
 * the spot come from intent extras, and the submit button and error LiveData are handled by
 * listener and observer objects built with this activity.
 */
package net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect;

import android.os.Bundle;

import com.google.android.material.textfield.TextInputEditText;

import androidx.lifecycle.ViewModelProvider;

import app.collect.spots.CollectMoneyViewModel;
import app.collect.spots.ReportDetailsErrorObserver;
import app.collect.spots.ReportDetailsSubmitClickListener;

import app.runner.core.BaseActivity;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.CollectProblemModel;
import net.galtaro.runnerapp.model.SpotModel;
import net.galtaro.runnerapp.view.FooterButton;

public class ReportDetailsActivity extends BaseActivity {

    public SpotModel spot;
    public CollectProblemModel problem;
    public TextInputEditText detailsInput;
    public FooterButton submitButton;
    public CollectMoneyViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);

        // This is a separate CollectMoneyViewModel instance scoped to this activity, not the one
        // used by the other collect screens.
        viewModel = new ViewModelProvider(this).get(CollectMoneyViewModel.class);

        // Each extra is read only when present, so problem or spot can stay null when its key is
        // missing.
        if (getIntent() != null) {
            if (getIntent().hasExtra("COLLECT_PROBLEM_MODEL"))
                problem = (CollectProblemModel) getIntent().getSerializableExtra("COLLECT_PROBLEM_MODEL");

            if (getIntent().hasExtra("spot_model"))
                spot = (SpotModel) getIntent().getSerializableExtra("spot_model");
        }

        detailsInput = findViewById(R.id.etProblemDetails);
        submitButton = findViewById(R.id.btnSubmit);
        // The submit listener receives the whole activity, so it can read detailsInput, problem
        // and spot through these public fields.
        submitButton.setOnTextClickListener(new ReportDetailsSubmitClickListener(this));
        viewModel.getErrorData().observe(this, new ReportDetailsErrorObserver(this));
    }


}
