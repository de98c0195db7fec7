package o;

final class setRemoveDuration {
    final byte[] RemoteActionCompatParcelizer, write;

    /**
     * Stores both arrays by reference; later changes to them show through.
     */
    setRemoveDuration(byte[] first, byte[] second) {
        this.RemoteActionCompatParcelizer = first;
        this.write = second;
    }
}
