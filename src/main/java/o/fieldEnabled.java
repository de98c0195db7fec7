/*
 * Forwards each checked change of a compound button to its owner's write, passing the new state
 * and true.
 */
package o;

import android.widget.CompoundButton;

public final class fieldEnabled implements CompoundButton.OnCheckedChangeListener {
    private getterEnabled owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.owner.write(z, true);
    }

    public fieldEnabled(getterEnabled owner) {
        this.owner = owner;
    }
}
