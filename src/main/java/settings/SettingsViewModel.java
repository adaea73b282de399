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

    /** The live player (read by Home's Live TV button) and the VOD player (read by Movie info). */
    public void savePlayers(int playerType, int vodPlayer) {
        getRepository().setPlayerType(playerType);
        getRepository().setVodPlayer(vodPlayer);
    }

    /** The account that requests carry when the device is not activated; false if a field is empty. */
    public boolean saveAccount(String username, String password) {
        if (username.isEmpty() || password.isEmpty()) {
            return false;
        }
        getRepository().setUsername(username);
        getRepository().setPassword(password);
        return true;
    }
}
