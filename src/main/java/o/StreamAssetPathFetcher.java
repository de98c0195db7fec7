/*
 * Supplies asset streams to Glide: getDataClass declares InputStream as the data type, and close
 * releases the stream that loadResource opened.
 */
package o;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class for acquiring {@link InputStream}'s for an asset resource.
 */
public final class StreamAssetPathFetcher extends AssetPathFetcher<InputStream> {

    public StreamAssetPathFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    /**
     * Closes what the opening method below returned.
     */
    @Override
    protected final void close(InputStream b) throws IOException {
        b.close();
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    protected final InputStream loadResource(AssetManager assetManager, String assetPath) throws IOException {
        // AssetManager.open throws IOException when the path names no asset, and the exception is
        // passed on to the caller.
        return assetManager.open(assetPath);
    }
}
