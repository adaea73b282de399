/*
 * Shows one series' seasons and episodes and lets the user mark it as a favourite, open its
 * trailer or play an episode. onCreate reads the "id" extra, asks the view model to load that
 * series and observes its live data. Each response it delivers runs showSeriesInfo, which builds
 * both adapters and wires the list clicks. Clicking a season swaps the episode list, and clicking
 * an episode starts a player chosen by the repository's player type setting. The view model calls
 * back through SeriesInfoView for the favourite and trailer buttons.
 */
package com.britetro.spidertv.ui.series_info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.Episode;
import com.britetro.spidertv.data.model.series.SeriesInfoResponse;
import com.britetro.spidertv.ui.vod_exo.VodActivity;
import com.britetro.spidertv.ui.vod_vlc.VodVlcActivity;
import com.britetro.spidertv.ui.youtube.YouTubePlayerActivity;

import java.util.List;

import app.adapter.EpisodeAdapter;
import app.adapter.SeasonAdapter;
import utils.ExternalPlayerLauncher;
import bindings.SeriesInfoBinding;
import factory.ViewModelFactory;
import base.BaseActivity;

public class SeriesInfoActivity extends BaseActivity<SeriesInfoBinding, SeriesInfoViewModel>
        implements SeriesInfoView {

    /**
     * Null until onCreate finds an "id" extra, so toggleFavourite then passes null on.
     */
    private String seriesId;
    /**
     * Holds the last response shown; openTrailer reads its trailer link, so it stays null until
     * the first response arrives.
     */
    private SeriesInfoResponse seriesInfo;
    SeriesInfoBinding binding;
    SeriesInfoViewModel viewModel;
    /**
     * Set by SeriesInfoActivityInjector; createViewModel hands it to ViewModelProviders, so it
     * must be injected before that call.
     */
    ViewModelFactory viewModelFactory;
    private EpisodeAdapter episodeAdapter;
    private SeasonAdapter seasonAdapter;

    @Override
    public SeriesInfoViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesInfoViewModel.class);
        return viewModel;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_series_info;
    }

    /**
     * Asks the repository on every call, so the answer follows the stored favourite state rather
     * than any field kept here.
     */
    private boolean isFavourite(String id) {
        return viewModel.getRepository().isSeriesFavorite(id);
    }

    /**
     * Flips the stored state and sets the button to offer the opposite action: a series that is
     * already a favourite is written with status 0 and the button then shows the add label;
     * otherwise it is written with status 1 and shows the remove label.
     */
    private void toggleFavouriteState(String id) {
        if (isFavourite(id)) {
            viewModel.setFavourite(0, id);
            binding.favouriteButton.setText(getResources().getString(R.string.add_fav));
        } else {
            viewModel.setFavourite(1, id);
            binding.favouriteButton.setText(getResources().getString(R.string.remove_fav));
        }
    }


    /**
     * Replaces the adapter's episodes, then moves focus and selection to the first row, so key
     * navigation starts at the top of the newly chosen season.
     */
    private void showEpisodes(List<Episode> episodes) {
        episodeAdapter.setEpisodes(episodes);
        episodeAdapter.notifyDataSetChanged();

        binding.episodesList.clearFocus();
        binding.episodesList.requestFocus();
        binding.episodesList.requestFocusFromTouch();
        binding.episodesList.setSelection(0);
    }


    /**
     * Runs for every value the live data delivers and builds new adapters each time, so list state
     * from an earlier response is not kept.
     */
    private void showSeriesInfo(SeriesInfoResponse info) {
        seriesInfo  = info;

        if(!info.getInfo().getTrailer().isEmpty()){
            binding.trailerButton.setVisibility(View.VISIBLE);
        }

        episodeAdapter = new EpisodeAdapter(this);
        seasonAdapter = new SeasonAdapter(this, info.getSeasons());

        binding.episodesList.setAdapter(episodeAdapter);
        binding.seasonsList.setAdapter(seasonAdapter);

        // The listener captures this response, so a season position indexes into the same list the
        // season adapter shows.
        binding.seasonsList.setOnItemClickListener((parent, view, position, id) ->
                showEpisodes(info.getSeasons().get(position).getEpisodes()));

        // With an empty season list, the new episode adapter is left without any episodes.
        if (info.getSeasons().size() > 0) {
            showEpisodes(info.getSeasons().get(0).getEpisodes());
        }

        // "stream_name" and "stream_link" are the extras the in-app player activities receive; the
        // external player cases pass only the parsed URL.
        binding.episodesList.setOnItemClickListener((parent, view, position, id) -> {
            Episode episode = (Episode) episodeAdapter.getItem(position);
            String url = episode.streamUrl;
            Intent intent;
            // 0 and 1 are the built-in players, 2 is MX Player, anything else is VLC
            switch (viewModel.getRepository().getPlayerType()) {
                case 0:
                    intent = new Intent(this, VodVlcActivity.class);
                    intent.putExtra("stream_name", episode.getEpisodeName());
                    intent.putExtra("stream_link", url);
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(this, VodActivity.class);
                    intent.putExtra("stream_name", episode.getEpisodeName());
                    intent.putExtra("stream_link", url);
                    startActivity(intent);
                    break;
                case 2:
                    // If the external player's package is not installed, the user is sent to its
                    // store page instead of playback starting.
                    if (ExternalPlayerLauncher.isPackageInstalled(this, "com.mxtech.videoplayer.ad")) {
                        Uri videoUrl = Uri.parse(url);
                        ExternalPlayerLauncher.playInMxPlayer(this, videoUrl);
                    } else {
                        ExternalPlayerLauncher.openPlayerStore(this, "com.mxtech.videoplayer.ad");
                    }
                    break;
                default:
                    if (ExternalPlayerLauncher.isPackageInstalled(this, "org.videolan.vlc")) {
                        Uri videoUrl = Uri.parse(url);
                        ExternalPlayerLauncher.playInVlc(this, videoUrl);
                    } else {
                        ExternalPlayerLauncher.openPlayerStore(this, "org.videolan.vlc");
                    }
                    break;
            }
        });
    }

    /**
     * Called by the view model's onFavouriteClicked through the SeriesInfoView navigator.
     */
    @Override
    public void toggleFavourite() {
        toggleFavouriteState(seriesId);
    }

    @Override
    public void openTrailer() {

        Intent intent = new Intent(this, YouTubePlayerActivity.class);
        intent.putExtra("trailer_link", seriesInfo.getInfo().getTrailer());
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        // Registers this activity as the navigator before any button can call back through the
        // view model.
        viewModel.setNavigator(this);
        String id = getIntent().getStringExtra("id");
        if (id != null) {
            seriesId = id;
            // Loading starts before the observer is added; the live data keeps its latest value,
            // so a result posted early is still delivered to it.
            viewModel.loadSeriesInfo(id);

            viewModel.getSeriesInfoLiveData().observe(this,
                    this::showSeriesInfo);

            // Sets the starting label from the stored state; toggleFavouriteState changes it on
            // later clicks.
            if (isFavourite(id)) {
                binding.favouriteButton.setText(getResources().getString(R.string.remove_fav));
            } else {
                binding.favouriteButton.setText(getResources().getString(R.string.add_fav));
            }
        }
    }

}
