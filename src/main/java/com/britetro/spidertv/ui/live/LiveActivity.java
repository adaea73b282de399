/*
 * Drives the live TV screen. LiveViewModel publishes categories, streams and the short EPG as
 * observed data; these feed the two list adapters and the EPG text. The view model calls back
 * through the LiveView methods to show progress, load categories and open search. Tapping a
 * category loads its channels, and tapping a channel plays its URL in the VideoView and requests
 * that channel's EPG. Long presses open the lock and favourite actions; these go to the view
 * model's flag update and show in the adapters at once. Each locked action passes through
 * withPassword, which compares the entry with the password the repository keeps.
 */
package com.britetro.spidertv.ui.live;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.LiveCategory;
import com.britetro.spidertv.data.model.LiveStream;
import com.britetro.spidertv.data.model.epg.EpgListing;
import com.britetro.spidertv.data.model.epg.LiveShortEpgResponse;

import app.adapter.LiveCategoryAdapter;
import app.adapter.LiveStreamAdapter;

import utils.ItemFlag;

import java.util.ArrayList;
import java.util.List;

import databinding.LiveBinding;

import factory.ViewModelFactory;

import base.BaseActivity;

/**
 * Live TV: the cached categories (FAVORITE first) and their channels, a player with the playing
 * channel's short EPG, search, favourites and parental locks (channels origin 1, categories origin 2).
 */
public class LiveActivity extends BaseActivity<LiveBinding, LiveViewModel> implements LiveView {

    /**
     * Origin codes passed with each flag update and lookup, telling the repository whether an id
     * belongs to a channel or to a category.
     */
    private static final int CHANNEL = 1;
    private static final int CATEGORY = 2;

    /**
     * Assigned by createViewModel. onCreate uses it right after super.onCreate, so it must be set
     * by then.
     */
    LiveViewModel viewModel;

    LiveBinding binding;

    ViewModelFactory viewModelFactory;

    private LiveCategoryAdapter categoryAdapter;
    private LiveStreamAdapter streamAdapter;

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public LiveViewModel createViewModel() {
        // Builds the model through viewModelFactory and stores it in the field as well as
        // returning it, so the field holds the same instance that is returned.
        return viewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        // The navigator is set before the observers and showLoadingView, so any callback the view
        // model makes from then on reaches this activity.
        viewModel.setNavigator(this);
        // The player Home chose ("VLC Player" or "EXOPlayer"); the one VideoView plays for either.
        binding.videoView.setContentDescription(getIntent().getStringExtra("id"));

        categoryAdapter = new LiveCategoryAdapter(this);
        binding.categoriesList.setAdapter(categoryAdapter);
        streamAdapter = new LiveStreamAdapter(this);
        binding.channelsList.setAdapter(streamAdapter);

        // A tap opens the category. A long press toggles its lock and returns true, which consumes
        // the press so the tap is not also delivered.
        binding.categoriesList.setOnItemClickListener((list, view, position, id) ->
                openCategory(categoryAdapter.getCategory(position)));
        binding.categoriesList.setOnItemLongClickListener((list, view, position, id) -> {
            toggleCategoryLock(categoryAdapter.getCategory(position));
            return true;
        });
        binding.channelsList.setOnItemClickListener((list, view, position, id) ->
                openStream(streamAdapter.getStream(position)));
        binding.channelsList.setOnItemLongClickListener((list, view, position, id) -> {
            showChannelMenu(streamAdapter.getStream(position));
            return true;
        });
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // An empty query is not searched, so clearing the field leaves the last results on
                // screen.
                if (!text.isEmpty()) {
                    viewModel.searchStreams(text);
                }
                return false;
            }
        });

        // These observers are tied to this activity's lifecycle, so list and EPG updates stop when
        // it is destroyed.
        viewModel.getCategories().observe(this, categoryAdapter::setCategories);
        viewModel.getStreams().observe(this, streamAdapter::setStreams);
        viewModel.getShortEpg().observe(this, this::showEpg);
        viewModel.showLoadingView();
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Called when the reload check keeps the cache: the categories are read from it.
     */
    @Override
    public void showCachedCategories() {
        viewModel.loadCategories();
    }

    @Override
    public void showCategories() {
        // Only hides the progress view; the category list itself arrives through the observer set
        // in onCreate.
        viewModel.hideLoadingView();
    }

    @Override
    public void showSearch() {
        binding.searchView.setVisibility(View.VISIBLE);
        binding.searchView.setIconified(false);
        binding.searchView.requestFocus();
    }

    private void openCategory(LiveCategory category) {
        // The id "-1" marks the favourites entry. It skips the password check and loads the
        // favourite channels instead of one category's channels.
        if ("-1".equals(category.getId())) {
            viewModel.loadFavoriteStreams();
        } else if (category.getLocked()) {
            withPassword(() -> viewModel.loadStreamsByCategory(category.getId()));
        } else {
            viewModel.loadStreamsByCategory(category.getId());
        }
    }

    private void toggleCategoryLock(LiveCategory category) {
        withPassword(() -> {
            // The new state is read inside the action, after the password is accepted, so it flips
            // whatever the category holds at that moment. The view model stores it and the adapter
            // redraws it at once.
            boolean lock = !category.getLocked();
            viewModel.updateItemFlag(ItemFlag.LOCK, lock, category.getId(), CATEGORY);
            categoryAdapter.setCategoryLocked(category, lock);
        });
    }

    // Settings are keyed by the channel's server id, as the stream queries join them.
    private void openStream(LiveStream stream) {
        // A locked channel plays only after the right password; otherwise it plays straight away.
        if (viewModel.getRepository().isItemLocked(String.valueOf(stream.getId()), CHANNEL)) {
            withPassword(() -> playStream(stream));
        } else {
            playStream(stream);
        }
    }

    private void playStream(LiveStream stream) {
        // Playback starts before the EPG request; the EPG arrives later through the getShortEpg
        // observer.
        play(stream.getStreamUrl());
        viewModel.loadShortEpg(String.valueOf(stream.getId()));
    }

    private void play(String url) {
        // Replaces whatever is playing, since the same VideoView serves both live channels and
        // catch-up.
        binding.videoView.setVideoURI(Uri.parse(url));
        binding.videoView.start();
    }

    private void showEpg(LiveShortEpgResponse epg) {
        StringBuilder text = new StringBuilder();
        // Each programme becomes one line "start  title". For example, two listings give "<start1>
        // <title1>\n<start2>  <title2>" after trim drops the last newline, and an empty list
        // clears the text.
        for (EpgListing listing : epg.getEpgListings()) {
            text.append(listing.getStart()).append("  ").append(listing.getTitle()).append('\n');
        }
        binding.tvEpg.setText(text.toString().trim());
    }

    /**
     * Favourite and lock toggles for one channel, and catch-up (the timeshift address) when it has
     * an archive.
     */
    private void showChannelMenu(LiveStream stream) {
        String id = String.valueOf(stream.getId());
        // Favourite and lock state are read once, so the menu labels and the toggles below use the
        // state as it was when the menu opened.
        boolean favorite = viewModel.getRepository().isItemFavorite(id, CHANNEL);
        boolean locked = viewModel.getRepository().isItemLocked(id, CHANNEL);
        List<String> items = new ArrayList<>();
        items.add(getString(favorite ? R.string.remove_fav : R.string.add_fav));
        items.add(getString(locked ? R.string.live_unlock : R.string.add_lock));
        // Catch-up is offered only when tvArchive is 1, so the menu has two or three items, and
        // index 2 exists only in that case.
        if (stream.getTvArchive() == 1) {
            items.add(getString(R.string.live_catch_up));
        }
        new AlertDialog.Builder(this).setItems(items.toArray(new String[0]), (dialog, which) -> {
            // which is the tapped item's index: 0 is favourite, 1 is lock, and anything else is
            // catch-up, which can only be reached when the third item was added.
            if (which == 0) {
                viewModel.updateItemFlag(ItemFlag.FAVORITE, !favorite, id, CHANNEL);
                // The adapter gets the new value as 0 or 1, the opposite of the state read when
                // the menu opened.
                streamAdapter.setFavorite(stream, favorite ? 0 : 1);
            } else if (which == 1) {
                // Changing a lock in either direction needs the password; favourites do not.
                withPassword(() -> {
                    viewModel.updateItemFlag(ItemFlag.LOCK, !locked, id, CHANNEL);
                    streamAdapter.setLocked(stream, locked ? 0 : 1);
                });
            } else {
                // Plays the timeshift address built from this channel's server id and "ts" in
                // place of the live stream.
                play(viewModel.buildCatchUpUrl(id, "ts"));
            }
        }).show();
    }

    /**
     * Runs the action once the parental lock password is entered; with no password yet, asks to
     * create one instead.
     */
    private void withPassword(Runnable action) {
        String stored = viewModel.getRepository().getLockPassword();
        // With no stored password the action is dropped, not deferred, so after creating one the
        // user must repeat the request.
        if (stored.isEmpty()) {
            showCreatePasswordDialog();
            return;
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText password = dialogView.findViewById(R.id.password);
        // show() returns the dialog so the button handler can dismiss it later.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).show();
        dialogView.findViewById(R.id.enter_password).setOnClickListener(v -> {
            // The entry must match the stored password exactly. Right or wrong, the dialog closes
            // after one try.
            if (password.getText().toString().equals(stored)) {
                action.run();
            } else {
                showToast(getString(R.string.wrong_password));
            }
            dialog.dismiss();
        });
    }

    private void showCreatePasswordDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_new_password, null);
        ((TextView) dialogView.findViewById(R.id.dialog_title)).setText(R.string.create_pass);
        EditText password = dialogView.findViewById(R.id.password);
        EditText confirmPassword = dialogView.findViewById(R.id.confirm_password);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).show();
        dialogView.findViewById(R.id.save_password).setOnClickListener(v -> {
            String text = password.getText().toString();
            // The checks run in order and the first failure wins. "" gives pass_not_empty, "abc"
            // (3 characters) gives pass_only_5_digits, and "abcde" with a different confirmation
            // gives pass_must_be_same; 0 means valid.
            int error = text.isEmpty() ? R.string.pass_not_empty
                    : text.length() < 5 ? R.string.pass_only_5_digits
                    : !text.equals(confirmPassword.getText().toString()) ? R.string.pass_must_be_same : 0;
            // On an error the dialog stays open so the user can correct the entry.
            if (error != 0) {
                showToast(getString(error));
                return;
            }
            // Only a valid password is stored, and this stored value is what withPassword compares
            // against.
            viewModel.getRepository().setLockPassword(text);
            showToast(getString(R.string.password_saved));
            dialog.dismiss();
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
