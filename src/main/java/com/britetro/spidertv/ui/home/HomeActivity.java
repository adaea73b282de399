/*
 * Shows the home screen: two horizontal rows of the latest series and movies, fed by HomeViewModel
 * LiveData, plus the account's expiry date and username from the repository. onCreate registers
 * this activity as the view model's navigator, starts both loads, then builds the rows and
 * attaches the observers. Navigator callbacks and item clicks start other screens, passing a mode
 * string or an item id in the "id" extra. Pressing back opens a confirmation dialog instead of
 * leaving.
 */
package com.britetro.spidertv.ui.home;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MovieAdapter;
import app.adapter.SeriesAdapter;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.Series;
import com.britetro.spidertv.ui.live.LiveActivity;
import com.britetro.spidertv.ui.movie_info.MovieInfoActivity;
import com.britetro.spidertv.ui.movies.MoviesActivity;
import com.britetro.spidertv.ui.series.SeriesActivity;
import com.britetro.spidertv.ui.series_info.SeriesInfoActivity;
import com.britetro.spidertv.ui.settings.SettingsActivity;
import com.britetro.spidertv.ui.trends.TrendsActivity;

import databinding.HomeBinding;

import factory.ViewModelFactory;

import base.BaseActivity;

import java.util.List;

public class HomeActivity extends BaseActivity<HomeBinding, HomeViewModel> implements HomeNavigator,
        MovieAdapter.OnMovieClickListener, SeriesAdapter.OnSeriesClickListener {

    /**
     * Package-private so HomeActivityMembersInjector can assign it; it must be set before
     * createViewModel runs, or the provider gets a null factory.
     */
    ViewModelFactory viewModelFactory;

    private HomeBinding binding;
    private HomeViewModel viewModel;

    private MovieAdapter movieAdapter;
    private SeriesAdapter seriesAdapter;


    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public HomeViewModel createViewModel() {
        // Stores the view model in the field as well as returning it, because onCreate and the
        // rest of this class use the field directly.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);

        return viewModel;
    }

    /**
     * Builds the confirm-exit dialog from a custom layout; the window background is made
     * transparent so only the inflated layout shows. The button listeners are attached after
     * show(), which works because they act only when tapped.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_message, null);
        Button yesButton = layout.findViewById(R.id.yes_button);
        Button cancelButton = layout.findViewById(R.id.cancel_button);
        TextView title = layout.findViewById(R.id.dialog_title);
        TextView text = layout.findViewById(R.id.dialog_text);
        yesButton.setText(getResources().getString(R.string.close));
        text.setText(getResources().getString(R.string.exit_message));
        title.setText(getResources().getString(R.string.close_app_title));
        builder.setView(layout);
        AlertDialog exitDialog = builder.create();
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // Dismissing before finish() keeps the dialog from outliving the activity's
                // window.
                finish();

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();

            }
        });
    }


    /**
     * Observer target for the movies LiveData; movieAdapter must already exist, which
     * setupRecyclerViews ensures by creating it before observing.
     */
    private void setMovies(List<Movie> movies) {
        movieAdapter.setMovies(movies);
    }

    private void setSeries(List<Series> series) {
        seriesAdapter.setSeries(series);
    }

    /**
     * Creates both horizontal rows and their adapters, then registers the LiveData observers; the
     * adapters have to exist first because the observers hand lists straight to them.
     * setHasFixedSize(true) tells RecyclerView that adapter changes do not alter its own size, so
     * it can skip a relayout.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager seriesLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvSeries.setLayoutManager(seriesLayoutManager);
        binding.rvSeries.setHasFixedSize(true);
        seriesAdapter = new SeriesAdapter(this, this);
        binding.rvSeries.setAdapter(seriesAdapter);

        LinearLayoutManager moviesLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvMovies.setLayoutManager(moviesLayoutManager);
        binding.rvMovies.setHasFixedSize(true);
        movieAdapter = new MovieAdapter(this, this);
        binding.rvMovies.setAdapter(movieAdapter);

        observeViewModel();
        // The repository's expiry date fills the placeholder in the account_will_expire_in format
        // string.
        binding.tvExpiry.setText(String.format(getString(R.string.account_will_expire_in), viewModel.getRepository().getExpiryDate()));
        binding.tvUsername.setText(viewModel.getRepository().getUsername());
    }

    private void observeViewModel() {
        viewModel.getMoviesLiveData().observe(this, this::setMovies);
        viewModel.getSeriesLiveData().observe(this, this::setSeries);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // viewModel is assigned only in createViewModel, so that call must already have happened
        // here; otherwise the next line throws NullPointerException. The loads start before the
        // observers are attached, and LiveData replays its latest value to an observer added
        // later, so results that arrive before setupRecyclerViews are not lost.
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        viewModel.setNavigator(this);
        viewModel.loadLatestMovies();
        viewModel.loadLatestSeries();
        setupRecyclerViews();
    }

    @Override
    public void onSeriesClick(View view, int position) {
        // Passes the series id as the "id" extra and animates the clicked item's poster into the
        // next screen as a shared element named by transition_poster.
        Series series = seriesAdapter.getSeries(position);
        Intent intent = new Intent(HomeActivity.this, SeriesInfoActivity.class);
        intent.putExtra("id", series.getId());
        Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this,
                view.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle();
        startActivity(intent, bundle);
    }

    @Override
    public void onMovieClick(View view, int position) {
        Movie movie = movieAdapter.getMovie(position);
        Intent intent = new Intent(HomeActivity.this, MovieInfoActivity.class);
        intent.putExtra("id", movie.getId());
        Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this,
                view.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle();
        startActivity(intent, bundle);
    }

    /**
     * Each opener passes a mode string in the "id" extra, such as kids, movies_top or series_cat;
     * item clicks send the item's id under the same key.
     */
    @Override
    public void openKidsMovies() {
        Intent intent = new Intent(HomeActivity.this, MoviesActivity.class);
        intent.putExtra("id", "kids");
        startActivity(intent);
    }

    @Override
    public void openSettings() {
        startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
    }

    @Override
    public void openLiveTv() {
        String targetPlayer;
        // Maps the stored player type to the name passed to LiveActivity: 0 gives "VLC Player", 1
        // to 3 give "EXOPlayer" (for example 2 opens with "EXOPlayer"), and any other value
        // returns without opening live TV.
        int playerType = viewModel.getRepository().getPlayerType();
        if (playerType == 0) {
            targetPlayer = "VLC Player";
        } else if (playerType == 1 || playerType == 2
                || playerType == 3) {
            targetPlayer = "EXOPlayer";
        } else {
            return;
        }
        Intent intent = new Intent(HomeActivity.this, LiveActivity.class);
        intent.putExtra("id", targetPlayer);
        startActivity(intent);
    }

    @Override
    public void openTopMovies() {
        Intent intent = new Intent(HomeActivity.this, MoviesActivity.class);
        intent.putExtra("id", "movies_top");
        startActivity(intent);
    }

    @Override
    public void openTopSeries() {
        Intent intent = new Intent(HomeActivity.this, SeriesActivity.class);
        intent.putExtra("id", "series_top");
        startActivity(intent);
    }

    @Override
    public void openNetflixMovies() {
        Intent intent = new Intent(HomeActivity.this, MoviesActivity.class);
        intent.putExtra("id", "movies_netflix");
        startActivity(intent);
    }

    @Override
    public void openMovieCategories() {
        Intent intent = new Intent(HomeActivity.this, MoviesActivity.class);
        intent.putExtra("id", "movies_cat");
        startActivity(intent);
    }

    @Override
    public void openSeriesCategories() {
        Intent intent = new Intent(HomeActivity.this, SeriesActivity.class);
        intent.putExtra("id", "series_cat");
        startActivity(intent);
    }

    @Override
    public void openShahidMovies() {
        Intent intent = new Intent(HomeActivity.this, MoviesActivity.class);
        intent.putExtra("id", "movies_shahid");
        startActivity(intent);
    }

    /**
     * Trends and settings are started with no extra.
     */
    @Override
    public void openTrends() {
        startActivity(new Intent(HomeActivity.this, TrendsActivity.class));
    }

    /**
     * Back never leaves directly; it always shows the exit dialog, and only that dialog's confirm
     * button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
}
