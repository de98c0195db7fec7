/*
 * Singleton filename filter that passes only the bare name to pullGlows.access$6000, ignoring the
 * directory argument.
 */
package o;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter
        implements FilenameFilter
{
    public static final FileNameFilter INSTANCE = new FileNameFilter();

    private FileNameFilter()
    {
    }

    @Override
    public final boolean accept(File file, String s)
    {
        return pullGlows.access$6000(s);
    }
}
