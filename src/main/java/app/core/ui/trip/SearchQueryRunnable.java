package app.core.ui.trip;

/**
 * Runs the activity's filter for a search query.
 */
public class SearchQueryRunnable implements Runnable {

    public final SearchQueryListener listener;
    public final String query;

    /**
     *
     * @param query text to filter the items with
     */
    public SearchQueryRunnable(SearchQueryListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        // Each query passes getItems() again as the source list for filterItems.
        listener.activity.filterItems(listener.activity.getItems(), query);
    }

}
