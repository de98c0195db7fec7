/*
 * Encodes a non-empty string as a Data Matrix symbol, returned as a packed bit matrix, and can
 * separately watch an activity's touches for two-finger tap gestures. write runs the message
 * through a table of mode encoders that share one context. It pads the codewords to the chosen
 * symbol's capacity, adds error correction and places the codewords in a grid by diagonal sweeps.
 * It then frames each data region with edge patterns and packs the rows into 32-bit words. The
 * second constructor installs a touch listener whose private fields carry tap timing from one
 * event to the next; the two roles share no state.
 */
package o;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

public final class DataMatrixWriter implements createViewHolder {

    /**
     * Input is checked first: empty contents or any format other than DATA_MATRIX throws, and only
     * a negative width or height is rejected. Hints are optional; a missing map or a missing entry
     * leaves the shape at FORCE_NONE and both size bounds null.
     */
    @Override
    public final notifyItemInserted write(String contents, BarcodeFormat format, int width, int height,
                                          Map<EncodeHintType, ?> hints) {
        int nextEncoder;
        boolean hasRoom;
        SymbolShapeHint shape;
        Dimension minSize;
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        } else if (width >= 0 && height >= 0) {
            Dimension maxSizeHint = null;
            SymbolShapeHint shapeHint = SymbolShapeHint.FORCE_NONE;
            Dimension sizeHint = null;
            if (hints != null) {
                SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
                if (requestedShape != null) {
                    shapeHint = requestedShape;
                }
                Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
                if (requestedMinSize != null) {
                    sizeHint = requestedMinSize;
                }
                Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
                if (requestedMaxSize != null) {
                    maxSizeHint = requestedMaxSize;
                }
                shape = shapeHint;
                minSize = sizeHint;
                sizeHint = maxSizeHint;
            } else {
                shape = shapeHint;
                minSize = null;
            }
            // from here on sizeHint holds the maximum size
            onViewAttachedToWindow[] encoders = {new notifyItemMoved(), new onDetachedFromRecyclerView(), new registerAdapterDataObserver(), new unregisterAdapterDataObserver(), new notifyItemRemoved(), new onCreateViewHolder()};
            // The context holds the message, the read position, the growing codeword buffer and
            // the symbol constraints that every encoder call below shares.
            onViewDetachedFromWindow encoderContext = new onViewDetachedFromWindow(contents);
            encoderContext.AudioAttributesImplApi21Parcelizer = shape;
            encoderContext.RemoteActionCompatParcelizer = minSize;
            encoderContext.write = sizeHint;
            boolean needsPadding = true;
            if (contents.startsWith("") && contents.endsWith("")) {
                encoderContext.AudioAttributesCompatParcelizer.append((char) 236);
                encoderContext.AudioAttributesImplBaseParcelizer = 2;
                encoderContext.AudioAttributesImplApi26Parcelizer += 7;
            } else if (contents.startsWith("") && contents.endsWith("")) {
                encoderContext.AudioAttributesCompatParcelizer.append((char) 237);
                encoderContext.AudioAttributesImplBaseParcelizer = 2;
                encoderContext.AudioAttributesImplApi26Parcelizer += 7;
            }
            // Encoding starts with the encoder at index 0.
            int encodingMode = 0;
            // Each pass lets the current encoder consume input and append codewords until the read
            // position plus the count of trailing characters to skip reaches the message length. A
            // pending switch request, any non-negative index, is taken and then cleared to -1 so
            // that it is acted on only once.
            while (true) {
                int messagePos = encoderContext.AudioAttributesImplApi26Parcelizer;
                String message = encoderContext.read;
                int skipAtEnd = encoderContext.AudioAttributesImplBaseParcelizer;
                if (messagePos + skipAtEnd < message.length()) {
                    encoders[encodingMode].write(encoderContext);
                    if (encoderContext.IconCompatParcelizer >= 0) {
                        nextEncoder = encoderContext.IconCompatParcelizer;
                        encoderContext.IconCompatParcelizer = -1;
                    } else {
                        nextEncoder = encodingMode;
                    }
                    encodingMode = nextEncoder;
                } else {
                    int length = encoderContext.AudioAttributesCompatParcelizer.length();
                    encoderContext.IconCompatParcelizer(encoderContext.AudioAttributesCompatParcelizer.length());
                    int capacity = encoderContext.MediaBrowserCompat$CustomActionResultReceiver.write;
                    if (length >= capacity) {
                        hasRoom = false;
                    } else {
                        hasRoom = true;
                    }
                    // Codeword 254 is appended only when there is still room and the mode in use
                    // at the end is neither index 0 nor index 5.
                    if (hasRoom && !(encodingMode == 0 || encodingMode == 5)) {
                        encoderContext.AudioAttributesCompatParcelizer.append((char) 254);
                    }
                    StringBuilder codewords = encoderContext.AudioAttributesCompatParcelizer;
                    if (codewords.length() >= capacity) {
                        needsPadding = false;
                    }
                    // Fullness is checked again after the optional 254, so the single 129 is added
                    // only if that codeword did not take the last slot.
                    if (needsPadding) {
                        codewords.append((char) 129);
                    }
                    // fill the remaining capacity with 253-state randomized pad codewords
                    while (codewords.length() < capacity) {
                        // The position used here is the 1-based length plus one. For example, with
                        // 5 codewords present: 6*149 = 894, 894 % 253 = 135, and 135 + 1 + 129 =
                        // 265, which exceeds 254 and wraps to 11.
                        int padValue = (codewords.length() + 1) * 149 % 253 + 1 + 129;
                        if (padValue > 254) {
                            padValue -= 254;
                        }
                        codewords.append((char) padValue);
                    }
                    String encoded = encoderContext.AudioAttributesCompatParcelizer.toString();
                    // The symbol is chosen from the final codeword count under the shape and size
                    // hints, and error-correction codewords are appended before placement.
                    onViewRecycled symbolInfo = onViewRecycled.IconCompatParcelizer(encoded.length(), shape, minSize, sizeHint);
                    String codewordsWithEcc = onFailedToRecycleView.read(encoded, symbolInfo);
                    // placement.read holds the grid's row count and placement.write its column
                    // count; a cell below zero counts as unfilled in the sweeps below.
                    onAttachedToRecyclerView placement = new onAttachedToRecyclerView(codewordsWithEcc, symbolInfo.RemoteActionCompatParcelizer() * symbolInfo.IconCompatParcelizer, symbolInfo.AudioAttributesCompatParcelizer() * symbolInfo.AudioAttributesCompatParcelizer);
                    int pos = 0;
                    // Placement starts at row 4, column 0 with codeword index 0. Each call below
                    // receives that index and a bit number from 1 to 8 of the codeword.
                    int row = 4;
                    int col = 0;
                    while (true) {
                        // special corner cases
                        if (row == placement.read && col == 0) {
                            placement.AudioAttributesCompatParcelizer(placement.read - 1, 0, pos, 1);
                            placement.AudioAttributesCompatParcelizer(placement.read - 1, 1, pos, 2);
                            placement.AudioAttributesCompatParcelizer(placement.read - 1, 2, pos, 3);
                            placement.AudioAttributesCompatParcelizer(0, placement.write - 2, pos, 4);
                            placement.AudioAttributesCompatParcelizer(0, placement.write - 1, pos, 5);
                            placement.AudioAttributesCompatParcelizer(1, placement.write - 1, pos, 6);
                            placement.AudioAttributesCompatParcelizer(2, placement.write - 1, pos, 7);
                            placement.AudioAttributesCompatParcelizer(3, placement.write - 1, pos, 8);
                            pos++;
                        }
                        if (row == placement.read - 2 && col == 0 && placement.write % 4 != 0) {
                            placement.AudioAttributesCompatParcelizer(placement.read - 3, 0, pos, 1);
                            placement.AudioAttributesCompatParcelizer(placement.read - 2, 0, pos, 2);
                            placement.AudioAttributesCompatParcelizer(placement.read - 1, 0, pos, 3);
                            placement.AudioAttributesCompatParcelizer(0, placement.write - 4, pos, 4);
                            placement.AudioAttributesCompatParcelizer(0, placement.write - 3, pos, 5);
                            placement.AudioAttributesCompatParcelizer(0, placement.write - 2, pos, 6);
                            placement.AudioAttributesCompatParcelizer(0, placement.write - 1, pos, 7);
                            placement.AudioAttributesCompatParcelizer(1, placement.write - 1, pos, 8);
                            pos++;
                        }
                        if (row == placement.read - 2 && col == 0 && placement.write % 8 == 4) {
                            placement.AudioAttributesCompatParcelizer(placement.read - 3, 0, pos, 1);
                            placement.AudioAttributesCompatParcelizer(placement.read - 2, 0, pos, 2);
                            placement.AudioAttributesCompatParcelizer(placement.read - 1, 0, pos, 3);
                            placement.AudioAttributesCompatParcelizer(0, placement.write - 2, pos, 4);
                            placement.AudioAttributesCompatParcelizer(0, placement.write - 1, pos, 5);
                            placement.AudioAttributesCompatParcelizer(1, placement.write - 1, pos, 6);
                            placement.AudioAttributesCompatParcelizer(2, placement.write - 1, pos, 7);
                            placement.AudioAttributesCompatParcelizer(3, placement.write - 1, pos, 8);
                            pos++;
                        }
                        if (row == placement.read + 4 && col == 2 && placement.write % 8 == 0) {
                            placement.AudioAttributesCompatParcelizer(placement.read - 1, 0, pos, 1);
                            placement.AudioAttributesCompatParcelizer(placement.read - 1, placement.write - 1, pos, 2);
                            placement.AudioAttributesCompatParcelizer(0, placement.write - 3, pos, 3);
                            placement.AudioAttributesCompatParcelizer(0, placement.write - 2, pos, 4);
                            placement.AudioAttributesCompatParcelizer(0, placement.write - 1, pos, 5);
                            placement.AudioAttributesCompatParcelizer(1, placement.write - 3, pos, 6);
                            placement.AudioAttributesCompatParcelizer(1, placement.write - 2, pos, 7);
                            placement.AudioAttributesCompatParcelizer(1, placement.write - 1, pos, 8);
                            pos++;
                        }
                        // sweep upward diagonally
                        do {
                            if (row < placement.read && col >= 0 && placement.IconCompatParcelizer[(placement.write * row) + col] < 0) {
                                placement.read(row, col, pos);
                                pos++;
                            }
                            row -= 2;
                            col += 2;
                            if (row < 0) {
                                break;
                            }
                        } while (col < placement.write);
                        // These offsets turn the end of the upward sweep into the start of the
                        // next downward diagonal.
                        row++;
                        col += 3;
                        // sweep downward diagonally
                        do {
                            if (row >= 0 && col < placement.write && placement.IconCompatParcelizer[(placement.write * row) + col] < 0) {
                                placement.read(row, col, pos);
                                pos++;
                            }
                            row += 2;
                            col -= 2;
                        } while (row < placement.read && col >= 0);
                        // Moving three rows down and one column right sets up the next upward
                        // sweep; placement ends only when both row and column have passed the
                        // grid.
                        row += 3;
                        col++;
                        if (row >= placement.read && col >= placement.write) {
                            // fixed pattern in the lower right corner if still untouched
                            if (placement.IconCompatParcelizer[(placement.write * (placement.read - 1)) + (placement.write - 1)] < 0) {
                                placement.IconCompatParcelizer[((placement.read - 1) * placement.write) + (placement.write - 1)] = 1;
                                placement.IconCompatParcelizer[(placement.write * (placement.read - 2)) + (placement.write - 2)] = 1;
                            }
                            int symbolWidth = symbolInfo.RemoteActionCompatParcelizer() * symbolInfo.IconCompatParcelizer;
                            int symbolHeight = symbolInfo.AudioAttributesCompatParcelizer() * symbolInfo.AudioAttributesCompatParcelizer;
                            // Each data region gains one column on each side and one row above and
                            // below, so each dimension grows by two modules per region. For
                            // example, a single 10 by 10 region yields a 12 by 12 matrix.
                            addViewInt matrix = new addViewInt((symbolInfo.RemoteActionCompatParcelizer() * symbolInfo.IconCompatParcelizer) + (symbolInfo.RemoteActionCompatParcelizer() << 1), (symbolInfo.AudioAttributesCompatParcelizer() * symbolInfo.AudioAttributesCompatParcelizer) + (symbolInfo.AudioAttributesCompatParcelizer() << 1));
                            int matrixY = 0;
                            for (int y = 0; y < symbolHeight; y++) {
                                // top alignment pattern of each data region
                                if (y % symbolInfo.AudioAttributesCompatParcelizer == 0) {
                                    int matrixX = 0;
                                    for (int x = 0; x < (symbolInfo.RemoteActionCompatParcelizer() * symbolInfo.IconCompatParcelizer) + (symbolInfo.RemoteActionCompatParcelizer() << 1); x++) {
                                        matrix.AudioAttributesCompatParcelizer[matrixY][matrixX] = (byte) (x % 2 == 0 ? 1 : 0);
                                        matrixX++;
                                    }
                                    matrixY++;
                                }
                                int matrixX = 0;
                                for (int x = 0; x < symbolWidth; x++) {
                                    // A 1 opens each region's row, and a module that is 1 only on
                                    // even y closes it, so the left edge is solid and the right
                                    // edge alternates.
                                    if (x % symbolInfo.IconCompatParcelizer == 0) {
                                        matrix.AudioAttributesCompatParcelizer[matrixY][matrixX] = 1;
                                        matrixX++;
                                    }
                                    // Any cell not equal to 1, including cells that were never
                                    // filled, is written as 0.
                                    matrix.AudioAttributesCompatParcelizer[matrixY][matrixX] = (byte) (placement.IconCompatParcelizer[(placement.write * y) + x] == 1 ? 1 : 0);
                                    matrixX++;
                                    if (x % symbolInfo.IconCompatParcelizer == symbolInfo.IconCompatParcelizer - 1) {
                                        matrix.AudioAttributesCompatParcelizer[matrixY][matrixX] = (byte) (y % 2 == 0 ? 1 : 0);
                                        matrixX++;
                                    }
                                }
                                matrixY++;
                                // bottom alignment pattern of each data region
                                if (y % symbolInfo.AudioAttributesCompatParcelizer == symbolInfo.AudioAttributesCompatParcelizer - 1) {
                                    int borderX = 0;
                                    for (int x = 0; x < (symbolInfo.RemoteActionCompatParcelizer() * symbolInfo.IconCompatParcelizer) + (symbolInfo.RemoteActionCompatParcelizer() << 1); x++) {
                                        matrix.AudioAttributesCompatParcelizer[matrixY][borderX] = 1;
                                        borderX++;
                                    }
                                    matrixY++;
                                }
                            }
                            int matrixWidth = matrix.RemoteActionCompatParcelizer;
                            int matrixHeight = matrix.write;
                            notifyItemInserted bitMatrix = new notifyItemInserted(matrixWidth, matrixHeight);
                            // Bits are packed row by row, with RemoteActionCompatParcelizer ints
                            // per row and column x in word x/32 at bit x&31. For example, with 2
                            // ints per row, x 37 at y 1 goes to index 3, bit 5.
                            int bitsLength = bitMatrix.IconCompatParcelizer.length;
                            // Every word is cleared before the modules are ORed in, so only
                            // modules equal to 1 end up set.
                            for (int index = 0; index < bitsLength; index++) {
                                bitMatrix.IconCompatParcelizer[index] = 0;
                            }
                            for (int x = 0; x < matrixWidth; x++) {
                                for (int y = 0; y < matrixHeight; y++) {
                                    if (matrix.AudioAttributesCompatParcelizer[y][x] == 1) {
                                        int offset = (bitMatrix.RemoteActionCompatParcelizer * y) + (x / 32);
                                        int[] bits = bitMatrix.IconCompatParcelizer;
                                        bits[offset] = bits[offset] | (1 << (x & 31));
                                    }
                                }
                            }
                            return bitMatrix;
                        }
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }
    }

    public DataMatrixWriter() {
    }

    /**
     * Attaches a listener to the activity's decor view that reports two named gestures to the
     * tracker. Every event returns false, so no touch is consumed.
     */
    public DataMatrixWriter(removeViewAt tracker, Activity activity) {
        // reports hidden multi-finger tap gestures on the window
        activity.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            // Timestamps are in milliseconds, with -1 meaning unset. tapCount counts quick
            // two-finger taps, and secondPointerDown marks that a second finger landed in time.
            private long pointerDownTime;
            private removeViewAt gestureTracker;
            private long lastTapTime;
            private boolean secondPointerDown;
            private int tapCount;
            private long downTime;

            {
                this.gestureTracker = tracker;
                this.downTime = -1;
                this.pointerDownTime = -1;
                this.tapCount = 0;
                this.lastTapTime = -1;
                this.secondPointerDown = false;
            }

            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // Three or more pointers abort any sequence in progress.
                if (motionEvent.getPointerCount() > 2) {
                    this.downTime = -1;
                    this.pointerDownTime = -1;
                    this.tapCount = 0;
                    this.lastTapTime = -1;
                    this.secondPointerDown = false;
                    return false;
                }
                int actionMasked = motionEvent.getActionMasked();
                // ACTION_DOWN (0) and an accepted ACTION_POINTER_UP (6) both fall through to the
                // end, which records the time; every other action returns early.
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        if (actionMasked != 5) {
                            // When the second finger lifts after a valid second touch, control
                            // drops to the end and refreshes downTime, so the final ACTION_UP must
                            // come within 100 ms of that lift. Without a second touch, the
                            // sequence resets.
                            if (actionMasked == 6) {
                                if (!this.secondPointerDown) {
                                    this.downTime = -1;
                                    this.pointerDownTime = -1;
                                    this.tapCount = 0;
                                    this.lastTapTime = -1;
                                    this.secondPointerDown = false;
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else if (System.currentTimeMillis() - this.downTime >= 100) {
                            this.downTime = -1;
                            this.pointerDownTime = -1;
                            this.tapCount = 0;
                            this.lastTapTime = -1;
                            this.secondPointerDown = false;
                            return false;
                        } else {
                            // Taps more than a second apart start over. With lastTapTime at -1 the
                            // gap always exceeds a second, so the first tap also resets, leaving
                            // tapCount at 0.
                            if (System.currentTimeMillis() - this.lastTapTime > 1000) {
                                this.downTime = -1;
                                this.pointerDownTime = -1;
                                this.tapCount = 0;
                                this.lastTapTime = -1;
                                this.secondPointerDown = false;
                            }
                            this.pointerDownTime = System.currentTimeMillis();
                            this.secondPointerDown = true;
                            return false;
                        }
                    } else if (System.currentTimeMillis() - this.downTime >= 100) {
                        return false;
                    } else {
                        // A hold of 2.5 s or more since the second finger landed counts as the
                        // long press. After exactly three quick taps it reports $ab_gesture1, and
                        // in every case the count returns to 0.
                        if (System.currentTimeMillis() - this.pointerDownTime >= 2500) {
                            if (this.tapCount == 3) {
                                this.gestureTracker.RemoteActionCompatParcelizer("$ab_gesture1", null);
                                this.downTime = -1;
                                this.pointerDownTime = -1;
                                this.tapCount = 0;
                                this.lastTapTime = -1;
                                this.secondPointerDown = false;
                            }
                            this.tapCount = 0;
                            return false;
                        } else {
                            // A short tap raises the count up to 4. The lift that finds the count
                            // already at 4 reports $ab_gesture2 and resets: taps 1 to 4 raise the
                            // count from 0 to 4, and tap 5 fires.
                            this.lastTapTime = System.currentTimeMillis();
                            int count = this.tapCount;
                            if (count < 4) {
                                this.tapCount = count + 1;
                            } else if (count == 4) {
                                this.gestureTracker.RemoteActionCompatParcelizer("$ab_gesture2", null);
                                this.downTime = -1;
                                this.pointerDownTime = -1;
                                this.tapCount = 0;
                                this.lastTapTime = -1;
                                this.secondPointerDown = false;
                            } else {
                                this.downTime = -1;
                                this.pointerDownTime = -1;
                                this.tapCount = 0;
                                this.lastTapTime = -1;
                                this.secondPointerDown = false;
                            }
                            return false;
                        }
                    }
                }
                // Recording the time here starts the 100 ms windows that the next pointer-down and
                // the final lift are checked against.
                this.downTime = System.currentTimeMillis();
                return false;
            }
        });
    }
}
