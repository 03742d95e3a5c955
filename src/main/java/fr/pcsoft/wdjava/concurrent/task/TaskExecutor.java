/*
 * Runs AsyncTasks on the shared thread-pool executor, so several tasks can run at the same time
 * instead of one after another.
 */
package fr.pcsoft.wdjava.concurrent.task;

import android.os.AsyncTask;

/**
 * Lancement des tâches asynchrones, en parallèle
 */
public final class TaskExecutor {
	private static final TaskExecutor instance = new TaskExecutor();

	public static TaskExecutor getInstance() {
		return instance;
	}

	public <P> void execute(AsyncTask<P, ?, ?> task, P[] params) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
