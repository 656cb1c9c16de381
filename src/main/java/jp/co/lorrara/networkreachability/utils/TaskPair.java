/*
 * Holds one CellData and one SignalData together in final fields set once by the constructor;
 * either may be null.
 */
package jp.co.lorrara.networkreachability.utils;

import jp.co.lorrara.networkreachability.task.CellData;
import jp.co.lorrara.networkreachability.task.SignalData;

public final class TaskPair {
    public final CellData firstTask;
    public final SignalData secondTask;

    public TaskPair(CellData task1, SignalData task2) {
        this.firstTask = task1;
        this.secondTask = task2;
    }
}
