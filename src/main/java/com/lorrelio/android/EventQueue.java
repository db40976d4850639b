/*
 * Buffers EventParams between threads; both methods lock the same instance, so a push and a pop
 * never interleave.
 */
package com.lorrelio.android;

import java.util.LinkedList;
import java.util.Queue;

/**
 * First in, first out; pushed from the UI thread and popped from the render thread.
 */
public class EventQueue
{
	private Queue<EventParams> queue = new LinkedList<EventParams>();

	public synchronized void pushEvent(EventParams param)
	{
		queue.offer(param);
	}

	// null when empty.
	public synchronized EventParams popEvent()
	{
		return queue.poll();
	}
}
