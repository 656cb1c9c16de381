/*
 * Sends one JSON object first to java.util.Observable observers, then to each CustomLogObserver in
 * listeners.
 */
package jp.co.weltalin.android.customlog;

import java.util.Iterator;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * オブザーバーの配列です。
 */
public final class ObserverHub extends Observable {

    /**
     * レシーバーリストです。
     */
    public final CopyOnWriteArrayList<CustomLogObserver> listeners = new CopyOnWriteArrayList<CustomLogObserver>();

    /**
     * リスナーとオブザーバーに変更を通知します。
     * @param obj 通知したい情報
     */
    public final void dispatch(JSONObject obj) {
        Iterator<CustomLogObserver> it;
        if (countObservers() > 0) {
            // Observable only notifies after setChanged, which is set only when observers exist.
            setChanged();
            notifyObservers(obj);
        }
        for (it = listeners.iterator(); it.hasNext();) {
            try {
                // A Throwable from one listener is swallowed so later listeners still run. The
                // copy-on-write list iterates over a snapshot while others add or remove.
                it.next().update(obj);
            } catch (Throwable e) {
            }
        }
    }
}
