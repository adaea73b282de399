/*
 * Loads one series' details through the repository and exposes the result both as a data-binding
 * field and as live data for the activity. Button handlers forward to the SeriesInfoView
 * navigator, and favourite changes are written straight to the repository.
 */
package com.britetro.spidertv.ui.series_info;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.spidertv.data.model.series.SeriesInfoResponse;

import app.repository.RepositoryContract;
import utils.SchedulerProvider;
import base.BaseViewModel;

public class SeriesInfoViewModel extends BaseViewModel<SeriesInfoView> {


    private final ObservableField<SeriesInfoResponse> seriesInfoObservable = new ObservableField<>();
    private final MutableLiveData<SeriesInfoResponse> seriesInfoLiveData = new MutableLiveData<>();

    public SeriesInfoViewModel(RepositoryContract repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    public ObservableField<SeriesInfoResponse> getSeriesInfoObservable() {
        return seriesInfoObservable;
    }

    public LiveData<SeriesInfoResponse> getSeriesInfoLiveData() {
        return seriesInfoLiveData;
    }

    public void loadSeriesInfo(String seriesId) {
        this.setLoading(true);
        // Builds request params from the action "series_info" and the id, runs the call on the io
        // scheduler and handles the result on the ui scheduler; the subscription is kept in the
        // composite disposable.
        getCompositeDisposable().add(getRepository().getSeriesInfoApiCall(getRepository().buildSeriesInfoParams("series_info", seriesId)).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(this::onSeriesInfoLoaded, this::onSeriesInfoError));
        setLoading(false);
    }
    /**
     * A null response leaves both holders unchanged, so the observer is not called, but the
     * loading flag is still cleared.
     */
    private void onSeriesInfoLoaded(SeriesInfoResponse response) throws Exception {
        if (response != null) {
            seriesInfoObservable.set(response);
            postSeriesInfo(response);
        }
        setLoading(false);
    }

    /**
     * On failure only the loading flag changes, and the activity's observer receives nothing.
     */
    private void onSeriesInfoError(Throwable  throwable) throws Exception {

        setLoading(false);
    }

    /**
     * Both request methods call getNavigator(), so setNavigator must have run first.
     */
    public void onFavouriteClicked() {
        getNavigator().toggleFavourite();
    }

    public void requestTrailer() {
        getNavigator().openTrailer();
    }

    public void setFavourite(int status, String id) {
        getRepository().setSeriesFavorite(status, id);
    }
    public void postSeriesInfo(SeriesInfoResponse response) {
        // setValue must run on the main thread, which holds here because results are observed on
        // the ui scheduler.
        seriesInfoLiveData.setValue(response);
    }

}
