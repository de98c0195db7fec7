/*
 * Click listener that passes one theme mode, fixed when it is built, to the held
 * _createGenerator's IconCompatParcelizer method on every click.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.theming.ThemeMode;

public final class _createContext implements View.OnClickListener {
    private _createGenerator generator;
    private ThemeMode mode;

    public _createContext(_createGenerator _creategenerator, ThemeMode themeMode) {
        this.generator = _creategenerator;
        this.mode = themeMode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.generator.IconCompatParcelizer(this.mode);
    }
}
