package o;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class for acquiring {@link InputStream}'s for an asset resource.
 */
public final class setRowOrderPreserved extends setListShownNoAnimation {

    public setRowOrderPreserved(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    /**
     * Closes what the opening method below returned; the cast relies on that.
     */
    @Override
    protected final void RemoteActionCompatParcelizer(Object b) throws IOException {
        ((InputStream) b).close();
    }

    @Override
    public final Class<InputStream> read() {
        return InputStream.class;
    }

    @Override
    protected final Object RemoteActionCompatParcelizer(AssetManager assetManager, String assetPath) throws IOException {
        return assetManager.open(assetPath);
    }
}
