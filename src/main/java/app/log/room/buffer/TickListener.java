/*
 * Receives a long time value each time onTick is called.
 */
package app.log.room.buffer;

/**
 * Single-method callback; the meaning and unit of time are not fixed here.
 */
public interface TickListener {

    void onTick(long time);

}
