/*
 * Adapts a buffered input stream to the ijkplayer media data source interface. The stream is
 * stored by the constructor but never read, and close leaves it untouched.
 */
package app.media.player.net;

import java.io.BufferedInputStream;
import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class StreamMediaDataSource implements IMediaDataSource {
    private BufferedInputStream bis;

    public StreamMediaDataSource(BufferedInputStream bis) {
        this.bis = bis;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Reports zero bytes read for any position and size, leaving the buffer unchanged.
        return 0;
    }

    @Override
    public long getSize() throws IOException {
        return 0;
    }

    @Override
    public void close() throws IOException {

    }
}
