package com.example.mirelia.network.fisheye;

/**
 * Type that OpenGLDrawerFE.setOnTouchNotify keeps.
 */
public interface ITouchNotify {
}
