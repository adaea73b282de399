package binding;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.spidertv.R;

/**
 * Binding of activity_movies: the category list, the movie grid and the search field. The layout
 * binds nothing of the view model; the activity wires the views itself.
 */
public class MoviesBinding extends ViewDataBinding {

    public final ListView categoriesList;
    public final RecyclerView moviesRecycler;
    public final SearchView searchView;

    public MoviesBinding(View root) {
        super(root);
        categoriesList = root.findViewById(R.id.categories_list);
        moviesRecycler = root.findViewById(R.id.movies_recycler);
        searchView = root.findViewById(R.id.search_view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
