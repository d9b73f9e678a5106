/*
 * Lists the possible problems with a money collection, fetched from the server, and shows a
 * progress bar while they load. The request callback writes into a local LiveData that
 * ReportProblemListObserver watches. Taps on list items go to ProblemItemClickListener, and errors
 * from the view model go to ReportProblemErrorObserver.
 */
package net.galtaro.runnerapp.ui.dashboard.spots.tasks.collect;

import android.os.Bundle;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.collect.spots.CollectMoneyViewModel;
import app.collect.spots.ProblemItemClickListener;
import app.collect.spots.ReportProblemErrorObserver;
import app.collect.spots.ReportProblemListObserver;
import app.core.widget.list.CollectProblemAdapter;

import app.runner.core.BaseActivity;
import app.core.api.ApiClient;
import app.core.api.service.TripService;
import app.core.repo.CollectProblemCallback;
import app.core.repo.ShipmentRepository;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.SpotModel;

public class ReportCollectProblemActivity extends BaseActivity {

    public RecyclerView problemList;
    public CollectProblemAdapter problemAdapter;
    public ContentLoadingProgressBar progressBar;
    public SpotModel spotModel;
    public CollectMoneyViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_collect_problem);

        // ViewModelProvider(this) gives this activity its own CollectMoneyViewModel instance,
        // separate from the one in CollectMoneyActivity.
        viewModel = new ViewModelProvider(this).get(CollectMoneyViewModel.class);

        if (getIntent() != null && getIntent().hasExtra("spot_model")) {
            spotModel = (SpotModel) getIntent().getSerializableExtra("spot_model");
        }

        problemList = findViewById(R.id.rvProblems);
        problemList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        problemAdapter = new CollectProblemAdapter();
        problemList.setAdapter(problemAdapter);

        problemAdapter.itemClickListener = new ProblemItemClickListener(this);

        progressBar = findViewById(R.id.progressLoading);

        // Shown before the request is sent, so the bar covers the whole load.
        progressBar.show();

        // load the collect problems from the server
        ShipmentRepository repository = ShipmentRepository.getInstance();
        // The callback publishes the fetched problems here. Observing after enqueue still works
        // because LiveData hands its latest value to an observer once it becomes active.
        MutableLiveData problems = new MutableLiveData<>();
        ApiClient apiClient = ApiClient.getInstance();
        CollectProblemCallback callback = new CollectProblemCallback(repository, problems);
        (apiClient.call = TripService.api.getCollectProblems()).enqueue(callback);
        problems.observe(this, new ReportProblemListObserver(this));
        viewModel.getErrorData().observe(this, new ReportProblemErrorObserver(this));
    }



}
