package com.britetro.spidertv.ui.movie_info;

import androidx.databinding.j_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s_2;

import com.britetro.spidertv.data.model.MovieInfoResponse;

import app.repository.RepositoryContract;

import i7.SchedulerProvider;

import java.util.List;

import s6.BaseViewModel;

/**
 * Loads movie details and publishes the first result both to a data-binding field and to LiveData.
 */
public class MovieInfoViewModel extends BaseViewModel<MovieInfoView> {
    private final j_2<MovieInfoResponse> movieInfoObservable = new j_2<>();
    private final s_2<MovieInfoResponse> movieInfoLiveData = new s_2<>();

    public MovieInfoViewModel(RepositoryContract dataManager,
                              SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }

    /**
     * Only the first element is used. A null or empty list publishes nothing.
     */
    private void onMovieInfoLoaded(List<MovieInfoResponse> infos) throws Exception {
        if (infos != null && !infos.isEmpty()) {
            movieInfoObservable.j(infos.get(0));
            setMovieInfo(infos.get(0));
        }
        setIsLoading(false);
    }

    private void onMovieInfoError(Throwable error) throws Exception {
        setIsLoading(false);
    }

    public LiveData<MovieInfoResponse> getMovieInfoLiveData() {
        return movieInfoLiveData;
    }

    public j_2<MovieInfoResponse> getMovieInfoObservable() {
        return movieInfoObservable;
    }

    /**
     * The request URL is built from the movies_info endpoint and the given id.
     */
    public void loadMovieInfo(String movieId) {
        setIsLoading(true);
        getCompositeDisposable().c(
                getDataManager()
                        .getMovieInfoApiCall(getDataManager()
                                .getItemApiUrl("movies_info", movieId))
                        .l(getSchedulerProvider().io())
                        .i(getSchedulerProvider().ui())
                        .j(this::onMovieInfoLoaded, this::onMovieInfoError)
        );
        setIsLoading(false);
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
     * The state value is passed through unchanged. The activity uses 1 to add and 0 to remove.
     */
    public void setFavorite(int state, String movieId) {
        getDataManager().setMovieFavorite(state, movieId);
    }

    public void setMovieInfo(MovieInfoResponse info) {
        movieInfoLiveData.k(info);
    }
}
