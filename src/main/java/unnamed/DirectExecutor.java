/*
 * Runs each task at once on the calling thread; getClass() makes a null task fail with
 * NullPointerException.
 */
package unnamed;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
	INSTANCE;

	DirectExecutor() {
	}

	@Override
	public void execute(Runnable r) {
		r.getClass();
		r.run();
	}

	@Override
	public String toString() {
		return "DirectExecutor";
	}
}
