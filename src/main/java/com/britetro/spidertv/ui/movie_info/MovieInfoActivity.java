/*
 * Shows the details of the movie whose id arrives in the "id" intent extra, and handles play,
 * trailer and favourite actions. onCreate registers the activity as navigator, starts
 * loadMovieInfo and observes the movie LiveData. showMovieInfo stores the reply in movieInfo, and
 * playMovie and toggleFavorite do nothing until it is set. playMovie picks the best non-empty
 * stream quality and starts the player chosen by the repository's VOD player setting. Favourite
 * state is read from the repository on each check, not kept in the activity.
 */
package com.britetro.spidertv.ui.movie_info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.spidertv.R;
import com.britetro.spidertv.data.model.MovieInfoResponse;
import com.britetro.spidertv.ui.vod_exo.VodActivity;
import com.britetro.spidertv.ui.vod_vlc.VodVlcActivity;
import com.britetro.spidertv.ui.youtube.YouTubePlayerActivity;

import utils.ExternalPlayerLauncher;
import bindings.MovieInfoBinding;
import factory.ViewModelFactory;

import base.BaseActivity;

public class MovieInfoActivity extends BaseActivity<MovieInfoBinding, MovieInfoViewModel> implements MovieInfoView {

    /**
     * Set by MovieInfoActivityInjector, and it must be set before createViewModel reads it.
     */
    ViewModelFactory viewModelFactory;
    private MovieInfoResponse movieInfo;
    MovieInfoBinding binding;
    MovieInfoViewModel viewModel;

    private boolean isFavorite(String movieId) {
        return viewModel.getRepository().isMovieFavorite(movieId);
    }

    /**
     * The trailer button is only ever made visible here. The favourite label follows what the
     * repository reports at this moment.
     */
    private void showMovieInfo(MovieInfoResponse response) {
        movieInfo = response;
        if (!response.getTrailer()
                .isEmpty()) {
            binding.trailerButton.setVisibility(View.VISIBLE);
        }
        if (isFavorite(movieInfo.getId())) {
            binding.favoriteText.setText(getResources()
                    .getString(R.string.remove_fav));
        } else {
            binding.favoriteText.setText(getResources()
                    .getString(R.string.add_fav));
        }
    }

    /**
     * State 0 removes the favourite and 1 adds it. The label changes straight away, without
     * reading the repository again.
     */
    private void toggleFavoriteState(String movieId) {
        if (isFavorite(movieId)) {
            viewModel.setFavorite(0, movieId);
            binding.favoriteText.setText(getResources()
                    .getString(R.string.add_fav));
        } else {
            viewModel.setFavorite(1, movieId);
            binding.favoriteText.setText(getResources()
                    .getString(R.string.remove_fav));
        }
    }

    @Override
    public MovieInfoViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(MovieInfoViewModel.class);
        return viewModel;
    }

    @Override
    public void playMovie() {
        // Nothing plays until the details have arrived.
        if (movieInfo == null) {
            return;
        }
        // Qualities are tried from 4k downward. For example, an empty 4k link and a non-empty
        // 1080p link give the 1080p link. If all four are empty, the url stays "" and is still
        // passed on.
        String url = "";
        if (!movieInfo.getStreamUrl()
                .get_4k()
                .equals("")) {
            url = movieInfo.getStreamUrl()
                    .get_4k();
        } else if (!movieInfo.getStreamUrl()
                .get_1080p()
                .equals("")) {
            url = movieInfo.getStreamUrl()
                    .get_1080p();
        } else if (!movieInfo.getStreamUrl()
                .get_720p()
                .equals("")) {
            url = movieInfo.getStreamUrl()
                    .get_720p();
        } else if (!movieInfo.getStreamUrl()
                .get_480p()
                .equals("")) {
            url = movieInfo.getStreamUrl()
                    .get_480p();
        }
        // 0 and 1 open in-app player activities with the stream_name and stream_link extras. 2 and
        // any other value hand the link to an external app, or open its store page when that
        // package is not installed.
        switch (viewModel.getRepository()
                .getVodPlayer()) {
            case 0:
                Intent vlc = new Intent(this, VodVlcActivity.class);
                vlc.putExtra("stream_name", movieInfo.getTitle());
                vlc.putExtra("stream_link", url);
                startActivity(vlc);
                return;
            case 1:
                Intent exo = new Intent(this, VodActivity.class);
                exo.putExtra("stream_name", movieInfo.getTitle());
                exo.putExtra("stream_link", url);
                startActivity(exo);
                return;
            case 2:
                String mxPackage = "com.mxtech.videoplayer.ad";
                if (ExternalPlayerLauncher.isPackageInstalled(this, mxPackage)) {
                    ExternalPlayerLauncher.playInMxPlayer(this, Uri.parse(url));
                } else {
                    ExternalPlayerLauncher.openPlayerStore(this, mxPackage);
                }
                return;
            default:
                String vlcPackage = "org.videolan.vlc";
                if (ExternalPlayerLauncher.isPackageInstalled(this, vlcPackage)) {
                    ExternalPlayerLauncher.playInVlc(this, Uri.parse(url));
                } else {
                    ExternalPlayerLauncher.openPlayerStore(this, vlcPackage);
                }
        }
    }

    @Override
    public void toggleFavorite() {
        if (movieInfo == null) {
            return;
        }
        toggleFavoriteState(movieInfo.getId());
    }

    @Override
    public void playTrailer() {
        Intent youtube = new Intent(this, YouTubePlayerActivity.class);
        // The trailer link is passed under the "trailer_link" extra.
        youtube.putExtra("trailer_link", movieInfo.getTrailer());
        startActivity(youtube);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        // Registered first so that the view model's click handlers can call back into this
        // activity.
        viewModel.setNavigator(this);
        String movieId = getIntent().getStringExtra("id");
        // Without an id nothing is loaded, so movieInfo stays null and playing or toggling the
        // favourite does nothing.
        if (movieId != null) {
            viewModel.loadMovieInfo(movieId);
            viewModel.getMovieInfoLiveData()
                    .observe(this, this::showMovieInfo);
        }
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_movie_info;
    }
}
