package com.ixvavel.sixninexiu.game;

import android.app.Activity;

/**
 * The games page opened over a live room; the room closes it when the room itself closes. (No
 * file of the first commit opens it or says what it shows.)
 */
public class LiveRoomGamesActivity extends Activity {
}
