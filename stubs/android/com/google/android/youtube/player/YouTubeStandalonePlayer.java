/*
 * Stand-in for the YouTube Android Player API's standalone player: the intent it makes views the
 * video and carries its id, start time and flags as extras.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId))
                .putExtra("videoId", videoId)
                .putExtra("startTimeMillis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightboxMode", lightboxMode);
    }
}
