/*
 * Turns a BackgroundTask's main-thread messages into its callbacks: 0 starts it, 1 clears running
 * and finishes it, and 2 parses msg.obj as an int for onProgressUpdate.
 */
package com.talralio.task;

import android.os.Handler;
import android.os.Message;

class TaskMessageHandler implements Handler.Callback {

    final TaskExecutor.BackgroundTask task;

    TaskMessageHandler(TaskExecutor.BackgroundTask task) {
        this.task = task;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            task.onPreExecute();
        } else if (msg.what == 1) {
            task.running = false;
            task.onPostExecute();
        } else if (msg.what == 2) {
            task.onProgressUpdate(Integer.parseInt(msg.obj.toString()));
        }
        return false;
    }

}
