package com.britetro.spidertv.ui.vod_vlc;

import com.britetro.spidertv.ui.vod_exo.VodActivity;

/**
 * The "VLC" built-in player setting: in its plainest form it plays the same way as VodActivity.
 */
public class VodVlcActivity extends VodActivity {
}
