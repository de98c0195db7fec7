/*
 * Builds a lookup trie of codepoint sequences from metadata parsed out of a ByteBuffer, and keeps
 * the Typeface alongside it. Each metadata entry is wrapped in a per-index object and inserted
 * along its sequence of codepoints. One int from each entry is written as chars into emojiChars.
 * create brackets parsing and building between two helper calls, the second placed in finally so
 * it runs even when parsing or building throws.
 */
package o;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MetadataRepo {
    final char[] emojiChars;
    final SaversKt$AnnotationRangeListSaver$1 metadata;
    final Node root;
    final Typeface typeface;

    /**
     * The root starts with room for 1024 children, while deeper nodes start with room for one.
     */
    private MetadataRepo(Typeface typeface, SaversKt$AnnotationRangeListSaver$1 typefaceEmojiRasterizer) {
        this.typeface = typeface;
        this.metadata = typefaceEmojiRasterizer;
        this.root = new Node(1024);
        // Two chars per entry.
        this.emojiChars = new char[(typefaceEmojiRasterizer.IconCompatParcelizer() << 1)];
        build(typefaceEmojiRasterizer);
    }

    private void build(SaversKt$AnnotationRangeListSaver$1 typefaceEmojiRasterizer) {
        int count = typefaceEmojiRasterizer.IconCompatParcelizer();
        for (int i = 0; i < count; i++) {
            SemanticsProperties$IsPopup$1 locallyEncodedString = new SemanticsProperties$IsPopup$1(this, i);
            // Character.toChars writes at 2 * i, filling both slots with a surrogate pair for
            // supplementary code points and leaving the second slot as zero otherwise. It throws
            // IllegalArgumentException for an invalid code point.
            Character.toChars(locallyEncodedString.write().read(), this.emojiChars, i << 1);
            // A sequence length of zero or less aborts the whole build. Otherwise put receives the
            // last index, length minus one.
            if (locallyEncodedString.write().write() > 0) {
                this.root.put(locallyEncodedString, 0, locallyEncodedString.write().write() - 1);
            } else {
                throw new IllegalArgumentException("invalid metadata codepoint length");
            }
        }
    }

    public static MetadataRepo create(Typeface typeface, ByteBuffer byteBuffer) throws IOException {
        try {
            setLastMatrixRecalculationAnimationTime$ui_release.read("EmojiCompat.MetadataRepo.create");
            return new MetadataRepo(typeface, SemanticsPropertyKey$1.AudioAttributesCompatParcelizer(byteBuffer));
        } finally {
            setLastMatrixRecalculationAnimationTime$ui_release.IconCompatParcelizer();
        }
    }

    static final class Node {
        final SparseArray<Node> children;
        SemanticsProperties$IsPopup$1 leaf;

        private Node() {
            this(1);
        }

        Node(int initialCapacity) {
            this.children = new SparseArray<>(initialCapacity);
        }

        /**
         * Walks down from this node one level per index, from index to end inclusive, creating any
         * missing child keyed by that position's code point, and stores the entry as leaf on the
         * final node. For a sequence A B with index 0 and end 1, the leaf is set on root, then A,
         * then B. Inserting the same sequence again replaces the earlier leaf.
         */
        final void put(SemanticsProperties$IsPopup$1 locallyEncodedString, int index, int end) {
            Node node = this;
            while (true) {
                int codepoint = locallyEncodedString.write().IconCompatParcelizer(index);
                SparseArray<Node> sparseArray = node.children;
                Node node2 = sparseArray == null ? null : sparseArray.get(codepoint);
                if (node2 == null) {
                    node2 = new Node();
                    node.children.put(locallyEncodedString.write().IconCompatParcelizer(index), node2);
                }
                if (end > index) {
                    index++;
                    node = node2;
                } else {
                    node2.leaf = locallyEncodedString;
                    return;
                }
            }
        }
    }
}
