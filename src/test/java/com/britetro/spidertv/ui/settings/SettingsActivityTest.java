/*
 * Robolectric tests of SettingsActivity, whose navigation menu puts UserInfoFragment,
 * PlayerSettingsFragment or UserSettingsFragment into fragment_container. setUp stores an account
 * in the repository before the screen is built, so every test starts from that account. What the
 * fragments save is read back from the repository, and the account is read through
 * buildModeParams, the request fields built for a mode. The main looper is idled after each screen
 * change so posted fragment work has run before any view is read.
 */
package com.britetro.spidertv.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.britetro.spidertv.R;
import com.britetro.spidertv.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.repository.RepositoryContract;
import playersettings.PlayerSettingsFragment;
import userinfo.UserInfoFragment;
import usersettings.UserSettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private RepositoryContract repository;
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        repository = TestSupport.repository();
        repository.setUsername("alice");
        repository.setPassword("secret");
        // The expiry is epoch milliseconds falling at noon UTC, so the day shown stays the same in
        // any time zone within twelve hours of UTC.
        repository.setExpiryDate(1767268800000L);
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        // Posted work, such as the first fragment commit, runs only when the looper is idled;
        // without this the container can still be empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * performIdentifierAction runs the menu's selection handler as a tap would. Idling then
     * commits the transaction, and the fragment returned is whichever one now fills the container.
     */
    private Fragment choose(int menuId) {
        activity.binding.navigationView.getMenu().performIdentifierAction(menuId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithUserInfo() {
        // No menu action has run yet, so this checks which fragment the screen starts with.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof UserInfoFragment);
        assertEquals("alice", text(R.id.user_info_username));
        assertEquals("Account expires: 2026-01-01", text(R.id.user_info_expiry));
    }

    @Test
    public void menuItemsShowTheirFragments() {
        assertTrue(choose(R.id.menu_player) instanceof PlayerSettingsFragment);
        assertTrue(choose(R.id.menu_user_settings) instanceof UserSettingsFragment);
        assertTrue(choose(R.id.menu_user_info) instanceof UserInfoFragment);
    }

    @Test
    public void playerChoicesAreStoredForLiveAndMovies() {
        choose(R.id.menu_player);
        // Nothing stored a player in setUp, so the VLC button being checked is the shown default.
        // Picking exo and mx and then saving is expected to store 1 and 2. Values reach the
        // repository only through the save button.
        assertTrue(((RadioButton) activity.findViewById(R.id.live_player_vlc)).isChecked());
        ((RadioButton) activity.findViewById(R.id.live_player_exo)).performClick();
        ((RadioButton) activity.findViewById(R.id.vod_player_mx)).performClick();
        activity.findViewById(R.id.save_players).performClick();
        assertEquals(1, repository.getPlayerType());
        assertEquals(2, repository.getVodPlayer());
        choose(R.id.menu_player);
        assertTrue(((RadioButton) activity.findViewById(R.id.vod_player_mx)).isChecked());
    }

    @Test
    public void savedAccountGoesWithTheNextRequest() throws Exception {
        choose(R.id.menu_user_settings);
        assertEquals("secret", text(R.id.user_settings_password));
        ((EditText) activity.findViewById(R.id.user_settings_username)).setText("bob");
        ((EditText) activity.findViewById(R.id.user_settings_password)).setText("hunter2");
        activity.findViewById(R.id.save_account).performClick();
        // The request fields for a mode carry the saved account, so a save changes the next
        // request without restarting the screen.
        JSONObject request = repository.buildModeParams("movies_latest");
        assertEquals("bob", request.getString("user"));
        assertEquals("hunter2", request.getString("pass"));
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        choose(R.id.menu_user_settings);
        ((EditText) activity.findViewById(R.id.user_settings_username)).setText("bob");
        ((EditText) activity.findViewById(R.id.user_settings_password)).setText("");
        activity.findViewById(R.id.save_account).performClick();
        // The refusal shows a toast and leaves the account stored in setUp ("alice") in place.
        assertEquals("Username and password must not be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("alice", repository.buildModeParams("movies_latest").getString("user"));
    }

    @Test
    public void neverStoredAccountShowsBlank() {
        // The name is cleared after the screen was built. The user info fragment reached through
        // the menu then shows it blank, and no user value is placed in the request.
        repository.setUsername(null);
        choose(R.id.menu_user_info);
        assertEquals("", text(R.id.user_info_username));
        assertNull(repository.buildModeParams("movies_latest").optString("user", null));
    }

    @Test
    public void recreatedScreenReinjectsItsRestoredFragments() {
        choose(R.id.menu_player);
        // recreate() destroys the activity and builds it again from saved state. Idling lets
        // restored fragments attach before the user info name is read.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alice", text(R.id.user_info_username));
    }
}
