/*
 * Holds one byte read from a buffer as an index from 0 to 255. Equality, hashing and printing all
 * rest on that value alone.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Descriptor holding a profile level indication index.
 */
@detachAndScrapView(IconCompatParcelizer = 20)
public class ProfileLevelIndicationDescriptor extends isMeasurementUpToDate {

    private int profileLevelIndicationIndex;

    @Override
    public final void AudioAttributesCompatParcelizer(ByteBuffer bb) throws IOException {
        // Read one byte as an unsigned value.
        int value = bb.get();
        // ByteBuffer.get returns a signed byte, so negatives are shifted up by 256. For example,
        // the byte 0xF0 reads as -16 and is stored as 240.
        profileLevelIndicationIndex = value < 0 ? value + 256 : value;
    }

    @Override
    public String toString() {
        // The index is printed in unpadded hex, so 240 shows as f0 and 5 as 5.
        return "ProfileLevelIndicationDescriptor" +
                "{profileLevelIndicationIndex=" + Integer.toHexString(profileLevelIndicationIndex) + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileLevelIndicationDescriptor that = (ProfileLevelIndicationDescriptor) o;

        return profileLevelIndicationIndex == that.profileLevelIndicationIndex;

    }

    @Override
    public int hashCode() {
        return profileLevelIndicationIndex;
    }
}
