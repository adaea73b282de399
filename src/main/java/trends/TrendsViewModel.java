/*
 * Fetches the trends list through the repository's API call on the io scheduler and publishes it
 * on the ui scheduler through a LiveData that the screen observes. loadTrends switches loading on,
 * and both the success and the error handler switch it off.
 */
package trends;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.spidertv.data.model.Trend;

import app.repository.RepositoryContract;

import utils.SchedulerProvider;

import java.util.List;

import base.BaseViewModel;

/**
 * Loads the trends list of the API for the trends screen.
 */
public class TrendsViewModel extends BaseViewModel<Object> {

    private final MutableLiveData<List<Trend>> trends = new MutableLiveData<>();

    public TrendsViewModel(RepositoryContract repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }

    public LiveData<List<Trend>> getTrends() {
        return trends;
    }

    public void loadTrends() {
        setLoading(true);
        getCompositeDisposable().add(getRepository()
                .getTrendStreamsApiCall(getRepository().buildModeParams("trends"))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onTrendsLoaded, this::onTrendsError));
    }

    private void onTrendsLoaded(List<Trend> list) throws Exception {
        // A null list leaves the previous value in place, but loading is still cleared.
        if (list != null) {
            trends.setValue(list);
        }
        setLoading(false);
    }

    private void onTrendsError(Throwable throwable) throws Exception {
        // Errors only clear loading, so the LiveData keeps its last list.
        setLoading(false);
    }
}
