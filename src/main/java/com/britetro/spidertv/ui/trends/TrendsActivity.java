/*
 * Shows trending items in a grid and opens a detail screen for the one tapped. onCreate starts
 * loading through the view model, then builds the adapter and grid and observes the trends live
 * data, which passes each new list to the adapter. A click chooses the movie or series detail
 * activity by stream type, passes the item id, and animates the poster as a shared element.
 */
package com.britetro.spidertv.ui.trends;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.Trend;
import com.britetro.spidertv.ui.movie_info.MovieInfoActivity;
import com.britetro.spidertv.ui.series_info.SeriesInfoActivity;
import com.britetro.spidertv.utils.GridLayoutManager;

import trends.TrendsViewModel;

import app.adapter.TrendAdapter;

import utils.GridSpanCalculator;

import java.util.List;

import bindings.TrendsBinding;
import factory.ViewModelFactory;
import base.BaseActivity;

public class TrendsActivity extends BaseActivity<TrendsBinding, TrendsViewModel>
        implements TrendAdapter.OnTrendClickListener {
    TrendsBinding binding;
    TrendsViewModel viewModel;
    ViewModelFactory viewModelFactory;

    private TrendAdapter trendsAdapter;

    @Override
    public TrendsViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TrendsViewModel.class);
        return viewModel;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trends;
    }


    /**
     * The adapter is created in setupRecycler, and observation starts there only after that
     * assignment, so this always finds it set.
     */
    private void showTrends(List<Trend> trends) {
        trendsAdapter.setTrends(trends);

    }

    private void setupRecycler() {
        trendsAdapter = new TrendAdapter(this, this);

        // The column count comes from GridSpanCalculator for this screen and is fixed once here.
        int spanCount = GridSpanCalculator.calculateSpanCount(this);
        binding.recyclerView.setAdapter(trendsAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount,
                GridLayoutManager.VERTICAL, false);

        binding.recyclerView.setLayoutManager(layoutManager);
        // Tells the recycler view that content changes do not alter its own size, so it can skip
        // relayout on those changes.
        binding.recyclerView.setHasFixedSize(true);
        observeTrends();
    }


    private void observeTrends() {
        viewModel.getTrends().observe(this, this::showTrends);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is taken before setupRecycler, which needs binding.recyclerView.
        binding = getViewDataBinding();
        viewModel.setNavigator(this);
        viewModel.loadTrends();
        setupRecycler();
    }

    @Override
    public void onItemClick(View view, int position) {
        Trend trend = trendsAdapter.getTrend(position);
        Intent intent;
        // Any stream type other than exactly "movie", including a different letter case, opens the
        // series screen.
        if (trend.getStreamType().equals("movie")) {
            intent = new Intent(this, MovieInfoActivity.class);
        } else {
            intent = new Intent(this, SeriesInfoActivity.class);
        }
        // Both detail screens read this "id" extra; SeriesInfoActivity loads nothing without it.
        intent.putExtra("id", trend.getId());
        // The poster view inside the clicked item is the shared element, matched to the next
        // screen by the transition_poster name.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                view.findViewById(R.id.iv_poster),
                getString(R.string.transition_poster)).toBundle());

    }
}
