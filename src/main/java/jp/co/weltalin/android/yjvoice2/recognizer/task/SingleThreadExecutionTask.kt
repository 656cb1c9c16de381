/*
 * Pairs a task's TaskHandle, whose mutable state starts at New and may hold any State value, with
 * a Callback interface. execute receives the handle and returns a Boolean. The error, cancel and
 * finish notifications also receive the handle, while pause and resume take no arguments.
 */
package jp.co.weltalin.android.yjvoice2.recognizer.task

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class SingleThreadExecutionTask (
  executorService: ExecutorService
) {

    val taskHandle = TaskHandle()

    internal companion object {
        private val DEFAULT_VALUE = 0

        init {
            Executors.newSingleThreadExecutor()
        }
    }

    /** タスクの実行と状態変化の通知を受け取る */
    interface Callback {
        fun execute(task: TaskHandle): Boolean

        fun onError(task: TaskHandle, error: Throwable)

        fun onCancel(task: TaskHandle)

        fun onFinish(task: TaskHandle)

        fun onPause()

        fun onResume()
    }

    enum class State {
        New,
        Running,
        Canceled,
        Paused,
        Stopped,
        Finished
    }

    class TaskHandle {
        var state: State = State.New
    }
}
