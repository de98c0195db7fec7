/*
 * Click listener that sends one page scroll direction, fixed when it is built, to the held
 * _createGenerator's write method; every click sends the same value.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollDirection;

public final class _createContentReference implements View.OnClickListener {
    private _createGenerator target;
    private PageScrollDirection direction;

    public _createContentReference(_createGenerator _creategenerator, PageScrollDirection pageScrollDirection) {
        this.target = _creategenerator;
        this.direction = pageScrollDirection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.target.write(this.direction);
    }
}
