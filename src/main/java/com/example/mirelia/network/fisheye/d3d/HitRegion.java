/*
 * Axis-aligned rectangle that tests whether a point lies inside it.
 */
package com.example.mirelia.network.fisheye.d3d;

public class HitRegion 
{
	HitRegion(int x0, int y0, int width, int height)
	{
		left = x0;
		top = y0;
		this.width = width;
		this.height = height;
	}

	boolean contains(int x, int y)
	{
		// Both edges are inclusive, so left 10 with width 5 accepts x from 10 through 15.
		if (x >= left && x <= left + width)
		{
			if (y >= top && y <= top + height)
			{
				return true;
			}
		}

		return false;
	}

	public int left, top;
	public int width, height;

}
