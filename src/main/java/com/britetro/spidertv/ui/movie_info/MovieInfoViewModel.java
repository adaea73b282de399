/*
 * Fetches one movie's details through the repository and publishes the first result twice: in an
 * ObservableField for data binding and in a LiveData that the activity observes. loadMovieInfo
 * builds the request from the "movies_info" mode and the movie id, subscribes on io and delivers
 * on ui. The click methods only forward to the navigator, which must be set before any click
 * arrives. setFavorite writes the favourite state for a movie id straight to the repository.
 */
package com.britetro.spidertv.ui.movie_info;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.spidertv.data.model.MovieInfoResponse;

import app.repository.RepositoryContract;

import utils.SchedulerProvider;

import java.util.List;

import base.BaseViewModel;

public class MovieInfoViewModel extends BaseViewModel<MovieInfoView> {
    private final ObservableField<MovieInfoResponse> movieInfoObservable = new ObservableField<>();
    private final MutableLiveData<MovieInfoResponse> movieInfoLiveData = new MutableLiveData<>();

    public MovieInfoViewModel(RepositoryContract repository,
                              SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    /**
     * Only the first element is used. A null or empty list leaves both holders unchanged but still
     * clears the loading flag.
     */
    private void onMovieInfoLoaded(List<MovieInfoResponse> infos) throws Exception {
        if (infos != null && !infos.isEmpty()) {
            movieInfoObservable.set(infos.get(0));
            setMovieInfo(infos.get(0));
        }
        setLoading(false);
    }

    private void onMovieInfoError(Throwable error) throws Exception {
        setLoading(false);
    }

    public LiveData<MovieInfoResponse> getMovieInfoLiveData() {
        return movieInfoLiveData;
    }

    public ObservableField<MovieInfoResponse> getMovieInfoObservable() {
        return movieInfoObservable;
    }

    public void loadMovieInfo(String movieId) {
        setLoading(true);
        getCompositeDisposable().add(
                getRepository()
                        .getMovieInfoApiCall(getRepository()
                                .buildMovieInfoParams("movies_info", movieId))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::onMovieInfoLoaded, this::onMovieInfoError)
        );
        setLoading(false);
    }

    public void onFavoriteClicked() {
        getNavigator().toggleFavorite();
    }

    public void onPlayClicked() {
        getNavigator().playMovie();
    }

    public void onTrailerClicked() {
        getNavigator().playTrailer();
    }

    /**
     * The activity passes 1 to mark the movie as a favourite and 0 to unmark it.
     */
    public void setFavorite(int state, String movieId) {
        getRepository().setMovieFavorite(state, movieId);
    }

    /**
     * Uses setValue, so it must be called on the main thread, as the ui-scheduled callback does.
     */
    public void setMovieInfo(MovieInfoResponse info) {
        movieInfoLiveData.setValue(info);
    }
}
