/*
 * Loads series categories and series lists through the repository and publishes them to the screen
 * as LiveData. Every request subscribes on the io scheduler and observes on the ui scheduler, so
 * the callbacks can call setValue, which LiveData requires on the main thread. All series sources,
 * favorites, categories, streams and search, write into the one seriesLiveData, so the most
 * recently finished request decides what the grid shows. Loaded categories trigger the navigator's
 * showFirstCategory, and lock and favorite settings go through updateItemSetting.
 */
package com.britetro.spidertv.ui.series;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.repository.RepositoryContract;

import com.britetro.spidertv.data.model.ItemSettings;
import com.britetro.spidertv.data.model.Series;
import com.britetro.spidertv.data.model.SeriesCategory;

import utils.ItemFlag;
import utils.SchedulerProvider;

import java.util.Date;
import java.util.List;

import base.BaseViewModel;

public class SeriesViewModel extends BaseViewModel<SeriesView> {

    private final MutableLiveData<List<Series>> seriesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SeriesCategory>> categoriesLiveData = new MutableLiveData<>();
    public SeriesViewModel(RepositoryContract repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    /**
     * A non-null result replaces the shown list; null keeps the previous one. Loading is cleared
     * either way.
     */
    private void onSeriesLoaded(List<Series> seriesList) throws Exception {
        if (seriesList != null) {
            seriesLiveData.setValue(seriesList);
        }
        setLoading(false);
    }

    /**
     * Errors only clear the loading flag; the previous list stays on screen and no message is
     * shown.
     */
    private void onSeriesLoadError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    private void onCategoriesLoaded(List<SeriesCategory> categories) throws Exception {
        if (categories != null) {
            // Inserts the FAVORITE pseudo category with id "-1" at position 0 of the list the
            // repository returned, which is why the activity starts at position 1.
            categories.add(0, new SeriesCategory("-1", "FAVORITE", "0", false,0, "0", "0"));
            categoriesLiveData.setValue(categories);
            // The list is published before showFirstCategory runs, since that method reads
            // position 1 from the adapter that the categories observer fills.
            getNavigator().showFirstCategory();
        }
        setLoading(false);
    }

    private void onCategoriesLoadError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    private void onSearchResult(List<Series> seriesList) throws Exception {
        if (seriesList != null) {
            seriesLiveData.setValue(seriesList);
        }
        setLoading(false);
    }

    private void onSearchError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    private void onSeriesByCategoryLoaded(List<Series> seriesList) throws Exception {
        if (seriesList != null) {
            seriesLiveData.setValue(seriesList);
        }
        setLoading(false);
    }

    private void onSeriesByCategoryError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    /**
     * Stores the fetched list with saveSeries before showing it.
     */
    private void onSeriesStreamsLoaded(List<Series> seriesList) throws Exception {
        if (seriesList != null) {
            getRepository().saveSeries(seriesList);
            seriesLiveData.setValue(seriesList);
        }
        setLoading(false);
    }

    private void onStreamsError(Throwable throwable) throws Exception {
        setLoading(false);
    }

    /**
     * The Boolean comes from shouldRefreshSeriesCategory. True fetches the category from the API;
     * false loads it through getSeriesByCategory.
     */
    private void onRefreshChecked(String categoryId, Boolean refresh) throws Exception {
        if (refresh) {
            loadSeriesStreams(categoryId);
        } else {
            loadSeriesByCategory(categoryId);
        }
    }

    /**
     * Errors from the refresh check are dropped: nothing is loaded and the loading flag is not
     * touched.
     */
    private static void ignoreRefreshCheckError(Throwable throwable) throws Exception {
    }

    private void applySetting(ItemFlag flag, boolean value, ItemSettings settings) throws Exception {
        switch (flag) {
            case FAVORITE:
                settings.setFavorite(value);
                break;
            case LOCK:
                settings.setLocked(value);
                break;
            // Flags other than FAVORITE and LOCK return before updateSettings, so nothing is
            // written.
            default:
                return;
        }
        getRepository().updateSettings(settings);
    }

    private static void ignoreSettingError(Throwable throwable) throws Exception {
    }

    /**
     * Fetches the category from the API with the "series_list" action; it sets loading, which
     * onSeriesStreamsLoaded or onStreamsError clears.
     */
    private void loadSeriesStreams(String categoryId) {
        setLoading(true);
        String action = "series_list";
        getCompositeDisposable().add(getRepository().getSeriesStreamsApiCall(getRepository().buildCategoryParams(action, categoryId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(seriesList -> onSeriesStreamsLoaded(seriesList), throwable -> onStreamsError(throwable))
        );
    }

    public LiveData<List<SeriesCategory>> getCategories() {
        return categoriesLiveData;
    }

    /**
     * Reads favorites from the repository; the result goes to the same series LiveData as a
     * category load.
     */
    public void loadFavorites() {
        getCompositeDisposable().add(getRepository().getFavoriteSeries()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(seriesList -> onSeriesLoaded(seriesList), throwable -> onSeriesLoadError(throwable))
        );
    }

    public void loadCategories(String mode) {
        setLoading(true);
        getCompositeDisposable().add(getRepository().getSeriesCategoriesApiCall(getRepository().buildModeParams(mode))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(categories -> onCategoriesLoaded(categories), throwable -> onCategoriesLoadError(throwable))
        );
    }

    public LiveData<List<Series>> getSeries() {
        return seriesLiveData;
    }

    /**
     * Sends the query as given, under the "search_series" action with a "search" parameter; the
     * activity passes it already Base64-prefixed.
     */
    public void searchSeries(String query) {
        setLoading(true);
        String action = "search_series";
        getCompositeDisposable().add(getRepository().getSeriesStreamsApiCall(getRepository().buildParams(action, "search", query))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(seriesList -> onSearchResult(seriesList), throwable -> onSearchError(throwable))
        );
    }

    public void loadSeriesByCategory(String categoryId) {
        getCompositeDisposable().add(getRepository().getSeriesByCategory(categoryId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(seriesList -> onSeriesByCategoryLoaded(seriesList), throwable -> onSeriesByCategoryError(throwable))
        );
    }

    /**
     * Stores a time 15 minutes ahead (15 * 60 * 1000 = 900000 ms), so a call at 1,000,000 ms
     * stores 1,900,000, then clears series that are not favorites.
     */
    public void updateTimestamp() {
        long currentTime = new Date().getTime();
        getRepository().setLastUpdate(currentTime + 15 * 60 * 1000);
        getRepository().clearNonFavoriteSeries();
    }

    /**
     * Works in two steps: shouldRefreshSeriesCategory decides on the io scheduler, given the
     * category id and seriesCount, then onRefreshChecked starts either the API fetch or the
     * repository read.
     */
    public void loadCategorySeries(String categoryId, int seriesCount) {
        getCompositeDisposable().add(getRepository().shouldRefreshSeriesCategory(categoryId, seriesCount)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        refresh -> onRefreshChecked(categoryId, refresh),
                        throwable -> ignoreRefreshCheckError(throwable)
                ));
    }

    public void updateItemSetting(ItemFlag flag, boolean value, String categoryId) {
        // hasItemSettings runs on the calling thread. Existing settings are fetched and changed in
        // applySetting; otherwise a new record is built and saved at once. 4 is the same item type
        // the lock check uses.
        if (getRepository().hasItemSettings(categoryId, 4)) {
            getCompositeDisposable().add(getRepository().getSettings(categoryId, 4)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(settings -> applySetting(flag, value, settings),
                            throwable -> ignoreSettingError(throwable)));
        } else {
            // New settings start with both flags false; only the requested flag is then set.
            ItemSettings settings = new ItemSettings(categoryId, 0, false, false, 4);
            switch (flag) {
                case FAVORITE:
                    settings.setFavorite(value);
                    break;
                case LOCK:
                    settings.setLocked(value);
                    break;
                // Unknown flags return before saveSettings, so no record is created.
                default:
                    return;
            }
            getRepository().saveSettings(settings);
        }
    }
}
