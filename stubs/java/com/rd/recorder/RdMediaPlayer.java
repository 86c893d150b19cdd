// Stand-in for the video SDK (com.rd): a player whose sound is mixed into a recording.
package com.rd.recorder;

import android.media.MediaPlayer;

public class RdMediaPlayer extends MediaPlayer {
}
