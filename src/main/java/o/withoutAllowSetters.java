/*
 * Empty subclass of YouTubeBaseActivity that adds nothing to the activity it inherits.
 */
package o;

import com.google.android.youtube.player.YouTubeBaseActivity;

public class withoutAllowSetters extends YouTubeBaseActivity {
}
