/*
 * Declares callbacks that receive an integer scroll amount and a single-down event.
 */
package com.example.mirelia.network;

public interface IGestureInterface {
    public abstract void onScroll(int xScroll);

    public abstract void onSingleDown();

}
