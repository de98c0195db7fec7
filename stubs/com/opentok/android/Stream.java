// Stand-in for OpenTok's Stream (com.opentok.android, not served): one participant's media.
package com.opentok.android;

public class Stream {
    public enum StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen }

    public static class Connection {
        private final String data;
        Connection(String data) { this.data = data; }
        public String getData() { return data; }
    }

    private final String streamId;
    private final PublisherKit source;
    private final StreamVideoType streamVideoType;
    private final Connection connection;

    Stream(String streamId, PublisherKit source, StreamVideoType type, String connectionData) {
        this.streamId = streamId;
        this.source = source;
        this.streamVideoType = type;
        this.connection = new Connection(connectionData);
    }

    public String getStreamId() { return streamId; }

    public StreamVideoType getStreamVideoType() { return streamVideoType; }

    public Connection getConnection() { return connection; }

    public boolean hasAudio() { return source.getPublishAudio(); }

    public boolean hasVideo() { return source.getPublishVideo(); }
}
