/*
 * Binds the movie details screen by hand: the constructor finds each view by ID, and setVariable,
 * given the screen's MovieInfoViewModel, routes the play, favourite and trailer clicks to it and
 * redraws title, plot, rating and poster whenever its movie observable changes.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.MovieInfoResponse;
import com.britetro.spidertv.ui.movie_info.MovieInfoViewModel;

import image.ImageLoader;

/**
 * Binding of activity_movie_info: shows the movie held in getMovieInfoObservable() and wires the
 * play, favourite and trailer buttons to the view model, as the layout's data binding would.
 */
public class MovieInfoBinding extends ViewDataBinding {

    public final View trailerButton;
    public final TextView favoriteText;
    public final TextView title;
    public final TextView plot;
    public final TextView rating;
    public final ImageView poster;

    public MovieInfoBinding(View root) {
        super(root);
        trailerButton = root.findViewById(R.id.trailer_button);
        favoriteText = root.findViewById(R.id.favorite_text);
        title = root.findViewById(R.id.tv_title);
        plot = root.findViewById(R.id.tv_plot);
        rating = root.findViewById(R.id.tv_rating);
        poster = root.findViewById(R.id.iv_poster);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variableId is ignored and the value is cast directly, so any object other than a
        // MovieInfoViewModel throws ClassCastException.
        MovieInfoViewModel viewModel = (MovieInfoViewModel) value;
        getRoot().findViewById(R.id.play_button).setOnClickListener(v -> viewModel.onPlayClicked());
        favoriteText.setOnClickListener(v -> viewModel.onFavoriteClicked());
        trailerButton.setOnClickListener(v -> viewModel.onTrailerClicked());
        // The callback fires only on later changes, so the view model must set the movie after
        // this call; a value set earlier is not drawn.
        viewModel.getMovieInfoObservable().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reads the observable's current value rather than using sender; it must be
                // non-null, since its getters are called straight away.
                MovieInfoResponse info = viewModel.getMovieInfoObservable().get();
                title.setText(info.getTitle());
                plot.setText(info.getPlot());
                rating.setText(info.getRating());
                ImageLoader.with(poster.getContext()).load(info.getStreamIcon()).into(poster);
            }
        });
        return true;
    }
}
