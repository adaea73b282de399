/*
 * Loads movie categories and movies for MoviesActivity and publishes them through two LiveData
 * lists that the activity observes. Each load runs its repository call on the io scheduler,
 * delivers on the ui scheduler and is added to the composite disposable, clearing the loading flag
 * when it ends. A category load prepends a FAVORITE entry with id "-1" and then asks the navigator
 * to pick a default category. Category movies go through a refresh check that picks either a
 * remote fetch, which saves its result, or a local read; favorites and search results land in the
 * same movies list, so the latest completed load replaces the earlier ones.
 */
package com.britetro.spidertv.ui.movies;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.spidertv.data.model.ItemSettings;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.MovieCategory;

import app.repository.RepositoryContract;

import utils.ItemFlag;
import utils.SchedulerProvider;

import java.util.List;

import base.BaseViewModel;

public class MoviesViewModel extends BaseViewModel<MoviesView> {

    /**
     * This list is shared by every movie load, so favorites, search, local and remote results
     * overwrite one another.
     */
    private final MutableLiveData<List<Movie>> movies;
    private final MutableLiveData<List<MovieCategory>> categories;

    public MoviesViewModel(RepositoryContract repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
        this.movies = new MutableLiveData<>();
        this.categories = new MutableLiveData<>();
    }


    public LiveData<List<MovieCategory>> getCategories() {
        return categories;
    }

    public LiveData<List<Movie>> getMovies() {
        return movies;
    }

    public void loadFavorites() {
        getCompositeDisposable().add(getRepository().getFavoriteMovies()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onFavoritesLoaded, this::onFavoritesError));
    }

    private void onFavoritesLoaded(List<Movie> movies) throws Exception {
        if (movies != null) {
            this.movies.setValue(movies);
        }
        setLoading(false);
    }

    private void onFavoritesError(Throwable throwable) throws Exception {
        setLoading(false);
    }
    public void searchMovies(String query) {
        setLoading(true);
        getCompositeDisposable().add(getRepository().getMoviesStreamsApiCall(getRepository().buildParams("search_movies", "search", query))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onSearchResults, this::onSearchError));
    }

    private void onSearchResults(List<Movie> movies) throws Exception {
        if (movies != null) {

            this.movies.setValue(movies);
        }
        setLoading(false);
    }

    private void onSearchError(Throwable throwable) throws Exception {
        throwable.getLocalizedMessage();
        setLoading(false);
    }

    public void loadCategories(String mode) {
        setLoading(true);
        getCompositeDisposable().add(getRepository().getMoviesCategoriesApiCall(getRepository().buildModeParams(mode))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onCategoriesLoaded, this::onCategoriesError));
    }

    private void onCategoriesLoaded(List<MovieCategory> movieCategories) throws Exception {
        if (movieCategories != null) {
            // Inserted at position 0, which is why selectDefaultCategory selects position 1. The
            // list is published before the navigator call so the activity's observer can fill the
            // adapter first.
            movieCategories.add(0, new MovieCategory("-1", "FAVORITE", "0", false, 0, "0", "0"));
            categories.setValue(movieCategories);
            getNavigator().selectDefaultCategory();
        }
        setLoading(false);
    }

    private void onCategoriesError(Throwable throwable) throws Exception {

        setLoading(false);
    }
    public void loadLocalMovies(String categoryId) {

        getCompositeDisposable().add(getRepository().getMoviesByCategory(categoryId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onLocalMoviesLoaded, this::onLocalMoviesError));
    }

    private void onLocalMoviesLoaded(List<Movie> movies) throws Exception {
        if (movies != null) {
            this.movies.setValue(movies);
            setLoading(false);
        }

    }

    private void onLocalMoviesError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    /**
     * Loading stays set across both steps: the refresh check, then a remote or local load.
     */
    public void loadCategoryMovies(String categoryId, int streamCount) {
        setLoading(true);
        getCompositeDisposable().add(getRepository().shouldRefreshMovieCategory(categoryId, streamCount)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (result) -> onRefreshChecked(categoryId, result),
                        this::onRefreshCheckError));
    }

    private void onRefreshChecked(String categoryId, Boolean result) throws Exception {
        // true fetches the category from the server and saves it; false reads the stored movies
        // for the category.
        if (result) {
            loadRemoteMovies(categoryId);
        } else {
            loadLocalMovies(categoryId);
        }
    }

    private void onRefreshCheckError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    private void loadRemoteMovies(String categoryId) {
        setLoading(true);
        getCompositeDisposable().add(getRepository().getMoviesStreamsApiCall(getRepository().buildCategoryParams("movies_list", categoryId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onMoviesLoaded, this::onMoviesError));
    }

    private void onMoviesLoaded(List<Movie> movieStreams) throws Exception {
        if (movieStreams != null) {
            // Persists the fetched list through the repository, then publishes it.
            getRepository().saveMovies(movieStreams);
            movies.setValue(movieStreams);
        }
        setLoading(false);
    }

    private void onMoviesError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    public void updateItemSetting(ItemFlag itemFlag, boolean value, String itemId) {
        // The same origin 3 is read by the activity's isCategoryLocked; both must agree.
        int origin = 3;

        // The existence check runs synchronously on the calling thread; only fetching an existing
        // record is asynchronous, and it is updated in applySetting.
        if(getRepository().hasItemSettings(itemId, origin)) {
            // Settings record exists, so fetch and update it
            getCompositeDisposable().add(getRepository().getSettings(itemId, origin)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(itemSettings -> applySetting(itemFlag, value, itemSettings), this::onSettingsError));
        } else {
            // Settings record doesn't exist, so create a new one and set the flag
            ItemSettings itemSettings = new ItemSettings(itemId, 0, false, false, origin);
            // Set the proper value based on itemFlag and value
            switch (itemFlag) {
                case FAVORITE:
                    itemSettings.setFavorite(value);
                    break;
                case LOCK:
                    itemSettings.setLocked(value);
                    break;
                // Flags other than FAVORITE and LOCK return without saving a new record.
                default:
                    return;
            }
            getRepository().saveSettings(itemSettings);
        }
    }

    private void onSettingsError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    private void applySetting(ItemFlag itemFlag, boolean value, ItemSettings itemSettings) throws Exception {
        switch (itemFlag) {
            case FAVORITE:
                itemSettings.setFavorite(value);
                break;
            case LOCK:
                itemSettings.setLocked(value);
                break;
            // As in updateItemSetting, other flags return before anything is written back through
            // updateSettings.
            default:
                return;
        }
        getRepository().updateSettings(itemSettings);
    }
}
