/*
 * Drives one shared frame loop for animation hosts. scheduleFrame starts the loop at most once,
 * going through the main looper when called from another thread. FrameHandler then calls
 * doAnimationFrame each frame, which turns the frame time into a capped, averaged step with
 * computeDelta and adds it to a running total. Every registered active host whose animation is
 * ready then gets that frame. After each frame endAnimation checks the hosts, and once none is
 * unfinished it clears running, total and startTime and drops the frame callback.
 */
package app.anim.engine.host;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.anim.host.AnimationHost;
import app.anim.engine.FrameScheduler;
import app.anim.engine.callback.HostCallback;
import app.anim.engine.debug.DebugTrace;
import app.anim.engine.event.StateListener;
import app.anim.engine.frame.FrameHandler;
import app.anim.engine.listener.AnimListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class AnimRunner implements FrameHandler.FrameCallback {

    /**
     * Only message 0 is handled here; it reaches runFrame on the main looper and is what
     * scheduleFrame sends from other threads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                runFrame();
            } else {
                super.handleMessage(msg);
            }
        }

    };

    /**
     * Sum of all frame steps since the loop last started; endAnimation zeroes it, and it serves as
     * the timestamp handed to hosts.
     */
    public AtomicLong total = new AtomicLong();
    /**
     * Time of the previous frame as passed to computeDelta; 0 means no frame has been seen since
     * the last start.
     */
    public long startTime;

    /**
     * Guards against starting the loop twice; updateFrame sets it and only endAnimation clears it
     * in this class.
     */
    public boolean running;

    /**
     * 存储帧的间隔值
     */
    public long[] samples = {0, 0, 0, 0, 0};

    /**
     * Counts every sample written and is not reset by endAnimation; modulo 5 it picks the next
     * slot in samples.
     */
    public int sampleCount = 0;

    /**
     * 实际帧率
     */
    public float frameRate;

    /**
     * Nothing in this class adds to this list, so a host must be added before the frame that
     * should see it.
     */
    public List<AnimationHost> hosts = new ArrayList<>();

    /**
     * The nested holder creates the single instance on first use of getInstance.
     */
    public static class Holder {
        public static final AnimRunner INSTANCE = new AnimRunner();
    }

    public static AnimRunner getInstance() {
        return Holder.INSTANCE;
    }

    public static void runFrame() {
        updateFrame();
    }

    /**
     * Both paths in this class reach it on the main thread. frameRate is read once per start, so a
     * rate change takes effect only at the next start.
     */
    public static void updateFrame() {
        AnimRunner runner = getInstance();
        // Checked again here because a queued message can arrive after the loop has already
        // started.
        if (runner.running) {
            return;
        }
        if (DebugTrace.isStarted()) {
            DebugTrace.log("AnimRunner.start");
        }
        runner.frameRate = FrameScheduler.getFrameRate();
        runner.running = true;
        FrameHandler.getInstance().postFrame(runner, 0L);
    }

    /**
     * Starts the host's own HostAnimation with the given duration and a HostStartTask built from
     * the listeners and callback, then returns that same animation.
     */
    public static HostAnimation addHostAnimation(AnimationHost host, long duration, AnimListener listener, AnimListener phase, HostCallback callback) {
        HostAnimation ev = host.getAnimation();
        ev.start(duration, new HostStartTask(host, listener, phase, callback));
        return ev;
    }

    /**
     * The running check here avoids sending a message while the loop is already on; updateFrame
     * checks again.
     */
    public final void scheduleFrame() {
        if (running) {
            return;
        }
        // Frames are started only on the main thread; other threads send message 0, which
        // mainHandler turns into runFrame.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateFrame();
        } else {
            mainHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 当机一帧耗时
     */
    public volatile long interval = 16;


    /**
     * Returns the step for this frame and adds it to total. Example at frameRate 1: a first frame
     * at 100 records a gap of 0, so the step falls back to 16; a next frame at 116 records 16,
     * which averages to 16. total then reads 16 and 32.
     */
    public final long computeDelta(long elapsed) {
        long last = 0;

        if (startTime == 0) {
            startTime = elapsed;
        } else {
            last = elapsed - startTime;
            startTime = elapsed;
        }

        // Keeps the last five gaps as a ring; the first frame after a reset records a gap of 0.
        int j = sampleCount % 5;

        samples[j] = last;
        sampleCount += 1;


        interval = computeInterval(last);

        total.addAndGet(interval);

        return interval;
    }



    /**
     * Defers notifyHost on the host's animation to a Runnable given to host.post instead of
     * calling it now.
     */
    public void postSample(final AnimationHost host, final StateListener... listeners) {
        host.post(new Runnable() {
            @Override
            public void run() {
                host.getAnimation().notifyHost(listeners);
            }
        });
    }

    /**
     * Goes through host.execute rather than post. The Runnable starts the host animation and then
     * makes sure the frame loop is running.
     */
    public void postHostFrame(final AnimationHost host, final AnimListener listener, final AnimListener listener1, final HostCallback callback) {
        host.execute(new Runnable() {
            @Override
            public void run() {
                // The animation starts at the current running total, so it lines up with frames
                // already counted.
                addHostAnimation(host, getTotal(AnimRunner.this).get(), listener, listener1, callback);
                scheduleUpdate(AnimRunner.this);
            }
        });
    }

    /**
     * Static accessor called from the Runnable in postHostFrame.
     */
    public static void scheduleUpdate(AnimRunner run) {
        run.scheduleFrame();
    }

    public static AtomicLong getTotal(AnimRunner run) {
        return run.total;
    }

    /**
     * Returns endAnimation's result, which is true once it has stopped the loop after this frame.
     */
    @Override
    public boolean doAnimationFrame(long elapsed) {
        long delta = computeDelta(elapsed);
        // Read after computeDelta, so the timestamp already includes this frame's interval.
        long timestamp = total.get();
        // FrameScheduler sees the whole host list before any host handles the frame.
        FrameScheduler.postFrame(hosts);
        for (AnimationHost host : hosts) {
            if (host.isActive()) {
                HostAnimation ev = host.getAnimation();
                if (ev.isReady()) {
                    host.onFrame(timestamp, delta);
                }
            }
            // Runs for inactive hosts too, so pending work is still handed to FrameScheduler.
            updateHost(host);
        }
        return endAnimation();
    }

    /**
     * Advances the host's animation with the two values, marks the host done if the animation
     * finished, then may hand it to FrameScheduler through updateHost.
     */
    public void notifyHostDone(AnimationHost host, long l, long l1) {
        HostAnimation ev = host.getAnimation();
        addSample(ev, l, l1);
        host.setDone(ev.isFinished());
        updateHost(host);
    }

    /**
     * Extra samples go straight to advance; passing none gives an empty array.
     */
    public final void addSample(HostAnimation ev, long sum1, long sum2, long... samples) {
        ev.advance(sum1, sum2, samples);
    }

    /**
     * Like postSample, this only posts. The animation's reset with the listeners runs later, when
     * the host runs the Runnable.
     */
    public void reset(final AnimationHost host, final StateListener... listeners) {
        host.post(new Runnable() {
            @Override
            public void run() {
                host.getAnimation().reset(listeners);
            }
        });
    }

    public long getElapsedTotal() {
        return total.get();
    }

    /**
     * Example at frameRate 1 after a pause: samples {16, 16, 16, 16, 250} average (64 + 250) / 5 =
     * 62, which the cap turns into 16.
     */
    public final long computeInterval(long last) {
        long interval = averageSamples(samples);

        if (interval <= 0) {
            interval = last;
        }

        // Caps the step at 16 so one long pause cannot jump animations far ahead; a zero average
        // also falls back to 16.
        if (interval == 0 || interval > 16) {
            interval = 16;
        }

        // Example: samples {16, 17, 0, 0, 0} average to 16, since zeros add nothing to the sum and
        // are not counted; at frameRate 2 the result is ceil(16 / 2.0) = 8.
        interval = (long) Math.ceil(interval / frameRate);
        return interval;
    }

    /**
     * Returns true while the host's animation is not finished; hasHostsFinished counts on exactly
     * that.
     */
    public final boolean isHostDone(AnimationHost host) {
        HostAnimation ev = host.getAnimation();
        return !ev.isFinished();
    }

    /**
     * With an empty list the result is false, so endAnimation stops the loop.
     */
    public final boolean hasHostsFinished() {
        //判定event是否结束还是只比较一个即可
        boolean result = false;
        for (AnimationHost host : hosts) {
            // True while a host's animation is not finished, so one running host keeps the loop
            // alive.
            if (isHostDone(host)) {
                result = true;
                break;
            }
        }
        // Hosts are cleared on every check, so each frame sees only hosts registered since the
        // previous one.
        hosts.clear();
        return result;
    }

    /**
     * Hands a host to FrameScheduler only when it reports pending work for 1L and its animation is
     * either not ready or already finished. Ready, unfinished animations are left to onFrame.
     */
    public final void updateHost(AnimationHost host) {
        HostAnimation ev = host.getAnimation();
        if (host.hasPending(1L)) {
            if (!ev.isReady() || ev.isFinished()) {
                FrameScheduler.postHost(new AnimationHost[]{host});
            }
        }
    }


    /**
     * Integer division truncates, so {17, 18, 0, 0, 0} averages to 17.
     */
    public final long averageSamples(long[] samples) {
        long sum = 0;
        int count = 0;
        for (long sample : samples) {
            sum += sample;
            if (sample > 0) {
                count += 1;
            }
        }

        // Zero when no sample is positive, which makes computeInterval use the latest gap.
        return count > 0 ? sum / count : 0;
    }


    /**
     * Runs after each frame. When no registered host is still unfinished it stops the loop, so the
     * next scheduleFrame starts again from total 0.
     */
    public final boolean endAnimation() {
        if (!hasHostsFinished()) {
            if (DebugTrace.isStarted()) {
                DebugTrace.log("AnimRunner.endAnimation");
            }
            // Resetting startTime to 0 makes the next computeDelta treat its frame as the first
            // one.
            running = false;
            total.set(0);
            startTime = 0;

            // Takes this runner off FrameHandler, so frames stop until updateFrame posts it again.
            FrameHandler.getInstance().removeCallbacks(this);
            return true;
        }
        return false;
    }

}
