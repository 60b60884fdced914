/*
 * Supplies queued LogItem entries and a way to empty them.
 */
package app.log.room.buffer;

import java.util.Queue;

/**
 * Source of a queue of LogItem items, plus a clear operation.
 */
public interface LogQueueSource {

    Queue<LogItem> resolve();

    void clear();
}
