/*
 * Database facade that owns one open-helper built from a configuration, plus the passphrase used
 * to open it. Opening goes through the helper with the passphrase and may afterwards zero the
 * passphrase bytes; a later failed open with an all-zero passphrase is reported as reuse after
 * clearing. Write-ahead logging changes and closing both lock on the helper, so they run one at a
 * time.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public final class KeyDeserializer implements access$200 {
    private deserializeKey holder;
    private byte[] passphrase;
    private final boolean clearPassphrase;

    KeyDeserializer(access$200.IconCompatParcelizer configuration, byte[] passphrase, MediaSessionCompat$ResultReceiverWrapper.IconCompatParcelizer hook, boolean clearPassphrase) {
        // SQLiteDatabase.write is called with the configuration's context before the helper is
        // built, and the helper gets a null cursor factory.
        SQLiteDatabase.write(configuration.read);
        this.passphrase = passphrase;
        this.clearPassphrase = clearPassphrase;
        this.holder = new KeyDeserializer$5(configuration.read, configuration.write, null, configuration.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer, hook, configuration);
    }

    @Override
    public final String write() {
        return this.holder.IconCompatParcelizer;
    }

    @Override
    public final void read(boolean enabled) {
        deserializeKey openHelper = this.holder;
        synchronized (openHelper) {
            // Asking for the state already recorded does nothing, even if a different pending
            // value was stored in AudioAttributesCompatParcelizer.
            if (openHelper.RemoteActionCompatParcelizer != enabled) {
                SQLiteDatabase database = openHelper.write;
                // only switch the journal mode on an open, writable database; otherwise remember it for later
                if (database != null && database.mNativeHandle != 0L
                        && (database.AudioAttributesCompatParcelizer & 1) != 1) {
                    if (enabled) {
                        database.MediaMetadataCompat();
                    } else {
                        if (database.read.getHoldCount() > 0) {
                            throw new IllegalStateException("Write Ahead Logging cannot be disabled while in a transaction");
                        }
                        database.IconCompatParcelizer("PRAGMA journal_mode = DELETE;");
                    }
                    openHelper.RemoteActionCompatParcelizer = enabled;
                } else {
                    openHelper.AudioAttributesCompatParcelizer = enabled;
                }
            }
        }
    }

    @Override
    public final dismissInternal RemoteActionCompatParcelizer() {
        SQLiteDatabase database;
        try {
            database = this.holder.RemoteActionCompatParcelizer(this.passphrase);
        } catch (SQLiteException e) {
            // byteArrayFull is true for a non-null array of zeros, which is what the clearing step
            // below leaves behind. A zero-length array also counts, so an empty passphrase that
            // fails to open gets the same message.
            if (byteArrayFull(this.passphrase)) {
                throw new IllegalStateException("The passphrase appears to be cleared. This happens by" + "default the first time you use the factory to open a database, so we can remove the" + "cleartext passphrase from memory. If you close the database yourself, please use a" + "fresh SupportFactory to reopen it. If something else (e.g., Room) closed the" + "database, and you cannot control that, use SupportFactory boolean constructor option " +
                        "to opt out of the automatic password clearing step. See the project README for " +
                        "more information.", e);
            }

            // Any other failure, including one with a null passphrase, is rethrown unchanged.
            throw e;
        }

        // Zeroing happens only after a successful open, so a failed attempt leaves the passphrase
        // intact for a retry. Once it is cleared, later opens from this instance pass the zeroed
        // bytes.
        if (this.clearPassphrase && this.passphrase != null) {
            for (int i = 0; i < this.passphrase.length; ++i) {
                this.passphrase[i] = 0;
            }
        }

        return database;
    }

    @Override
    public final dismissInternal read() {
        // Both accessors open through the same path, so either one can trigger the passphrase
        // clearing.
        return this.RemoteActionCompatParcelizer();
    }

    @Override
    public final void close() {
        deserializeKey openHelper = this.holder;
        synchronized (openHelper) {
            // Closing is refused while the helper's read flag is set.
            if (openHelper.read) {
                throw new IllegalStateException("Closed during initialization");
            }
            SQLiteDatabase database = openHelper.write;
            // Only a database with an open native handle is closed and cleared, so a null or
            // already-closed database makes close a no-op.
            if (database != null && database.mNativeHandle != 0L) {
                openHelper.write.close();
                openHelper.write = null;
            }
        }
    }

    // true when the array is non-null and holds only zero bytes
    private static boolean byteArrayFull(byte[] bytes) {
        if (bytes == null) {
            return false;
        } else {
            int length = bytes.length;

            for (int i = 0; i < length; ++i) {
                byte b = bytes[i];
                if (b != 0) {
                    return false;
                }
            }

            return true;
        }
    }
}
