/*
 * Loads the latest movies and series for the home screen and exposes them as LiveData that
 * HomeActivity observes. Both loads go through the repository with a mode body from
 * buildModeParams, run subscribeOn io and observeOn ui, and on success save the list back to the
 * repository before publishing it. Both share the base class's loading flag, which is set on start
 * and cleared by each completion or error separately. Button actions are forwarded unchanged to
 * the HomeNavigator.
 */
package com.britetro.spidertv.ui.home;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.Series;

import app.repository.RepositoryContract;

import utils.SchedulerProvider;

import base.BaseViewModel;

import java.util.List;

public class HomeViewModel extends BaseViewModel<HomeNavigator> {

    /**
     * These get a new value only from successful non-null replies; an error leaves the previous
     * value in place.
     */
    private final MutableLiveData<List<Movie>> moviesData = new MutableLiveData<>();
    private final MutableLiveData<List<Series>> seriesData = new MutableLiveData<>();

    private final ObservableField<Movie> selectedMovie = new ObservableField<>();


    public HomeViewModel(RepositoryContract repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);

    }

    /**
     * Each open method forwards to the navigator HomeActivity registers in onCreate, which keeps
     * Android navigation out of the view model.
     */
    public void openLiveTv() {
        getNavigator().openLiveTv();
    }

    public void openSettings() {
        getNavigator().openSettings();
    }

    public void openTopMovies() {
        getNavigator().openTopMovies();
    }

    public void openTopSeries() {
        getNavigator().openTopSeries();
    }

    public void openNetflixMovies() {
        getNavigator().openNetflixMovies();
    }

    public void openMovieCategories() {
        getNavigator().openMovieCategories();
    }

    public void openSeriesCategories() {
        getNavigator().openSeriesCategories();
    }

    public void openShahidMovies() {
        getNavigator().openShahidMovies();
    }

    public void openTrends() {
        getNavigator().openTrends();
    }

    public void openKidsMovies() {
        getNavigator().openKidsMovies();
    }

    public LiveData<List<Movie>> getMoviesLiveData() {
        return moviesData;
    }
    public LiveData<List<Series>> getSeriesLiveData() {
        return seriesData;
    }

    /**
     * Requests the movies_latest mode on the io scheduler and handles the reply on the ui
     * scheduler; the callbacks call setValue, which LiveData allows only on the main thread, so
     * ui() has to be a main-thread scheduler. The subscription is kept in the composite
     * disposable.
     */
    public void loadLatestMovies() {
        setLoading(true);
        getCompositeDisposable().add(getRepository()
                .getMoviesStreamsApiCall(getRepository().buildModeParams("movies_latest"))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onMoviesLoaded, this::onMoviesError));
    }

    public void loadLatestSeries() {
        setLoading(true);
        getCompositeDisposable().add(getRepository()
                .getSeriesStreamsApiCall(getRepository().buildModeParams("series_latest"))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onSeriesLoaded, this::onSeriesError));
    }

    /**
     * Saves the list to the repository before publishing it. An empty list is still published but
     * leaves selectedMovie unchanged, and a null reply publishes nothing. Loading is cleared in
     * every case.
     */
    private void onMoviesLoaded(List<Movie> movies) throws Exception {
        if (movies != null) {
            getRepository().saveMovies(movies);
            moviesData.setValue(movies);
            if (!movies.isEmpty()) {
                selectedMovie.set(movies.get(0));
            }
        }
        setLoading(false);
    }

    /**
     * The error is dropped; only the loading flag is reset.
     */
    private void onMoviesError(Throwable throwable) throws Exception {

        setLoading(false);
    }

    private void onSeriesLoaded(List<Series> series) throws Exception {
        if (series != null) {
            getRepository().saveSeries(series);
            seriesData.setValue(series);
        }
        setLoading(false);
    }

    private void onSeriesError(Throwable throwable) throws Exception {

        setLoading(false);
    }


}
