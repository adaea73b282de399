package bindings;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.spidertv.R;

/**
 * Binding of activity_series: the category list, the series grid and the search field. The
 * layout binds nothing of the view model; the activity wires the views itself.
 */
public class SeriesBinding extends ViewDataBinding {

    public final ListView categoriesList;
    public final RecyclerView seriesRecyclerView;
    public final SearchView searchView;

    public SeriesBinding(View root) {
        super(root);
        categoriesList = root.findViewById(R.id.categories_list);
        seriesRecyclerView = root.findViewById(R.id.series_recycler_view);
        searchView = root.findViewById(R.id.search_view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }
}
