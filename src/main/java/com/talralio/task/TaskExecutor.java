/*
 * Runs Runnables on a shared thread pool and gives BackgroundTask subclasses main-thread callbacks
 * around their work. On a pool thread, run posts message 0, calls doInBackground, then posts
 * message 1. A Handler on the main looper turns these messages into onPreExecute and
 * onPostExecute.
 */
package com.talralio.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    public abstract static class BackgroundTask implements Runnable {

        boolean running = false;

        Handler handler;

        public BackgroundTask() {
            // Binding to the main looper lets a task be created on any thread while its callbacks
            // still run on the main thread.
            handler = new Handler(Looper.getMainLooper(), new TaskMessageHandler(this));
        }

        @Override
        public void run() {
            running = true;
            // The message is only queued, so onPreExecute may run after doInBackground has already
            // started.
            handler.sendEmptyMessage(0);
            doInBackground();
            handler.sendEmptyMessage(1);
        }

        public void onPreExecute() {

        }

        public void onProgressUpdate(int value) {
        }

        public abstract void doInBackground();

        public abstract void onPostExecute();
    }


    private static int corePoolSize = 2; // 核心线程数
    private static int maximumPoolSize = 10; // 最大线程数
    /**
     * Threads above the core count exit after being idle this many seconds.
     */
    private static int keepAliveTime = 2000; // 线程存活时间（秒）

    private static BlockingQueue<Runnable> smallQueue = new ArrayBlockingQueue<Runnable>(5);//队列，缓存Runnable
    private static BlockingQueue<Runnable> largeQueue = new ArrayBlockingQueue<Runnable>(10);//队列，缓存Runnable

    static final AtomicInteger threadCounter = new AtomicInteger();//并发访问下计数器

    private static ThreadFactory threadFactory = new TaskThreadFactory();

    private static ThreadPoolExecutor smallExecutor = new ThreadPoolExecutor(
            corePoolSize,// 核心线程大小
            maximumPoolSize,// 最大线程池大小
            keepAliveTime,//线程最大空闲时间
            TimeUnit.SECONDS,//时间单位秒
            smallQueue,
            threadFactory);

    /**
     * While earlier tasks keep running, tasks 1 to 8 start core threads and tasks 9 to 18 wait in
     * the queue. From task 19 on, new threads are added up to 50. Once 60 tasks are in flight,
     * execute throws the pool's rejection error.
     */
    private static ThreadPoolExecutor largeExecutor = new ThreadPoolExecutor(
            8,// 核心线程数
            50,// 最大线程池大小
            keepAliveTime,//线程最大空闲时间
            TimeUnit.SECONDS,//时间单位秒
            largeQueue,
            threadFactory);

    public static void execute(Runnable runnable) {
        largeExecutor.execute(runnable);
    }
}
