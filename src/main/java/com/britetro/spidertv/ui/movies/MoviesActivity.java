/*
 * Shows a list of movie categories beside a grid of movies, with search and per-category password
 * locks. onCreate registers the activity as the view model's navigator, starts the category load
 * for the mode given in the intent, and then builds the adapters. When categories arrive, the view
 * model calls selectDefaultCategory. Clicks, search text and password dialogs all call back into
 * the view model's load methods, and its shared movies LiveData refills the grid. selectedCategory
 * is the state shared by the click handler, the default selection and the search box, which
 * reloads it when the query is cleared; lock state is read and written through the repository and
 * mirrored in the category adapter.
 */
package com.britetro.spidertv.ui.movies;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.MovieCategory;
import com.britetro.spidertv.ui.movie_info.MovieInfoActivity;
import com.britetro.spidertv.utils.GridLayoutManager;

import app.adapter.MovieAdapter;
import app.adapter.MovieCategoryAdapter;

import utils.Base64Util;
import utils.GridSpanCalculator;
import utils.ItemFlag;

import java.util.List;

import binding.MoviesBinding;

import factory.ViewModelFactory;

import base.BaseActivity;

/**
 * The MoviesActivity class is responsible for displaying a list of movie categories and movies.
 * It implements MoviesView for the view model callbacks and MovieAdapter.OnMovieClickListener for movie clicks.
 */
public class MoviesActivity extends BaseActivity<MoviesBinding, MoviesViewModel> implements MoviesView, MovieAdapter.OnMovieClickListener {

    /**
     * Assigned in createViewModel; every handler below reaches the repository through it, so it
     * must be set before any of them run.
     */
    MoviesViewModel viewModel;

    /**
     * Set from getViewDataBinding in onCreate; it holds the category list, the search view and the
     * movie grid used throughout.
     */
    MoviesBinding binding;

    /**
     * Set by MoviesActivityInjector; createViewModel hands it to ViewModelProviders, so injection
     * has to happen before that call.
     */
    ViewModelFactory viewModelFactory;

    private MovieAdapter movieAdapter;
    private MovieCategoryAdapter categoryAdapter;
    /**
     * Last category picked by the default selection or a click; it stays null until then, which
     * the search box checks before reloading.
     */
    private MovieCategory selectedCategory;



    @Override
    public void onMovieClick(View v, int position) {
        // position is the adapter position reported by the movie adapter's click callback.
        Movie movie = movieAdapter.getMovie(position);

        Intent intent = new Intent(this, MovieInfoActivity.class);
        // The detail screen receives the movie id under the "id" key.
        intent.putExtra("id", movie.getId());

        // The poster view inside the clicked cell becomes the shared element, paired by the
        // transition_poster name, so the poster animates into the detail screen.
        Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(this, v.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle();
        startActivity(intent, bundle);
    }



    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_movies;
    }

    @Override
    public MoviesViewModel createViewModel() {
        // Stores the result in the field as well as returning it, so the activity's own methods
        // can use viewModel; the factory must already be injected.
        return viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoviesViewModel.class);
    }

    public void showCreatePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_new_password, null);

        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        dialogTitle.setText(getResources().getString(R.string.create_pass));

        EditText editPassword = dialogView.findViewById(R.id.password);
        EditText editConfirmPassword = dialogView.findViewById(R.id.confirm_password);

        // Together with SOFT_INPUT_STATE_ALWAYS_HIDDEN below, focusing a field never pops up the
        // keyboard; only a tap does, through showKeyboard.
        editPassword.setShowSoftInputOnFocus(false);
        editConfirmPassword.setShowSoftInputOnFocus(false);

        // Set OnClickListener to the password fields to show keyboard on tap
        editPassword.setOnClickListener(view -> showKeyboard(view));
        editConfirmPassword.setOnClickListener(v -> showKeyboard(v));

        Button btnSavePassword = dialogView.findViewById(R.id.save_password);


        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

        // Request focus for the password field
        editPassword.requestFocus();

        btnSavePassword.setOnClickListener(view -> {
            String password = editPassword.getText().toString();
            String confirmPassword = editConfirmPassword.getText().toString();

            // The checks run in this order and stop at the first failure, leaving the dialog open
            // for another try: empty, shorter than 5 characters, then mismatch. For example,
            // "1234"/"1234" fails the length check, while "12345"/"12346" fails the match.
            if (password.isEmpty() || confirmPassword.isEmpty()) {
                showToast(getString(R.string.pass_not_empty));
                return;
            }

            if (password.length() < 5 || confirmPassword.length() < 5) {
                showToast(getString(R.string.pass_only_5_digits));
                return;
            }

            if (!password.equals(confirmPassword)) {
                showToast(getString(R.string.pass_must_be_same));
                return;
            }

            showToast(getString(R.string.password_saved));
            // The password is stored only after all three checks pass, and the dialog closes only
            // on this path.
            viewModel.getRepository().setLockPassword(password);
            dialog.dismiss();
        });

    }

    // Show toast
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void selectDefaultCategory() {
        // Position 0 is the FAVORITE entry the view model inserts, so position 1 is the first
        // category from the load.
        binding.categoriesList.setSelection(1);
        selectedCategory = categoryAdapter.getCategory(1);
        // This is the same three-way choice a click makes: favorites, a password prompt for a
        // locked category, or a normal category load.
        if (selectedCategory.getCatName().equals("FAVORITE"))
            viewModel.loadFavorites();
        else if (isCategoryLocked(selectedCategory.getCatId()))
            showPasswordDialog(selectedCategory);
        else
            viewModel.loadCategoryMovies(selectedCategory.getCatId(), selectedCategory.getStreamCount());
        // The grid is fed from the shared movies LiveData, whichever load produced the list.
        viewModel.getMovies().observe(this, movies -> setMovies(movies));
    }







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = getViewDataBinding();
        // This must come before loadCategories, because the categories callback reaches this
        // activity through the navigator to call selectDefaultCategory.
        viewModel.setNavigator(this);

        // load the categories for the mode passed in the intent's "id" extra
        String mode = getIntent().getStringExtra("id");

        // The mode string from the intent is passed on unchanged to build the category request.
        viewModel.loadCategories(mode);

        // Creates categoryAdapter and registers the categories observer; selectDefaultCategory and
        // setCategories both depend on that adapter existing.
        setupRecyclerViews();
    }

    private void setMovies(List<Movie> movies) {
        movieAdapter.setMovies(movies);
    }

    private boolean isCategoryLocked(String categoryId) {
        // Reads the category's lock flag from the stored item settings held by the repository.
        return viewModel.getRepository().isItemLocked(categoryId, 3);
    }

    /**
     * Called each time the categories LiveData emits. The click listener is replaced each time,
     * and it looks categories up in the adapter at click time.
     */
    private void setCategories(List<MovieCategory> movieCategories) {
        categoryAdapter.setCategories(movieCategories);
        binding.categoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked category becomes the one the search box reloads when its query is
                // cleared.
                selectedCategory = categoryAdapter.getCategory(i);
                if (selectedCategory.getCatName().equals("FAVORITE"))
                    viewModel.loadFavorites();
                else if (isCategoryLocked(selectedCategory.getCatId())) {
                    showPasswordDialog(selectedCategory);
                } else {
                    viewModel.loadCategoryMovies(selectedCategory.getCatId(), selectedCategory.getStreamCount());
                }
                // Observing the shared movies LiveData delivers whatever list the chosen load
                // publishes.
                viewModel.getMovies().observe(MoviesActivity.this, this::onMoviesChanged);
            }

            private void onMoviesChanged(List<Movie> movies) {
                movieAdapter.setMovies(movies);
                // Only a non-empty list scrolls the grid back to the top; a null or empty list
                // still goes to the adapter.
                if (movies != null && movies.size() > 0) {
                    binding.moviesRecycler.scrollToPosition(0);
                }
            }
        });
    }

    private void setupRecyclerViews() {
        setupSearchView();

        categoryAdapter = new MovieCategoryAdapter(this);
        binding.categoriesList.setAdapter(categoryAdapter);

        // The column count comes from GridSpanCalculator for this screen and is fixed at setup.
        int columns = GridSpanCalculator.calculateSpanCount(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, columns, GridLayoutManager.VERTICAL, false);
        binding.moviesRecycler.setLayoutManager(layoutManager);
        // Tells RecyclerView that content changes do not resize the view itself.
        binding.moviesRecycler.setHasFixedSize(true);
        movieAdapter = new MovieAdapter(this, this);
        binding.moviesRecycler.setAdapter(movieAdapter);

        observeCategories();

        // Set OnItemLongClickListener to lock or unlock the category
        binding.categoriesList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
                // Get the clicked category
                MovieCategory category = categoryAdapter.getCategory(position);

                // Create a password first, otherwise toggle lock/unlock for MovieCategory
                if(hasNoPassword()) {
                    // With no password yet, a long press only opens the create dialog and leaves
                    // the category's lock unchanged, so a second long press is needed to lock it.
                    showCreatePasswordDialog();
                } else {
                    toggleLock(category);
                }

                return true;  // Return true to indicate that the callback has consumed the event
            }
        });
    }

    private void setupSearchView() {

        // Reaches the SearchView's internal text field, close icon and search icon by their
        // appcompat ids so they can be restyled.
        EditText editText = binding.searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.colorPrimary));
        editText.setHintTextColor(getResources().getColor(R.color.grey_light));
        editText.setOnClickListener(view -> showKeyboard(view));
        ImageView closeButton = binding.searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_white_24dp);

        ImageView searchButton = binding.searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search_white);

        // Expanded so the field shows at once, then focus is cleared so it does not take focus at
        // start.
        binding.searchView.setIconified(false);
        binding.searchView.clearFocus();

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; searches run on
                // every text change instead.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // A non-empty string starts a new search; an empty one reloads selectedCategory,
                // once selectDefaultCategory or a click has set it, by the same rules as a click.
                if (!s.isEmpty()) {
                    // the query is sent base64-encoded behind a prefix
                    String encodedQuery = "base64:" + Base64Util.encode(s);
                    viewModel.searchMovies(encodedQuery);
                }else if (selectedCategory == null) {
                    // Before any category is selected, clearing the query loads nothing.
                    return false;
                }else if (selectedCategory.getCatName().equals("FAVORITE")) {
                    viewModel.loadFavorites();
                }else if (isCategoryLocked(selectedCategory.getCatId())) {
                    // Clearing the query over a locked category asks for the password again.
                    showPasswordDialog(selectedCategory);
                }else if (s.isEmpty()) {
                    viewModel.loadCategoryMovies(selectedCategory.getCatId(), selectedCategory.getStreamCount());
                }
                return false;
            }
        });
    }


    // method to show the keyboard
    private void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Flag 0 requests the keyboard with no extra options; the null check covers a missing
            // service.
            inputMethodManager.showSoftInput(view, 0);
        }
    }


    private void observeCategories() {
        // Registered once in setupRecyclerViews; each emitted list goes to setCategories.
        viewModel.getCategories().observe(this, movieCategories -> {
            setCategories(movieCategories);
        });
    }

    private void showPasswordDialog(MovieCategory category) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);

        EditText editPassword = dialogView.findViewById(R.id.password);
        editPassword.setShowSoftInputOnFocus(false);

        // Set OnClickListener to edit_password to show keyboard on tap
        editPassword.setOnClickListener(view -> showKeyboard(view));

        Button btnEnterPassword = dialogView.findViewById(R.id.enter_password);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();


        btnEnterPassword.setOnClickListener(v -> {
            String enteredPassword = editPassword.getText().toString();
            String storedPassword = viewModel.getRepository().getLockPassword();

            // An empty entry never matches, even if the stored password is empty. On success the
            // movies load directly and skip the lock check, while the category stays locked in
            // settings.
            if (!enteredPassword.isEmpty() && enteredPassword.equals(storedPassword)) {
                viewModel.loadCategoryMovies(category.getCatId(), category.getStreamCount());
            } else {
                showToast(getString(R.string.wrong_password));
            }

            // The dialog closes on both outcomes; a wrong password leaves the grid unchanged.
            dialog.dismiss();
        });
    }

    private void showUnlockDialog(MovieCategory category) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);

        EditText editPassword = dialogView.findViewById(R.id.password);
        editPassword.setShowSoftInputOnFocus(false);

        // Set OnClickListener to edit_password to show keyboard on tap
        editPassword.setOnClickListener(view -> showKeyboard(view));

        Button btnEnterPassword = dialogView.findViewById(R.id.enter_password);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        btnEnterPassword.setOnClickListener(v -> {
            String enteredPassword = editPassword.getText().toString();
            String storedPassword = viewModel.getRepository().getLockPassword();

            if (!enteredPassword.isEmpty() && enteredPassword.equals(storedPassword)) {
                // Clears the flag both in stored settings and in the adapter, so the list display
                // and later isCategoryLocked checks agree.
                viewModel.updateItemSetting(ItemFlag.LOCK, false, category.getCatId());
                categoryAdapter.setCategoryLocked(category, false);
            } else {
                showToast(getString(R.string.wrong_password));
            }

            dialog.dismiss();
        });
    }

    private void toggleLock(MovieCategory category) {

        // The current stored state picks the dialog: a locked category needs the password to
        // unlock, while an unlocked one needs only a confirmation to lock.
        if (isCategoryLocked(category.getCatId())) {
            // Already locked, show dialog to unlock
            showUnlockDialog(category);
        } else {
            // Not locked, show dialog to lock
            showLockDialog(category);
        }

    }

    private boolean hasNoPassword() {
        String password = viewModel.getRepository().getLockPassword();
        // An empty stored password is treated as no password, which sends long presses to the
        // create dialog.
        return password.isEmpty();
    }


    private void showLockDialog(MovieCategory category) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_message, null);

        Button yesButton = dialogView.findViewById(R.id.yes_button);
        View cancelButton = dialogView.findViewById(R.id.cancel_button);

        TextView title = dialogView.findViewById(R.id.dialog_title);
        TextView text = dialogView.findViewById(R.id.dialog_text);

        yesButton.setText(getResources().getString(R.string.add_lock));
        text.setText(getResources().getString(R.string.lock_message));
        title.setText(getResources().getString(R.string.lock_group_title));

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking needs no password, only this confirmation; settings and the adapter are
                // updated together.
                dialog.dismiss();
                viewModel.updateItemSetting(ItemFlag.LOCK, true,  category.getCatId());
                categoryAdapter.setCategoryLocked(category, true);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



}
