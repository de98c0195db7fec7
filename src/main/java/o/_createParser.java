/*
 * Checked-change listener that forwards each new checked state to the held _createGenerator's
 * write method; the button itself is ignored.
 */
package o;

import android.widget.CompoundButton;

public final class _createParser implements CompoundButton.OnCheckedChangeListener {
    private _createGenerator generator;

    public _createParser(_createGenerator _creategenerator) {
        this.generator = _creategenerator;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.generator.write(z);
    }
}
