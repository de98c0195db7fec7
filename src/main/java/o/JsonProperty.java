/*
 * Runnable that compares AudioView.read of holder.this$0 with target: if they are the same it
 * calls AudioView.IconCompatParcelizer on it, otherwise it passes target to its write.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class JsonProperty implements Runnable {
    private AudioView.RemoteActionCompatParcelizer holder;
    private JsonIncludeProperties target;

    public final void run() {
        AudioView.RemoteActionCompatParcelizer holder = this.holder;
        JsonIncludeProperties target = this.target;
        if (AudioView.read(holder.this$0) == target) {
            AudioView.IconCompatParcelizer(holder.this$0);
        } else {
            holder.this$0.write(target);
        }
    }

    public JsonProperty(AudioView.RemoteActionCompatParcelizer holder, JsonIncludeProperties target) {
        this.holder = holder;
        this.target = target;
    }
}
