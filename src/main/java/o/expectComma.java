/*
 * Lays out a row of labelled toolbar buttons, of which one is selected at a time. Each write item
 * inflates a button, forwards its clicks to itself, and can show its label with a suffix. The
 * container keeps the items in its public list, which both single selection and the text reset
 * walk, so items must be added there as well as to the view.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.grainger.nssm2020.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class expectComma extends LinearLayout {
    public List<write> IconCompatParcelizer = new ArrayList<>();

    public static final class write extends LinearLayout implements View.OnClickListener {
        public final Button IconCompatParcelizer;
        private final String text;

        public write(Context context, String str) {
            super(context);
            this.text = str;
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.button_toolbar, null);
            this.IconCompatParcelizer = (Button) inflate.findViewById(R.id.button);
            inflate.findViewById(R.id.container);
            this.IconCompatParcelizer.setText(str);
            this.IconCompatParcelizer.setVisibility(0);
            this.IconCompatParcelizer.setOnClickListener(this);
            addView(inflate);
        }

        @Override
        public final void setPadding(int i, int i2, int i3, int i4) {
            super.setPadding(i, i2, i3, i4);
            // Moves padding from the button to this wrapper: with a button left padding of 20 and
            // i of 8, the wrapper gets 8 and the button 12.
            this.IconCompatParcelizer.setPadding(this.IconCompatParcelizer.getPaddingLeft() - i, this.IconCompatParcelizer.getPaddingTop() - i2, this.IconCompatParcelizer.getPaddingRight() - i3, this.IconCompatParcelizer.getPaddingBottom() - i4);
        }

        @Override
        public final void setSelected(boolean z) {
            super.setSelected(z);
            this.IconCompatParcelizer.setSelected(z);
        }

        public final void setDefaultText() {
            this.IconCompatParcelizer.setText(this.text);
        }

        public final void setTextDescription(String str) {
            // Throws if this item's parent is not an expectComma. Every listed item is reset first
            // so only this one shows a suffix; text Sort and str Price gives Sort: Price.
            List<write> list = ((expectComma) getParent()).IconCompatParcelizer;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setDefaultText();
            }
            this.IconCompatParcelizer.setText(this.text + ": " + str);
        }

        @Override
        public final void onClick(View view) {
            // Lets click listeners set on the item itself fire when the inner button is tapped.
            performClick();
        }
    }

    public expectComma(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void IconCompatParcelizer(write choiceItem) {
        choiceItem.setSelected(true);
        Iterator<write> it = this.IconCompatParcelizer.iterator();
        while (it.hasNext()) {
            write next = it.next();
            // The given item stays selected even if it is missing from the list.
            if (!next.equals(choiceItem)) {
                next.setSelected(false);
            }
        }
    }
}
