/*
 * Holds process-wide static state for the native layer: the current activity and its class, set by
 * init and cleared by freeCurrentActivity. Two separate queues carry work. EventParams added with
 * pushEvent are drained in notifyEvent() and handed to EventNotifier, followed by one on_tick
 * call. Event objects go into a locked linked list and run when processEvent is called.
 * notifyEvent(param) skips the queue entirely.
 */
package com.lorrelio.android;

import android.app.Activity;

import java.util.LinkedList;
import java.util.Queue;

public class AppContext 
{
    /**
     * Accessed only inside synchronized(queue) blocks, so offer and poll from different threads do
     * not interleave.
     */
    private static Queue<Event> 	queue = new LinkedList<Event>();

    private static Activity	activity = null;
    private  static Class		classObject = null; 
    
    private  static EventQueue eventqueue = new EventQueue();
    
    public static void init(Activity activity, Class classObject)
    {
    	AppContext.activity = activity;
    	AppContext.classObject = classObject;
    }

    public static void freeCurrentActivity()
    {
    	activity = null;
    	classObject = null;
    }

    public static Activity getCurrentActivity() 
    {
        return activity;
    }

    public static Class getCurrentActivityClass() 
    {
        return classObject;
    }

	public static void loadLibrary()
	{
		EventNotifier.loadLibrary();
	}

	public static void pushEvent(EventParams param)
    {
		/**
    	 *  将消息放入eventqueue，稍后在notifyEvent()中处理
    	 * 
    	 * */
    	eventqueue.pushEvent(param);
    }

	public static void notifyEvent(EventParams param)
    {
		/** 
		 * 如果是必须在当前线程立即执行的函数，则直接调用
		 * 
		 * */
		if(param == null)
		{
			return;
		}
		
		EventNotifier.notifyEvent(param);
	}
	
	public static void notifyEvent()
    {			
	    //在这里处理消息队列
		/** 
		 * eventqueue更像是一个待执行的函数栈队列，这里是处理函数
		 * 
		 * */

		for(EventParams param = eventqueue.popEvent(); param != null;param = eventqueue.popEvent())
	    {
			EventNotifier.notifyEvent(param);
	    }
		// on_tick runs once per call, after the queue is empty, even when no events were pending.
		EventNotifier.on_tick();
	}
    /********************************************/
    public static void pushEvent(Event e)
    {
        synchronized(queue)
        {
            queue.offer(e);
        }
    }
    private static final Event popEvent()
    {
        synchronized(queue)
        {
            return queue.poll();
        }
    }
    public static final void processEvent()
    {
        Event e = popEvent();
        while(e != null)
        {
            e.process();
            e = popEvent();
        }
    }
}
