/*
 * Base for runnable tasks that carry a volatile released flag, readable across threads; by default
 * releaseResource only logs the class name.
 */
package jp.co.lorrara.networkreachability.task;

import jp.co.lorrara.networkreachability.utils.Logger2;

/**
 * タスクの開放機能を持つ型をまとめた抽象クラス.
 */
public abstract class ReleasableTask implements Runnable {

    public volatile boolean released = false;

    public final boolean isReleased() {
        return released;
    }

    public void releaseResource() {
        Logger2.logMessage(getClass().getSimpleName(), "releaseResource");
    }
}
