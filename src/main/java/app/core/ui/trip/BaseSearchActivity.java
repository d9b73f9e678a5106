package app.core.ui.trip;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.runner.core.BaseActivity;
import app.core.widget.list.RecyclerListAdapter;

import java.util.ArrayList;

import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.view.LogoToolbar;

/**
 * Base for search screens: a vertical list with dividers above a search box. Subclasses supply the
 * title, the starting items, the filtering and the click handling.
 */
public abstract class BaseSearchActivity<T> extends BaseActivity {

    public LogoToolbar toolbar;
    public RecyclerView recyclerView;
    public RecyclerListAdapter<T> adapter;
    public SearchView searchView;

    public BaseSearchActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Every subclass shares this layout, so it must contain logoToolbar, rvRouteList and
        // svSearch.
        setContentView(R.layout.activity_search_route);
        toolbar = findViewById(R.id.logoToolbar);
        toolbar.setHomeAsUpIndicator(-1);
        toolbar.setTitle(getScreenTitle());

        recyclerView = findViewById(R.id.rvRouteList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(this,
                layoutManager.getOrientation());
        Drawable divBefore =
                getResources().getDrawable(R.drawable.list_divider_search);
        divider.setDrawable(divBefore);
        recyclerView.addItemDecoration(divider);

        adapter = new RecyclerListAdapter<T>();
        // The adapter passes an untyped item, so it is cast to T before reaching onItemClick.
        adapter.itemClickListener = (view, item, position) -> onItemClick(view, (T) item, position);
        recyclerView.setAdapter(adapter);
        // getItems() fills the list before any search text is typed.
        adapter.setItems(getItems());

        searchView = findViewById(R.id.svSearch);
        // Each change of search text ends in filterItems through SearchQueryListener.
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    /**
     * Filters the given items by the search text
     *
     * @param searchPieces text to filter the items with
     */
    public abstract void filterItems(ArrayList<T> items, String searchPieces);

    /**
     * The callback method that handles click event on view at the specified position
     *
     * @param position Position of the view on recyclerview
     */
    public abstract void onItemClick(View view, T item, int position);

    /**
     * @return activity title at the top
     */
    public abstract String getScreenTitle();

    /**
     * @return items shown when the screen opens
     */
    public abstract ArrayList<T> getItems();

}
