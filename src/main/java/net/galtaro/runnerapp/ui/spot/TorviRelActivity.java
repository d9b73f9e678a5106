/*
 * Shows a trip's spots in a vertical list that the user can reorder by dragging, with the next
 * button handled by SpotConfirmListener. createIntent packs the trip as a serializable extra,
 * which onCreate reads back to fill the adapter. The activity assigns itself to the adapter's
 * clickListener field.
 */
package net.galtaro.runnerapp.ui.spot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.runner.core.BaseActivity;
import app.torvirel.SpotConfirmListener;
import app.torvirel.SpotSortingViewModel;
import app.core.widget.list.SpotSortAdapter;
import app.runner.core.widget.touch.ItemTouchCallback;
import app.core.widget.base.BaseAdapter;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.view.FooterButton;

public class TorviRelActivity extends BaseActivity implements BaseAdapter.OnStartDragListener {

    public RecyclerView recyclerView;
    public SpotSortAdapter spotAdapter;
    public ItemTouchHelper itemTouchHelper;
    public FooterButton nextButton;
    public SpotSortingViewModel viewModel;

    /**
     * Building launch intents here keeps the extra key in step with the one onCreate reads.
     */
    public static Intent createIntent(Context context, TripModel trip) {
        Intent intent = new Intent(context, TorviRelActivity.class);
        intent.putExtra("trip_model", trip);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_sorting);

        viewModel = new ViewModelProvider(this).get(SpotSortingViewModel.class);

        nextButton = findViewById(R.id.fbNext);
        recyclerView = findViewById(R.id.rvSpots);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        spotAdapter = new SpotSortAdapter();
        // ItemTouchHelper gets its gesture handling from a callback built around the same adapter
        // that the list displays.
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(spotAdapter);
        itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(spotAdapter);

        // The adapter calls back into this activity through this field.
        spotAdapter.clickListener = this;

        // Without the trip extra, the list stays empty and the next button is still wired.
        if (getIntent() != null && getIntent().hasExtra("trip_model")) {
            TripModel trip = (TripModel) getIntent().getSerializableExtra("trip_model");
            spotAdapter.setItems(trip.getSpots());
        }

        nextButton.setOnTextClickListener(new SpotConfirmListener(this));
    }

}
