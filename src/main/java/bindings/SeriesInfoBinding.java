/*
 * Binds the series details screen by hand: the constructor finds each view by ID, and setVariable,
 * given a SeriesInfoViewModel, routes favourite clicks to onFavouriteClicked and trailer clicks to
 * requestTrailer, then redraws title, plot, rating and cover whenever the series observable
 * changes.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.series.SeriesInfoResponse;
import com.britetro.spidertv.ui.series_info.SeriesInfoViewModel;

import image.ImageLoader;

/**
 * Binding of activity_series_info: the favourite and trailer buttons call the view model, and the
 * series held in getSeriesInfoObservable() is shown (title, plot, rating, cover), as the layout's data
 * binding would.
 */
public class SeriesInfoBinding extends ViewDataBinding {

    public final Button favouriteButton;
    public final Button trailerButton;
    /**
     * The seasons and episodes lists are looked up here but setVariable leaves them untouched.
     */
    public final ListView seasonsList;
    public final ListView episodesList;
    public final TextView title;
    public final TextView plot;
    public final TextView rating;
    public final ImageView cover;

    public SeriesInfoBinding(View root) {
        super(root);
        favouriteButton = root.findViewById(R.id.favourite_button);
        trailerButton = root.findViewById(R.id.trailer_button);
        seasonsList = root.findViewById(R.id.seasons_list);
        episodesList = root.findViewById(R.id.episodes_list);
        title = root.findViewById(R.id.tv_title);
        plot = root.findViewById(R.id.tv_plot);
        rating = root.findViewById(R.id.tv_rating);
        // The cover field is bound to the view with ID iv_poster.
        cover = root.findViewById(R.id.iv_poster);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variableId is ignored; any value that is not a SeriesInfoViewModel throws
        // ClassCastException.
        SeriesInfoViewModel viewModel = (SeriesInfoViewModel) value;
        favouriteButton.setOnClickListener(v -> viewModel.onFavouriteClicked());
        trailerButton.setOnClickListener(v -> viewModel.requestTrailer());
        viewModel.getSeriesInfoObservable().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Both the response and its nested Info must be non-null when the observable
                // changes, as the getters are called without checks; nothing is drawn until the
                // first change after this call.
                SeriesInfoResponse.Info info = viewModel.getSeriesInfoObservable().get().getInfo();
                title.setText(info.getTitle());
                plot.setText(info.getPlot());
                rating.setText(info.getRating());
                ImageLoader.with(cover.getContext()).load(info.getCover()).into(cover);
            }
        });
        return true;
    }
}
