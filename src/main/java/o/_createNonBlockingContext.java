/*
 * Click listener that passes one page scroll mode, fixed when it is built, to the held
 * _createGenerator's read method on every click.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollMode;

public final class _createNonBlockingContext implements View.OnClickListener {
    private _createGenerator generator;
    private PageScrollMode mode;

    public _createNonBlockingContext(_createGenerator _creategenerator, PageScrollMode pageScrollMode) {
        this.generator = _creategenerator;
        this.mode = pageScrollMode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.generator.read(this.mode);
    }
}
