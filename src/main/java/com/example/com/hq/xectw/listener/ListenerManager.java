package com.example.com.hq.xectw.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes a tag from one screen to every registered screen; all calls come on the UI thread.
 */
public class ListenerManager
{
	private static ListenerManager listenerManager;

	private List<IListener> iListenerList = new ArrayList<IListener>();

	public static ListenerManager getInstance()
	{
		if (listenerManager == null)
		{
			listenerManager = new ListenerManager();
		}
		return listenerManager;
	}

	public void registerListtener(IListener iListener)
	{
		iListenerList.add(iListener);
	}

	public void unRegisterListener(IListener iListener)
	{
		iListenerList.remove(iListener);
	}

	public void sendBroadCast(String tag)
	{
		for (IListener iListener : new ArrayList<IListener>(iListenerList))
		{
			iListener.notifyAllActivity(tag);
		}
	}
}
