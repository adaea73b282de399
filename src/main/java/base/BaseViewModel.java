package base;

import androidx.lifecycle.ViewModel;

import app.repository.RepositoryContract;

import io.reactivex.disposables.CompositeDisposable;

import utils.SchedulerProvider;

/**
 * Holds what every screen's view model shares: the repository, the schedulers, the running calls
 * (cleared with the view model), the screen as navigator and the loading flag.
 */
public abstract class BaseViewModel<N> extends ViewModel {

    private final RepositoryContract repository;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private N navigator;
    private boolean loading;

    public BaseViewModel(RepositoryContract repository, SchedulerProvider schedulerProvider) {
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        super.onCleared();
    }

    public RepositoryContract getRepository() {
        return repository;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public N getNavigator() {
        return navigator;
    }

    public void setNavigator(N navigator) {
        this.navigator = navigator;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
