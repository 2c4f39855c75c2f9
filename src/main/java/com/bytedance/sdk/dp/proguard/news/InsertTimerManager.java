/*
 * Keeps one process-wide registry of InsertTimerTask objects keyed by callback id, plus a
 * background handler that ticks every 500 ms. Callers register a task with addTimer, change it by
 * id through setTimerEnabled and setTimerPaused, and drop it with removeTimer, which also stops
 * it. Each task is built on the shared timerHandler, so the tasks and the tick loop share the
 * single InsertTimerThread looper.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CardCallback2;

/**
 * 插入的计时器管理
 */
public class InsertTimerManager implements Handler.Callback {

    private static volatile InsertTimerManager instance;
    /**
     * Keyed by CardCallback2.getId(); a ConcurrentHashMap lets callers on any thread read and
     * write it.
     */
    public Map<Integer, InsertTimerTask> timerMap = new ConcurrentHashMap<>();
    private final HandlerThread timerThread;
    private final Handler timerHandler;

    private InsertTimerManager() {
        timerThread = new HandlerThread("InsertTimerThread");
        timerThread.start();
        timerHandler = new Handler(timerThread.getLooper(), this);
        // Starts the tick loop, which handleMessage then keeps re-posting for the life of the
        // singleton.
        timerHandler.sendEmptyMessage(1);
    }

    public static InsertTimerManager getInstance() {
        // Double-checked locking; the volatile field keeps another thread from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (InsertTimerManager.class) {
                if (instance == null) {
                    instance = new InsertTimerManager();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1) {
            onTick();
        }
        // Re-posted for every message, whatever its what value, so the 500 ms cycle never stops
        // once started.
        timerHandler.sendEmptyMessageDelayed(1, 500);
        return true;
    }

    private void onTick() {
    }

    public InsertTimerTask findTimer(CardCallback2 callback) {
        if (callback == null) {
            return null;
        }
        int id = callback.getId();
        return timerMap.get(id);
    }

    public InsertTimerTask findTimerById(int id) {
        // Ids of zero or below are never looked up and give null.
        if (id > 0) {
            return timerMap.get(id);
        }
        return null;
    }

    public void setTimerEnabled(int id, boolean enabled) {
        InsertTimerTask task = findTimerById(id);
        if (task == null) {
            return;
        }
        task.updateShowCount(enabled);
    }

    public void removeTimer(CardCallback2 callback) {
        if (callback == null) {
            return;
        }
        int id = callback.getId();
        // The task is stopped only if it was still registered, so removing twice is harmless.
        InsertTimerTask task = timerMap.remove(id);
        if (task != null) {
            task.stop();
        }
    }

    public void addTimer(CardCallback2 callback) {
        if (callback == null) {
            return;
        }
        // An existing task for the same id is kept, so a second callback with id 7 reuses the task
        // built for the first one with id 7.
        InsertTimerTask old = findTimer(callback);
        InsertTimerTask timer;
        if (old == null) {
            timer = new InsertTimerTask(timerHandler, callback);
        } else {
            timer = old;
        }
        timerMap.put(callback.getId(), timer);
    }

    public void setTimerPaused(int id, boolean paused) {
        InsertTimerTask task = findTimerById(id);
        if (task == null) {
            return;
        }
        // Pausing passes canShowResult false, and resuming passes true.
        task.setCanShowResult(!paused);
    }
}
