/*
 * Holds a callback and, in two of its runnables, a name, keeping both in public final fields. The
 * run methods read neither field; each builds an empty list and discards it. The nested write
 * class holds int constants with the values 0 through 11 beside a twelve-entry int array.
 */
package o;

import java.util.ArrayList;
import java.util.Collections;

public final class onNestedPreScroll implements Runnable {
    public final androidx.profileinstaller.ProfileInstallerInitializer.read read;
    public final String IconCompatParcelizer;

    public static final class write {
        /**
         * Four of the constants are set in the static block below rather than inline; with the
         * eight inline ones, they cover 0 through 11 with no gaps or repeats.
         */
        public static final int RemoteActionCompatParcelizer;
        public static final int write;
        public static final int MediaBrowserCompat$MediaItem;
        public static final int RatingCompat;
        /**
         * Twelve entries; the int constants in this class take the values 0 through 11, one for
         * each position.
         */
        public static final int[] read = {16842948, 16842987, 16842993, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969169, 2130969812, 2130969900, 2130969912};
        public static final int AudioAttributesCompatParcelizer = 2;
        public static final int IconCompatParcelizer = 3;
        public static final int AudioAttributesImplApi26Parcelizer = 4;
        public static final int AudioAttributesImplBaseParcelizer = 5;
        public static final int MediaBrowserCompat$CustomActionResultReceiver = 6;
        public static final int AudioAttributesImplApi21Parcelizer = 7;
        public static final int MediaBrowserCompat$ItemReceiver = 8;
        public static final int MediaBrowserCompat$SearchResultReceiver = 9;

        static {
            RemoteActionCompatParcelizer = 0;
            write = 1;
            MediaBrowserCompat$MediaItem = 10;
            RatingCompat = 11;
        }
    }

    /**
     * Pairs a callback with a name; run calls Collections.emptyList, drops the result and touches
     * neither field.
     */
    public static final class IconCompatParcelizer implements Runnable {
        public final androidx.profileinstaller.ProfileInstallerInitializer.read read;
        public final String write;

        /**
         * Both arguments are stored as given, with no null checks.
         */
        public IconCompatParcelizer(androidx.profileinstaller.ProfileInstallerInitializer.read callback, String name) {
            this.read = callback;
            this.write = name;
        }

        @Override
        public final void run() {
            Collections.emptyList();
        }
    }

    /**
     * Like IconCompatParcelizer but with no name; its run likewise ignores the stored callback.
     */
    public static final class RemoteActionCompatParcelizer implements Runnable {
        public final androidx.profileinstaller.ProfileInstallerInitializer.read write;

        public RemoteActionCompatParcelizer(androidx.profileinstaller.ProfileInstallerInitializer.read callback) {
            this.write = callback;
        }

        @Override
        public final void run() {
            Collections.emptyList();
        }
    }

    /**
     * Same shape as RemoteActionCompatParcelizer, storing only the callback and ignoring it in
     * run.
     */
    public static final class AudioAttributesCompatParcelizer implements Runnable {
        public final androidx.profileinstaller.ProfileInstallerInitializer.read read;

        public AudioAttributesCompatParcelizer(androidx.profileinstaller.ProfileInstallerInitializer.read callback) {
            this.read = callback;
        }

        @Override
        public final void run() {
            Collections.emptyList();
        }
    }

    /**
     * Callback and name are kept exactly as passed, including null.
     */
    public onNestedPreScroll(androidx.profileinstaller.ProfileInstallerInitializer.read callback, String name) {
        this.read = callback;
        this.IconCompatParcelizer = name;
    }

    // Only holds its arguments; running it has no observable effect.
    @Override
    public final void run() {
        new ArrayList<>(0);
    }
}
