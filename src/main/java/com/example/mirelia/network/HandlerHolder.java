/*
 * Lazily created shared holder for an Android Handler; the instance that getInstance builds uses
 * the no-argument constructor, so its handler is null.
 */
package com.example.mirelia.network;

import android.os.Handler;

public class HandlerHolder
{
	public static HandlerHolder instance;

	public static HandlerHolder getInstance()
	{
		if( instance == null )
		{
			instance = new HandlerHolder();
		}
		return instance;
	}

	private Handler handler;

	public HandlerHolder()
	{
	}

	public HandlerHolder(Handler h)
	{
		this.handler = h;
	}

	public Handler getHandler()
	{
		return handler;
	}
}
