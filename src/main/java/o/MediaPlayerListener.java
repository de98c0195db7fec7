/*
 * Callback interface for loading and mute flags, a metadata map, the first rendered frame, and a
 * statistics report.
 */
package o;

import java.util.Map;

public interface MediaPlayerListener {
    void onLoadingChanged(boolean z);

    void onMetaData(Map<String, Object> map);

    void onMutedStateChanged(boolean z);

    void onRenderedFirstFrame();

    void sendStatistics(String str, String str2, String str3, String str4, String str5, int i, int i2, long j, String str6);
}
