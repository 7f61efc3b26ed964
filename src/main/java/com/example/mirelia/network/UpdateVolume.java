/*
 * Callback interface with a single method, so it can be given as a lambda.
 */
package com.example.mirelia.network;

/**
 * Told the microphone level (1 to 7) of each captured talk frame.
 */
public interface UpdateVolume {
    void updateVolume(int level);
}
