package o;

public final class unregisterAdapterDataObserver extends onDetachedFromRecyclerView {

    public unregisterAdapterDataObserver() {
    }

    @Override
    public final void write(onViewDetachedFromWindow c) {
        StringBuilder buffer = new StringBuilder();
        while (c.AudioAttributesImplApi26Parcelizer < c.read.length() - c.AudioAttributesImplBaseParcelizer) {
            char curChar = c.read.charAt(c.AudioAttributesImplApi26Parcelizer);
            c.AudioAttributesImplApi26Parcelizer++;
            AudioAttributesCompatParcelizer(curChar, buffer);
            if (buffer.length() % 3 == 0) {
                AudioAttributesCompatParcelizer(c, buffer);
                int lastCharSize = MediaBrowserCompat$CustomActionResultReceiver.AudioAttributesCompatParcelizer(c.read, c.AudioAttributesImplApi26Parcelizer, 3);
                if (lastCharSize != 3) {
                    // Unlatch and return to ASCII, which latches to the new mode itself.
                    c.AudioAttributesCompatParcelizer.append('\u00fe');
                    c.IconCompatParcelizer = 0;
                    break;
                }
            }
        }
        RemoteActionCompatParcelizer(c, buffer);
    }

    @Override
    final int AudioAttributesCompatParcelizer(char c, StringBuilder sb) {
        if (c == 13) {
            sb.append('\0');
            return 1;
        }
        if (c == 42) {
            sb.append('\u0001');
            return 1;
        }
        if (c == 62) {
            sb.append('\u0002');
            return 1;
        }
        if (c == 32) {
            sb.append('\u0003');
            return 1;
        }
        if (c >= 48 && c <= 57) {
            sb.append((char) (c - 48 + 4));
            return 1;
        }
        if (c >= 65 && c <= 90) {
            sb.append((char) (c - 65 + 14));
            return 1;
        }
        MediaBrowserCompat$CustomActionResultReceiver.read(c);
        return 1;
    }

    @Override
    final void RemoteActionCompatParcelizer(onViewDetachedFromWindow c, StringBuilder remaining) {
        c.IconCompatParcelizer(c.AudioAttributesCompatParcelizer.length());
        int length = c.MediaBrowserCompat$CustomActionResultReceiver.write;
        int pos = c.AudioAttributesCompatParcelizer.length();
        switch (remaining.length()) {
            case 2:
                c.AudioAttributesCompatParcelizer.append('\u00fe');
                c.AudioAttributesImplApi26Parcelizer -= 2;
                c.IconCompatParcelizer = 0;
                break;
            case 1:
                c.AudioAttributesImplApi26Parcelizer--;
                if ((length - pos) > 1) {
                    c.AudioAttributesCompatParcelizer.append('\u00fe');
                }
                c.IconCompatParcelizer = 0;
                break;
            default:
                return;
        }
    }

    @Override
    public final int AudioAttributesCompatParcelizer() {
        return 3;
    }
}
