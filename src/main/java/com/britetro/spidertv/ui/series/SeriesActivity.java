/*
 * Shows series categories in a list and the series of the chosen category in a grid, and guards
 * categories with a shared lock password. onCreate asks the view model for categories; when they
 * arrive, the view model calls showFirstCategory, which loads the first real category, while the
 * categories observer installs the click handler. Clicks and search text lead to loadFavorites,
 * loadCategorySeries, searchSeries or a password dialog, and both series observers push each new
 * list from getSeries into the grid adapter. Long presses create the password or toggle a category
 * lock through dialogs that store the result with updateItemSetting and mirror it in
 * categoryAdapter.
 */
package com.britetro.spidertv.ui.series;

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
import com.britetro.spidertv.data.model.Series;
import com.britetro.spidertv.data.model.SeriesCategory;
import com.britetro.spidertv.ui.series_info.SeriesInfoActivity;
import com.britetro.spidertv.utils.GridLayoutManager;

import app.adapter.SeriesAdapter;
import app.adapter.SeriesCategoryAdapter;

import utils.Base64Util;
import utils.GridSpanCalculator;
import utils.ItemFlag;

import java.util.List;

import bindings.SeriesBinding;

import factory.ViewModelFactory;

import base.BaseActivity;

/**
 * Acts as the SeriesView navigator for its view model and as the click listener for the series
 * grid.
 */
public class SeriesActivity extends BaseActivity<SeriesBinding, SeriesViewModel> implements SeriesView, SeriesAdapter.OnSeriesClickListener {

    /**
     * Set from outside by SeriesActivityInjector; createViewModel reads it, so it must be set
     * before that call.
     */
    ViewModelFactory viewModelFactory;
    private SeriesCategoryAdapter categoryAdapter;
    /**
     * Assigned in createViewModel and used by every handler below; onCreate needs it assigned
     * before setNavigator.
     */
    SeriesViewModel viewModel;
    SeriesBinding binding;
    /**
     * Category last chosen by a click or by showFirstCategory; it is null until one of those runs,
     * which the search listener checks before reloading.
     */
    private SeriesCategory selectedCategory;
    private SeriesAdapter seriesAdapter;


    /**
     * Asks for the lock password before opening a locked category. The typed text must equal
     * getLockPassword exactly, and an empty entry is refused. The dialog closes after one attempt
     * either way, so a wrong password needs another click on the category.
     */
    private void showCategoryPasswordDialog(SeriesCategory seriesCategory) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText userPassword = view.findViewById(R.id.password);
        // Focus alone does not raise the keyboard; only a click on the field does, through
        // showKeyboard.
        userPassword.setShowSoftInputOnFocus(false);
        userPassword.setOnClickListener(v -> showKeyboard(v));

        Button enterPasswordButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps the keyboard hidden when the dialog window gains focus, matching the click-to-type
        // rule above.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

        enterPasswordButton.setOnClickListener(v -> {
            String password = userPassword.getText().toString();
            String savedPassword = viewModel.getRepository().getLockPassword();
            if (password.isEmpty() || !password.equals(savedPassword)) {
                showToast(getString(R.string.wrong_password));
            } else {
                // A correct password loads the category by the same refresh check as an unlocked
                // click; the lock itself stays set.
                viewModel.loadCategorySeries(seriesCategory.getCatId(), seriesCategory.getStreamCount());
            }
            dialog.dismiss();
        });
    }

    /**
     * Same password check as showCategoryPasswordDialog, but a correct entry clears the lock:
     * updateItemSetting stores it and setCategoryLocked updates the row at once, without waiting
     * for the stored setting.
     */
    private void showRemoveLockDialog(SeriesCategory seriesCategory) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText userPassword = view.findViewById(R.id.password);
        userPassword.setShowSoftInputOnFocus(false);
        userPassword.setOnClickListener(v -> showKeyboard(v));
        Button enterPasswordButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        enterPasswordButton.setOnClickListener(v -> {
            String password = userPassword.getText().toString();
            String savedPassword = viewModel.getRepository().getLockPassword();
            if (password.isEmpty() || !password.equals(savedPassword)) {
                showToast(getString(R.string.wrong_password));
            } else {
                viewModel.updateItemSetting(ItemFlag.LOCK, false, seriesCategory.getCatId());
                categoryAdapter.setCategoryLocked(seriesCategory, false);
            }
            dialog.dismiss();
        });
    }

    /**
     * Reads the lock state from the repository on the calling thread; 4 is the same item type code
     * that updateItemSetting passes.
     */
    private boolean isCategoryLocked(String categoryId) {
        return viewModel.getRepository().isItemLocked(categoryId, 4);

    }

    /**
     * Styles the SearchView's inner text field and its close and search icons, then routes typed
     * text to a search or back to the selected category.
     */
    private void setupSearchView() {
        EditText searchText = binding.searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchText.setHintTextColor(getResources().getColor(R.color.grey_light));
        searchText.setOnClickListener(v -> {
            showKeyboard(v);
        });
        ImageView closeButton = binding.searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchIcon = binding.searchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search_white);
        // Expands the view so the text field shows, then drops focus so the keyboard does not open
        // at start.
        binding.searchView.setIconified(false);
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Any non-empty text starts a server search on each change, sending "base64:"
                // followed by the Base64 encoding of the query.
                if (!query.isEmpty()) {
                    String newText = "base64:" + Base64Util.encode(query);
                    viewModel.searchSeries(newText);
                } else if (selectedCategory == null) {
                    return false;
                } else if (selectedCategory.getCatName().equals("FAVORITE")) {
                    viewModel.loadFavorites();
                } else if (isCategoryLocked(selectedCategory.getCatId())) {
                    // Clearing the search on a locked category asks for the password again before
                    // its series are shown.
                    showCategoryPasswordDialog(selectedCategory);
                } else if (query.isEmpty()) {
                    // Clearing the text reloads the selected category, once showFirstCategory or a
                    // category click has set it, by the same rules as a click.
                    viewModel.loadCategorySeries(selectedCategory.getCatId(),selectedCategory.getStreamCount());
                }
                // Returning false leaves the SearchView's own handling in place.
                return false;
            }
        });
    }

    /**
     * Expects getLockPassword to return a non-null string; empty means no password has been created
     * yet.
     */
    private boolean isPasswordEmpty() {
        return viewModel.getRepository().getLockPassword().isEmpty();
    }

    private void setSeries(List<Series> seriesList) {
        seriesAdapter.setSeries(seriesList);
    }

    /**
     * Confirms adding a lock. Yes stores LOCK true through updateItemSetting and marks the adapter
     * row; Cancel only closes. It is opened only from toggleLock, once a password exists.
     */
    private void showLockDialog(SeriesCategory seriesCategory) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);
        Button yesButton = view.findViewById(R.id.yes_button);
        Button cancelButton = view.findViewById(R.id.cancel_button);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView dialogText = view.findViewById(R.id.dialog_text);
        yesButton.setText(getResources().getString(R.string.add_lock));
        dialogText.setText(getResources().getString(R.string.lock_message));
        dialogTitle.setText(getResources().getString(R.string.lock_group_title));
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        yesButton.setOnClickListener(v -> {
            dialog.dismiss();
            viewModel.updateItemSetting(ItemFlag.LOCK, true, seriesCategory.getCatId());
            categoryAdapter.setCategoryLocked(seriesCategory, true);
        });

        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Runs each time the categories LiveData emits: it refills the list adapter and sets the click
     * listener again, which reads positions from that adapter.
     */
    private void bindCategories(List<SeriesCategory> seriesCategories) {
        categoryAdapter.setCategories(seriesCategories);
        binding.categoriesList.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            selectedCategory = categoryAdapter.getCategory(i);
            // FAVORITE is the pseudo category the view model inserts at position 0; it lists
            // favorites instead of a server category.
            if (selectedCategory.getCatName().equals("FAVORITE")) {
                viewModel.loadFavorites();
            } else if (!isCategoryLocked(selectedCategory.getCatId())) {
                viewModel.loadCategorySeries(selectedCategory.getCatId(), selectedCategory.getStreamCount());
            } else {
                showCategoryPasswordDialog(selectedCategory);
            }
            // Besides filling the grid, this observer scrolls to the top when a non-empty list
            // arrives, so a new category starts at its first item; an empty list leaves the scroll
            // position alone.
            viewModel.getSeries().observe(SeriesActivity.this, list -> {
                seriesAdapter.setSeries(list);
                if (list != null && list.size() > 0) {
                    binding.seriesRecyclerView.scrollToPosition(0);
                }
            });
        });
    }

    /**
     * Builds both adapters before observeCategories, because bindCategories writes into
     * categoryAdapter as soon as categories are emitted.
     */
    private void setupViews() {
        setupSearchView();
        categoryAdapter = new SeriesCategoryAdapter(this);
        binding.categoriesList.setAdapter(categoryAdapter);

        // The column count comes from GridSpanCalculator for this screen.
        final int spanCount = GridSpanCalculator.calculateSpanCount(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        binding.seriesRecyclerView.setLayoutManager(layoutManager);
        binding.seriesRecyclerView.setHasFixedSize(true);
        seriesAdapter = new SeriesAdapter(this, this);
        binding.seriesRecyclerView.setAdapter(seriesAdapter);

        observeCategories();


        // Long press: create a password first, otherwise toggle the category lock
        binding.categoriesList.setOnItemLongClickListener((parent, view, position, id) -> {
            SeriesCategory category = categoryAdapter.getCategory(position);
            if (isPasswordEmpty()) {
                showCreatePasswordDialog();
            } else {
                toggleLock(category);
            }
            // Returning true consumes the long press, so the item's normal click does not also
            // fire.
            return true;
        });
    }

    private void showKeyboard(View view) {
        InputMethodManager imgr = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imgr != null) {
            imgr.showSoftInput(view, 0);
        }
    }

    private void observeCategories() {
        viewModel.getCategories().observe(this, this::bindCategories);
    }

    /**
     * Picks the dialog by the stored lock state: a locked category asks for the password to
     * unlock, an unlocked one asks to confirm a new lock.
     */
    private void toggleLock(SeriesCategory category) {
        if (isCategoryLocked(category.getCatId())) {
            showRemoveLockDialog(category);
        } else {
            showLockDialog(category);
        }
    }

    @Override
    public void onSeriesClick(View view, int position) {
        // Opens the details screen for the tapped item, passing its id as the "id" extra and
        // animating the poster view as a shared element under the transition_poster name.
        Series series = seriesAdapter.getSeries(position);
        Intent intent = new Intent(this, SeriesInfoActivity.class);
        intent.putExtra("id", series.getId());
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                view.findViewById(R.id.iv_poster),
                getString(R.string.transition_poster)).toBundle());
    }

    @Override
    public SeriesViewModel createViewModel() {
        // Gets the activity-scoped view model through viewModelFactory and keeps it in the field
        // the rest of the class uses.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);
        return viewModel;
    }

    /**
     * Creates the lock password. Checks run in order: both fields filled, both at least 5
     * characters, then equal. The first failure shows its toast and the dialog stays open for
     * another try. For example "1234" twice fails the length check. Only a full match stores the
     * password and closes the dialog.
     */
    public void showCreatePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_new_password, null);
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(getResources().getString(R.string.create_pass));
        EditText password = view.findViewById(R.id.password);
        EditText confirmPassword = view.findViewById(R.id.confirm_password);
        password.setShowSoftInputOnFocus(false);
        confirmPassword.setShowSoftInputOnFocus(false);
        password.setOnClickListener(v -> {
            showKeyboard(v);
        });
        confirmPassword.setOnClickListener(v -> {
            showKeyboard(v);
        });
        Button savePasswordButton = view.findViewById(R.id.save_password);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        // Focus goes to the first field, but the keyboard still waits for a click.
        password.requestFocus();
        savePasswordButton.setOnClickListener(v -> {
            String pass = password.getText().toString();
            String confirmPass = confirmPassword.getText().toString();
            if (pass.isEmpty() || confirmPass.isEmpty()) {
                showToast(getString(R.string.pass_not_empty));
            } else if (pass.length() < 5 || confirmPass.length() < 5) {
                showToast(getString(R.string.pass_only_5_digits));
            } else if (!pass.equals(confirmPass)) {
                showToast(getString(R.string.pass_must_be_same));
            } else {
                showToast(getString(R.string.password_saved));
                viewModel.getRepository().setLockPassword(pass);
                dialog.dismiss();
            }
        });
    }

    public void showToast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFirstCategory() {
        // Position 1 is the first server category, because onCategoriesLoaded has put FAVORITE at
        // position 0; the list must hold at least one category besides it.
        binding.categoriesList.setSelection(1);
        selectedCategory = categoryAdapter.getCategory(1);
        if (selectedCategory.getCatName().equals("FAVORITE")) {
            viewModel.loadFavorites();
        } else if (isCategoryLocked(selectedCategory.getCatId())) {
            showCategoryPasswordDialog(selectedCategory);
        } else {
            viewModel.loadCategorySeries(selectedCategory.getCatId(), selectedCategory.getStreamCount());
        }
        // Subscribes the grid to getSeries; the load started above publishes into that same
        // LiveData.
        viewModel.getSeries().observe(this, this::setSeries);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Categories are requested before setupViews registers their observer; the result arrives
        // through the UI scheduler and LiveData keeps the latest value, so an observer added
        // afterwards still receives it.
        binding = getViewDataBinding();
        viewModel.setNavigator(this);
        // The "id" extra is passed on as the mode for the categories request.
        String mode = getIntent().getStringExtra("id");
        viewModel.loadCategories(mode);
        setupViews();
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_series;
    }
}
