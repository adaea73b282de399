/*
 * Creates view models for ViewModelProviders. create checks the requested class against each known
 * view model in turn and builds the first match with the repository and scheduler provider held
 * since construction. Each call makes a new instance, and any reuse is up to the provider that
 * calls it. A class matching none of the eight throws IllegalArgumentException.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.britetro.spidertv.ui.home.HomeViewModel;
import com.britetro.spidertv.ui.live.LiveViewModel;
import com.britetro.spidertv.ui.movie_info.MovieInfoViewModel;
import com.britetro.spidertv.ui.movies.MoviesViewModel;
import com.britetro.spidertv.ui.series.SeriesViewModel;
import com.britetro.spidertv.ui.series_info.SeriesInfoViewModel;

import app.repository.RepositoryContract;

import settings.SettingsViewModel;
import trends.TrendsViewModel;

import utils.SchedulerProvider;

/**
 * Makes each screen's view model from the one repository and scheduler provider.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Shared by every view model this factory creates.
     */
    private final RepositoryContract repository;
    private final SchedulerProvider schedulerProvider;

    public ViewModelFactory(RepositoryContract repository, SchedulerProvider schedulerProvider) {
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The cast is unchecked, but each branch returns an instance of a class the requested type can
     * hold.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true for the listed class or any of its supertypes, so order
        // matters: asking for ViewModel.class itself passes this first test and gets a
        // HomeViewModel.
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(repository, schedulerProvider);
        } else if (modelClass.isAssignableFrom(MoviesViewModel.class)) {
            return (T) new MoviesViewModel(repository, schedulerProvider);
        } else if (modelClass.isAssignableFrom(MovieInfoViewModel.class)) {
            return (T) new MovieInfoViewModel(repository, schedulerProvider);
        } else if (modelClass.isAssignableFrom(SeriesViewModel.class)) {
            return (T) new SeriesViewModel(repository, schedulerProvider);
        } else if (modelClass.isAssignableFrom(SeriesInfoViewModel.class)) {
            return (T) new SeriesInfoViewModel(repository, schedulerProvider);
        } else if (modelClass.isAssignableFrom(TrendsViewModel.class)) {
            return (T) new TrendsViewModel(repository, schedulerProvider);
        } else if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
            return (T) new SettingsViewModel(repository, schedulerProvider);
        } else if (modelClass.isAssignableFrom(LiveViewModel.class)) {
            return (T) new LiveViewModel(repository, schedulerProvider);
        }
        // Reached for any class that is not one of the eight view models or a supertype of one,
        // with its name in the message.
        throw new IllegalArgumentException("Unknown view model: " + modelClass.getName());
    }
}
