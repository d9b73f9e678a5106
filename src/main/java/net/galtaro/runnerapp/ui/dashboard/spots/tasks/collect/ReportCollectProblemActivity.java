package net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect;

import android.os.Bundle;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.p.p;
import d.p.z;

import app.collect.spots.CollectMoneyViewModel;
import app.collect.spots.ProblemItemClickListener;
import app.collect.spots.ReportProblemErrorObserver;
import app.collect.spots.ReportProblemListObserver;
import runner.app.core.view.adapter.ListAdapter;

import runner.app.core.BaseActivity;
import runner.app.core.network.ApiClientHolder;
import runner.app.core.network.api.TripService;
import app.core.repo.CollectProblemCallback;
import app.core.repo.ShipmentRepository;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.SpotModel;

public class ReportCollectProblemActivity extends BaseActivity {

    public RecyclerView problemList;
    public ListAdapter problemAdapter;
    public ContentLoadingProgressBar progressBar;
    public SpotModel spot;
    public CollectMoneyViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_collect_problem);

        viewModel = new z(this).a(CollectMoneyViewModel.class);

        if (getIntent() != null && getIntent().hasExtra("spot_model")) {
            spot = (SpotModel) getIntent().getSerializableExtra("spot_model");
        }

        problemList = findViewById(R.id.rvProblems);
        problemList.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));

        problemAdapter = new ListAdapter();
        problemList.setAdapter(problemAdapter);

        problemAdapter.clickListener = new ProblemItemClickListener(this);

        progressBar = findViewById(R.id.progressLoading);

        progressBar.a();

        // load the collect problems from the server
        ShipmentRepository repository = ShipmentRepository.getInstance();
        p problems = new p<>();
        ApiClientHolder apiClient = ApiClientHolder.getInstance();
        CollectProblemCallback callback = new CollectProblemCallback(repository, problems);
        (apiClient.currentCall = TripService.getCollectProblems()).enqueue(callback);
        problems.f(this, new ReportProblemListObserver(this));
        viewModel.getErrorData().f(this, new ReportProblemErrorObserver(this));
    }



}
