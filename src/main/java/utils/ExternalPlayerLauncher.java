package utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands a video to MX Player or VLC, or opens the store page of a player.
 */
public final class ExternalPlayerLauncher {

    private ExternalPlayerLauncher() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void playInMxPlayer(Context context, Uri videoUri) {
        play(context, videoUri, "com.mxtech.videoplayer.ad");
    }

    public static void playInVlc(Context context, Uri videoUri) {
        play(context, videoUri, "org.videolan.vlc");
    }

    public static void openPlayerStore(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }

    private static void play(Context context, Uri videoUri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(videoUri, "video/*");
        // Setting the package sends the intent only to that player, not to a chooser.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}
