/*
 * Looks up the home screen's two rows and two texts once, when the binding is built. setVariable
 * then takes the HomeViewModel and gives each navigation button a listener that calls that model.
 * The activity reads the public view fields, and each button reaches the model only after
 * setVariable has run.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.ui.home.HomeViewModel;

/**
 * Binding of activity_home: the latest movie and series rows, the account texts, and a button for
 * each HomeViewModel action, wired as the layout's data binding would.
 */
public class HomeBinding extends ViewDataBinding {

    public final RecyclerView rvMovies;
    public final RecyclerView rvSeries;
    public final TextView tvExpiry;
    public final TextView tvUsername;

    /**
     * Views are looked up once here; an id missing from the inflated layout leaves its field null.
     */
    public HomeBinding(View root) {
        super(root);
        rvMovies = root.findViewById(R.id.rv_movies);
        rvSeries = root.findViewById(R.id.rv_series);
        tvExpiry = root.findViewById(R.id.tv_expiry);
        tvUsername = root.findViewById(R.id.tv_username);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variableId is not checked, so value must be a HomeViewModel for this cast to succeed.
        HomeViewModel viewModel = (HomeViewModel) value;
        View root = getRoot();
        // Buttons are looked up on each call and get fresh listeners that replace earlier ones.
        // Each calls the model method matching its id (btn_live_tv calls openLiveTv) on the model
        // passed in.
        root.findViewById(R.id.btn_live_tv).setOnClickListener(v -> viewModel.openLiveTv());
        root.findViewById(R.id.btn_top_movies).setOnClickListener(v -> viewModel.openTopMovies());
        root.findViewById(R.id.btn_top_series).setOnClickListener(v -> viewModel.openTopSeries());
        root.findViewById(R.id.btn_netflix_movies).setOnClickListener(v -> viewModel.openNetflixMovies());
        root.findViewById(R.id.btn_movie_categories).setOnClickListener(v -> viewModel.openMovieCategories());
        root.findViewById(R.id.btn_series_categories).setOnClickListener(v -> viewModel.openSeriesCategories());
        root.findViewById(R.id.btn_shahid_movies).setOnClickListener(v -> viewModel.openShahidMovies());
        root.findViewById(R.id.btn_trends).setOnClickListener(v -> viewModel.openTrends());
        root.findViewById(R.id.btn_kids_movies).setOnClickListener(v -> viewModel.openKidsMovies());
        root.findViewById(R.id.btn_settings).setOnClickListener(v -> viewModel.openSettings());
        // Returns true for every call, reporting the variable as handled.
        return true;
    }
}
