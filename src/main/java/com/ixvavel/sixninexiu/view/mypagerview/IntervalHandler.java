/*
 * Runs a repeating timer on a Handler that subclasses drive through onTick. setRunning(true)
 * queues a TIMER_WHAT message after delay milliseconds. Each delivered message calls onTick and
 * queues the next while running is true. setRunning(false) removes any pending tick.
 */
package com.ixvavel.sixninexiu.view.mypagerview;

import android.os.Handler;
import android.os.Message;

public abstract  class IntervalHandler extends Handler {
    public static final int TIMER_WHAT = 1000;
    private boolean running = false;

    public long delay = 3000;

    private Message message = createMessage();


    /**
     * The delay is in milliseconds, as used by sendMessageDelayed.
     */
    public IntervalHandler(int delay) {
        this.delay = delay;

    }

    private void scheduleNext() {
        try {
            // Clearing any pending tick first keeps only one tick queued at a time.
            removeMessages(TIMER_WHAT);
        } catch (Exception e) {
        }
        message = createMessage();
        sendMessageDelayed(message, delay);
    }

    public void setRunning(boolean running) {
        this.running = running;
        if (running) {
            scheduleNext();
        } else {
            try {
                removeMessages(TIMER_WHAT);
            } catch (Exception e) {

            }
        }
    }

    public long getDelay() {
        return delay;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void handleMessage(Message msg) {
        msg.what = TIMER_WHAT;
        // A tick delivered while stopped neither calls onTick nor queues another, which ends the
        // loop.
        if (running) {
            onTick();
            scheduleNext();
        }

        super.handleMessage(msg);
    }


    public Message createMessage() {
        Message msg = new Message();
        msg.what = TIMER_WHAT;
        return msg;
    }

    public abstract void onTick();

    /**
     * A new delay applies only from the next scheduled tick.
     */
    public void setDelay(long delay) {
        this.delay = delay;
    }
}
