/*
 * Splits text into chunks and records in offsets the line number each chunk starts on, so offsets
 * always matches lines in size; null text throws.
 */
package o;

import java.util.LinkedList;
import java.util.List;

public final class ChunkedText {

  private int chunkSize = 20000;
  private int firstChunkSize = 50000;
  List<String> lines;
  int[] offsets;

  public ChunkedText(String text) {
    if (text != null) {
      lines = new LinkedList<>();
      splitLines(lines, text);
      offsets = new int[lines.size()];
      computeOffsets();
      return;
    }
    throw new RuntimeException("text is Null");
  }

  private void splitLines(List<String> dst, String text) {
    int start = 0;
    int n = text.length();
    int end;
    while (start < n) {
      // The first chunk aims for 50000 chars and later ones for 20000; the cut then moves to the
      // first newline at or after that point, or to the end if there is none, and start skips past
      // that newline.
      end = Math.min(start + (start == 0 ? firstChunkSize : chunkSize), text.length());
      int endWithNewLine = text.indexOf("\n", end);
      if (endWithNewLine > end) {
        end = endWithNewLine;
      } else if (endWithNewLine < 0) {
        end = n;
      }
      if (end > text.length()) {
        end = text.length();
      }
      dst.add(text.substring(start, end));
      start = end + 1;
    }
    // Empty text still yields one empty chunk, which keeps offsets[0] valid.
    if (n == 0) {
      dst.add("");
    }
  }

  private void computeOffsets() {
    offsets[0] = 0;
    for (int i = 1; i < lines.size(); ++i) {
      String lastLine = lines.get(i - 1);
      int lastLineLengthWithTrailsChars = lastLine.length();
      int lastLineLengthWithoutTrailsChars = lastLine.replace("\n", "").length();
      int lastLineDelta = lastLineLengthWithTrailsChars - lastLineLengthWithoutTrailsChars;
      // Adds the newlines inside the previous chunk plus the one dropped at its cut, so a first
      // chunk holding 3 newlines gives offsets[1] = 4.
      offsets[i] = offsets[i - 1] + (lastLineDelta + 1);
    }
  }

}
