package com.talralio.task;

import java.util.concurrent.ThreadFactory;

/**
 * Names each worker thread of TaskExecutor by its number.
 */
class TaskThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "TaskExecutor #" + TaskExecutor.threadCounter.incrementAndGet());
    }
}
