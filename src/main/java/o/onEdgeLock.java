/*
 * Wraps another access$200 delegate so that the objects it hands out carry a fixed configuration
 * and executor. The write(), read(boolean) and close() calls pass straight to the delegate. The
 * two dismissInternal getters wrap whatever the delegate returns, together with the stored
 * configuration and executor. AudioAttributesCompatParcelizer() exposes the unwrapped delegate.
 */
package o;

import androidx.room.RoomDatabase;

import java.util.concurrent.Executor;

public final class onEdgeLock implements access$200, AbsSavedState {
    private final access$200 delegate;
    private final RoomDatabase.RemoteActionCompatParcelizer configuration;
    private final Executor executor;

    @Override
    public final String write() {
        return this.delegate.write();
    }

    public onEdgeLock(access$200 databaseDelegate, RoomDatabase.RemoteActionCompatParcelizer remoteActionCompatParcelizer, Executor executor) {
        this.delegate = databaseDelegate;
        this.configuration = remoteActionCompatParcelizer;
        this.executor = executor;
    }

    @Override
    public final void read(boolean z) {
        this.delegate.read(z);
    }

    @Override
    public final dismissInternal RemoteActionCompatParcelizer() {
        // Builds a fresh wrapper on every call, so two calls give two distinct objects around the
        // delegate's results.
        return new androidx.profileinstaller.ProfileInstallerInitializer.read(this.delegate.RemoteActionCompatParcelizer(), this.configuration, this.executor);
    }

    @Override
    public final dismissInternal read() {
        return new androidx.profileinstaller.ProfileInstallerInitializer.read(this.delegate.read(), this.configuration, this.executor);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final access$200 AudioAttributesCompatParcelizer() {
        return this.delegate;
    }
}
