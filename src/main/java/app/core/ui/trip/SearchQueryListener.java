/*
 * Forwards each change of the search text to the activity's filter by posting a
 * SearchQueryRunnable to the UI thread.
 */
package app.core.ui.trip;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final BaseSearchActivity activity;

    public SearchQueryListener(BaseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behavior.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        SearchQueryRunnable searchQueryRunnable = new SearchQueryRunnable(this, s);
        activity.runOnUiThread(searchQueryRunnable);
        return true;
    }

}
