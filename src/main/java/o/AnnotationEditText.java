/*
 * Text editor view that loads a document through ChunkedText, shows its first line, and works out
 * line numbering before each draw. setText(String) replaces textState and the shown text. onDraw
 * then calls updateLineCountAndVersion, which fills lineInfo with one paragraph-start flag and one
 * running number per visual line, counting up from textState.offsets[0].
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import java.util.List;

public class AnnotationEditText extends androidx.appcompat.widget.AppCompatEditText {
    /**
     * Cache keys for updateLineCountAndVersion. lineInfo is rebuilt only when one of them differs
     * from the current state.
     */
    private int cachedLineCount;
    private int cachedVersion;
    private String cachedText;
    private ChunkedText textState;
    /**
     * Both arrays in lineInfo are sized to the visual line count: marked flags paragraph starts
     * and numbers holds the running count.
     */
    private LineInfo lineInfo;

    public AnnotationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        requestFocus();
        lineInfo = new LineInfo();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DeviceUtils.showKeyboard(this.getContext(), this);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }

    public void setText(String docText) {
        textState = new ChunkedText(docText);

        List<String> lines = textState.lines;
        // Only the first entry of textState.lines is shown. When it is null, the current editable
        // text is set again and its selection range is kept.
        CharSequence firstLine = lines.get(0);
        int selStart = firstLine != null ? 0 : getSelectionStart();
        int selEnd = firstLine != null ? 0 : getSelectionEnd();

        // The argument is a CharSequence, so this resolves to TextView.setText(CharSequence), not
        // back to this method.
        setText(firstLine == null ? getEditableText() : firstLine);

        // This gives 0 for any selStart (selStart 5 also gives 0), so a single caret always lands
        // at the start.
        int restoreStart = selStart >= 0 && selStart <= 0 ? selStart : 0;
        if (restoreStart >= 0 && restoreStart <= length()) {
            if (selEnd != selStart) {
                setSelection(selStart, selEnd);
            } else {
                setSelection(restoreStart);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Runs before drawing so that lineInfo matches the layout about to be drawn.
        updateLineCountAndVersion();
        super.onDraw(canvas);
    }

    /**
     * Does nothing unless the line count, the text or textState.offsets[0] has changed.
     */
    private void updateLineCountAndVersion() {
        if (textState != null && (cachedLineCount != getLineCount() || cachedVersion != textState.offsets[0]
                || !TextUtils.equals(cachedText, getText()))) {
            cachedVersion = textState.offsets[0];
            cachedLineCount = getLineCount();
            int lineNumber = textState.offsets[0];
            int lines = cachedLineCount;
            Layout layout = getLayout();
            String text = getText().toString();
            cachedText = text;
            boolean[] endsWithNewline = new boolean[lines];
            lineInfo.marked = new boolean[lines];
            lineInfo.numbers = new int[lines];
            if (!TextUtils.isEmpty(text)) {
                // Mark the first visual line of every paragraph
                for (int line = 0; line < lines; line++) {
                    // getLineEnd is exclusive, so the character before it is the last one on this
                    // visual line.
                    endsWithNewline[line] = text.charAt(layout.getLineEnd(line) - 1) == '\n';
                    if (endsWithNewline[line]) {
                        int start = line - 1;
                        while (start >= 0 && !endsWithNewline[start]) {
                            start--;
                        }
                        lineInfo.marked[start + 1] = true;
                    }
                }
                // The last visual line is always marked. Continuing the example with offsets[0] at
                // 10, numbers become 11 and 12.
                lineInfo.marked[lines - 1] = true;
                for (int line = 0; line < lineInfo.marked.length; line++) {
                    if (lineInfo.marked[line]) {
                        lineNumber++;
                    }
                    lineInfo.numbers[line] = lineNumber;
                }
            } else {
                // For empty text, entry 0 gets number 1 rather than offsets[0] + 1.
                lineInfo.marked[0] = false;
                lineInfo.numbers[0] = 1;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
}
