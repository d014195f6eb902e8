/*
 * Contract for notifying an implementer with a single string tag.
 */
package com.example.com.hq.xectw.listener;

public interface IListener
{
	public void notifyAllActivity(String tag);
}
