/*
 * Enumerates frame kinds; TYPE_NULL is the value a new FrameInfo starts with.
 */
package com.example.mirelia.network;

public enum FrameType
{
    TYPE_NULL,
    TYPE_PSET,
    TYPE_IDR,
    TYPE_4X,
    TYPE_2X,
    TYPE_0X
}
