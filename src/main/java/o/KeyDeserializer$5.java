/*
 * Database open-helper subclass whose four database callbacks each forward to the
 * RemoteActionCompatParcelizer object held by the supplied owner configuration, passing the
 * database and any version numbers through unchanged.
 */
package o;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

final class KeyDeserializer$5 extends deserializeKey {

    private access$200.IconCompatParcelizer owner;

    KeyDeserializer$5(Context context, String name, SQLiteDatabase.RemoteActionCompatParcelizer factory, int version, MediaSessionCompat$ResultReceiverWrapper.IconCompatParcelizer hook, access$200.IconCompatParcelizer owner) {
        super(context, name, factory, version, hook);
        this.owner = owner;
    }

    @Override
    public final void write(SQLiteDatabase database) {
        this.owner.RemoteActionCompatParcelizer.IconCompatParcelizer(database);
    }

    @Override
    public final void AudioAttributesCompatParcelizer(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The forwarded names differ from the overridden ones: this two-version callback calls
        // IconCompatParcelizer on the target, while the IconCompatParcelizer override below calls
        // read.
        this.owner.RemoteActionCompatParcelizer.IconCompatParcelizer(database, oldVersion, newVersion);
    }

    @Override
    public final void IconCompatParcelizer(SQLiteDatabase database, int oldVersion, int newVersion) {
        this.owner.RemoteActionCompatParcelizer.read(database, oldVersion, newVersion);
    }

    @Override
    public final void AudioAttributesCompatParcelizer(SQLiteDatabase database) {
        this.owner.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer(database);
    }
}
