/*
 * Lazily creates one shared ThreadPoolExecutor and submits tasks to it. ThreadPool_StartSingle
 * creates the pool on first use through the synchronized ThreadPool_Init, which rechecks for null
 * under the lock, so concurrent first calls build a single pool.
 */
package com.ralvoro.util.Helper;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Helper_ThreadPool {

    private static int _ProduceTaskSleepTime = 20;  //线程池-核心线程数
    private static int _ProduceTaskMaxNumber = 80;    //线程池-最大线程数

    public static ThreadPoolExecutor threadPool = null;

    /**
     * 初始化线程池
     */
    public synchronized static Boolean ThreadPool_Init(){
        Boolean rt = false;
        try{
            // Beyond the 20 core threads, new threads start only once the 3-slot queue is full, up
            // to 80.
            if(threadPool == null){
                // 空闲线程保留 3 秒, 等待队列容量 3, 队列满时丢弃最早的任务
                threadPool = new ThreadPoolExecutor(_ProduceTaskSleepTime, _ProduceTaskMaxNumber,
                        3, TimeUnit.SECONDS,
                        new ArrayBlockingQueue<Runnable>(3),
                        new ThreadPoolExecutor.DiscardOldestPolicy()
                );
            }
            rt = true;
        }
        catch(Exception ex){
            rt = false;
        }
        return rt;
    }
    /**
     * A failed initialization is only logged, and exceptions from execute are caught and dropped,
     * so the caller gets no signal that a task did not run.
     */
    public static void ThreadPool_StartSingle(Runnable task){
        try{
            if(threadPool == null){
                if(ThreadPool_Init()){
                    Log.d("Debug", "The thread pool is initialized successfully...");
                    threadPool.execute(task);
                }
                else{
                    Log.d("Debug", "Thread pool initialization failed...");
                }
            }
            else{
                threadPool.execute(task);
            }
        }
        catch (Exception ex){

        }
    }
}
