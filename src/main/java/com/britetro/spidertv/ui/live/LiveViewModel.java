/*
 * Loads live TV categories, streams and short programme guides through the repository, and
 * publishes them in three LiveData holders for the screen to observe. The constructor runs
 * refreshIfExpired. It clears the cached categories and streams once the stored expiry has passed,
 * then checks whether the stream cache is empty. An empty cache starts loadAllLiveData, which
 * fetches categories and streams together, saves them and reads the categories back through
 * loadCategories. Each repository stream is subscribed on the io scheduler, observed on the ui
 * scheduler and added to the composite disposable. Favourite and lock flags for each item are kept
 * as ItemSettings records.
 */
package com.britetro.spidertv.ui.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.spidertv.data.model.ItemSettings;
import com.britetro.spidertv.data.model.LiveCategory;
import com.britetro.spidertv.data.model.LiveStream;
import com.britetro.spidertv.data.model.LiveTvData;
import com.britetro.spidertv.data.model.epg.LiveShortEpgResponse;

import app.repository.RepositoryContract;

import utils.ItemFlag;
import utils.SchedulerProvider;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import base.BaseViewModel;

public class LiveViewModel extends BaseViewModel<LiveView> {
    /**
     * Filled only by onCategoriesLoaded and exposed read-only through getCategories.
     */
    private final MutableLiveData<List<LiveCategory>> categoriesObservable = new MutableLiveData<>();
    /**
     * Favourites, category and search loads all write here, so getStreams shows whichever of those
     * results arrived last.
     */
    private final MutableLiveData<List<LiveStream>> streamsObservable = new MutableLiveData<>();
    private final MutableLiveData<LiveShortEpgResponse> epgObservable = new MutableLiveData<>();

    public LiveViewModel(RepositoryContract repository,
                         SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
        // Runs during construction, so a new view model starts the expiry check and any needed
        // reload before the screen asks for anything.
        refreshIfExpired();
    }

    private void onEpgLoaded(LiveShortEpgResponse response) throws Exception {
        // A null response is dropped, which keeps the previous guide published.
        if (response != null) {
            epgObservable.setValue(response);
        }
    }

    private void onEpgError(Throwable error) throws Exception {
        setLoading(false);
    }

    private void onFavoriteStreamsLoaded(List<LiveStream> streams) throws Exception {
        if (streams != null) {
            streamsObservable.setValue(streams);
        }
    }

    private static void ignoreFavoriteStreamsError(Throwable error) throws Exception {
    }

    /**
     * Only a non-null list is published and reported through showCategories, but the loading flag
     * is cleared in both cases.
     */
    private void onCategoriesLoaded(List<LiveCategory> categories) throws Exception {
        if (categories != null) {
            categoriesObservable.setValue(categories);
            getNavigator().showCategories();
        }
        setLoading(false);
    }

    private void onCategoriesError(Throwable error) throws Exception {
        setLoading(false);
    }

    private void onStreamsByCategoryLoaded(List<LiveStream> streams) throws Exception {
        if (streams != null) {
            streamsObservable.setValue(streams);
        }
    }

    private static void ignoreStreamsByCategoryError(Throwable error) throws Exception {
    }

    private void onSearchResultsLoaded(List<LiveStream> streams) throws Exception {
        if (streams != null) {
            streamsObservable.setValue(streams);
        }
    }

    private static void ignoreSearchError(Throwable error) throws Exception {
    }

    private void onLiveDataLoaded(LiveTvData data) throws Exception {
        // Favourites are shown as a pseudo category at the top of the list
        data.getLiveCategories().add(0, new LiveCategory("-1", "FAVORITE", 0, "", "0", 1, false, 0));
        getRepository()
                .saveLiveCategories(data.getLiveCategories());
        getRepository()
                .saveLiveStreams(data.getLiveStreams());
        // The flag is cleared and then set again at once by loadCategories, which reads the saved
        // categories back and reports them through showCategories.
        setLoading(false);
        loadCategories();
    }

    private void onLiveDataError(Throwable error) throws Exception {
        setLoading(false);
    }

    /**
     * True starts a full network reload. False reports through showCachedCategories and leaves the cache as
     * it is.
     */
    private void onCacheEmptyChecked(Boolean empty) throws Exception {
        if (empty) {
            loadAllLiveData();
        } else {
            getNavigator().showCachedCategories();
        }
    }

    private static void ignoreCacheCheckError(Throwable error) throws Exception {
    }

    /**
     * Only FAVORITE and LOCK reach updateSettings. Any other flag returns first, and the fetched
     * record is left unchanged.
     */
    private void applyItemFlag(ItemFlag flag, boolean value, ItemSettings setting) throws Exception {
        switch (flag) {
            case FAVORITE:
                setting.setFavorite(value);
                break;
            case LOCK:
                setting.setLocked(value);
                break;
            default:
                return;
        }
        getRepository().updateSettings(setting);
    }

    private static void ignoreItemFlagError(Throwable error) throws Exception {
    }

    public void refreshIfExpired() {
        long currentTime = new Date()
                .getTime();
        long expiry = getRepository().getLiveExpiryTime();
        // Cached live data is dropped once a day
        if (currentTime > expiry) {
            // 24 * 60 * 60 * 1000 is 86,400,000 ms. The new expiry is written before the caches
            // are cleared, so it counts from the moment the expiry was found passed.
            getRepository().setLiveExpiryTime(currentTime + (24 * 60 * 60 * 1000));
            getRepository().clearLiveCategories();
            getRepository().clearLiveStreams();
        }
        // Runs whether or not anything was cleared, so an unexpired but empty cache still leads to
        // a network reload.
        reloadIfCacheEmpty();
    }

    /**
     * Builds the catch-up URL from a start 20 hours before now and a 1200-minute window. Example: now
     * at 18:30 gives a start of 22:30 on the previous day. The kk pattern prints hours 1 to 24, so
     * the midnight hour shows as 24, not 00.
     */
    public String buildCatchUpUrl(String streamId, String extension) {
        String durationMinutes = String.valueOf(TimeUnit.HOURS
                .toMinutes(20));
        // Calendar.getTime returns the current instant whatever the zone. The formatter below is
        // not given the server zone, so the start is printed in the default zone of the JVM.
        Calendar calendar = Calendar.getInstance(
                TimeZone.getTimeZone(getRepository().getServerTimeZone()),
                Locale.ENGLISH);
        Date now = calendar.getTime();
        long startMillis = now.getTime() - TimeUnit.HOURS
                .toMillis(20);
        Date startDate = new Date(startMillis);

        return getRepository().buildTimeshiftUrl(streamId, new SimpleDateFormat("yyyy-MM-dd:kk-mm", Locale.ENGLISH)
                .format(startDate), durationMinutes, extension);
    }

    /**
     * Builds the request parameters from the stream id, sends them to the portal URL and publishes
     * a non-null reply to getShortEpg.
     */
    public void loadShortEpg(String streamId) {
        getCompositeDisposable().add(
                getRepository()
                        .getLiveShortEpg(getRepository()
                                .buildEpgParams(streamId), getRepository()
                                .getPortalUrl())
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::onEpgLoaded, this::onEpgError)
        );
    }

    public LiveData<List<LiveCategory>> getCategories() {
        return categoriesObservable;
    }

    public LiveData<LiveShortEpgResponse> getShortEpg() {
        return epgObservable;
    }

    public LiveData<List<LiveStream>> getStreams() {
        return streamsObservable;
    }

    /**
     * Publishes the favourite streams to getStreams(). Failures are ignored and leave the last
     * list.
     */
    public void loadFavoriteStreams() {
        getCompositeDisposable().add(
                getRepository()
                        .getFavoriteLiveStreams()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::onFavoriteStreamsLoaded,
                                LiveViewModel::ignoreFavoriteStreamsError));
    }

    public void loadCategories() {
        // The loading flag is set before the query, and both callbacks clear it.
        setLoading(true);
        getCompositeDisposable().add(
                getRepository()
                        .getLiveCategories()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::onCategoriesLoaded, this::onCategoriesError));
    }

    public void loadStreamsByCategory(String categoryId) {
        // Failures are ignored, so getStreams keeps its last list.
        getCompositeDisposable().add(
                getRepository()
                        .getLiveStreamsByCategory(categoryId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::onStreamsByCategoryLoaded, LiveViewModel::ignoreStreamsByCategoryError));
    }

    public void searchStreams(String query) {
        // Search failures are ignored in the same way, leaving the last stream list published.
        getCompositeDisposable().add(
                getRepository()
                        .searchLiveStreams(query)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::onSearchResultsLoaded, LiveViewModel::ignoreSearchError));
    }

    public void loadAllLiveData() {
        setLoading(true);
        // Categories are requested with mode "packages" and streams with mode "channels".
        Single<List<LiveCategory>> categoriesCall = getRepository()
                .getLiveCategoriesApiCall(getRepository()
                        .buildModeParams("packages"));
        Single<List<LiveStream>> streamsCall = getRepository()
                .getLiveStreamsApiCall(getRepository()
                        .buildModeParams("channels"));
        // Single.zip builds LiveTvData only when both calls succeed, with streams passed before
        // categories. If either call fails, onLiveDataError clears the loading flag and nothing is
        // saved.
        getCompositeDisposable().add(
                Single.zip(streamsCall, categoriesCall, LiveTvData::new)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::onLiveDataLoaded, this::onLiveDataError));
    }

    public void requestSearch() {
        getNavigator().showSearch();
    }

    public void refreshExpiry() {
        // Unlike refreshIfExpired, this clears both caches without checking the stored expiry, and
        // moves the expiry one day past now.
        long newExpiry = new Date()
                .getTime() + (24 * 60 * 60 * 1000);
        getRepository().setLiveExpiryTime(newExpiry);
        getRepository().clearLiveCategories();
        getRepository().clearLiveStreams();
        reloadIfCacheEmpty();
    }

    public void showLoadingView() {
        getNavigator().showLoading();
    }

    public void hideLoadingView() {
        getNavigator().hideProgress();
    }

    public void reloadIfCacheEmpty() {
        // Errors from the emptiness check are ignored, so neither a reload nor
        // showCachedCategories follows.
        getCompositeDisposable().add(
                getRepository().isLiveStreamsEmpty()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(this::onCacheEmptyChecked, LiveViewModel::ignoreCacheCheckError));
    }

    public void updateItemFlag(ItemFlag flag, boolean shouldEnable, String itemId, int origin) {
        // The existence check runs on the calling thread. An existing record is then fetched on io
        // and changed by applyItemFlag.
        if (getRepository().hasItemSettings(itemId, origin)) {
            getCompositeDisposable().add(
                    getRepository()
                            .getSettings(itemId, origin)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(setting -> applyItemFlag(flag, shouldEnable, setting), LiveViewModel::ignoreItemFlagError));
        } else {
            // A missing record starts with both flags false. For example, FAVORITE with true saves
            // a record whose favourite is true and whose lock stays false.
            ItemSettings setting = new ItemSettings(itemId, 0, false, false, origin);
            switch (flag) {
                case FAVORITE:
                    setting.setFavorite(shouldEnable);
                    break;
                case LOCK:
                    setting.setLocked(shouldEnable);
                    break;
                default:
                    // Other flags return before saveSettings, so no record is created for them.
                    return;
            }
            // Saved on the calling thread rather than through a scheduled stream.
            getRepository().saveSettings(setting);
        }
    }
}
