package settings;

import app.repository.RepositoryContract;

import utils.SchedulerProvider;

import base.BaseViewModel;

/**
 * The settings screen's view model; its fragments reach the repository through it.
 */
public class SettingsViewModel extends BaseViewModel<Object> {

    public SettingsViewModel(RepositoryContract repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
    }
}
