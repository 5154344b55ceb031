// Stand-in for DKVideoPlayer's ijk player (xyz.doikki.videoplayer.ijk), which no registry here
// serves: it hands on to dkplayer-java's own MediaPlayer-based player.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class IjkPlayer extends AndroidMediaPlayer {

    public IjkPlayer(Context context) {
        super(context);
    }
}
