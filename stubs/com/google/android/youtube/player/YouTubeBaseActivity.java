package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube player API's base activity (the API is not served): a plain activity
 * with no player of its own.
 */
public class YouTubeBaseActivity extends Activity {
}
