/*
 * An action string set at construction, plus extras set afterwards. The bundle stays null unless
 * set_bundle is called, so subscribers must check it before reading it.
 */
package com.example.mirelia.network;

import android.os.Bundle;

/**
 * The EventBus message of the camera layer: an action string, an optional bundle, and strArg for a
 * single extra value such as the camera id.
 */
public class TestEvent {
    private String _string;
    private Bundle _bundle;
    /**
     * Public and never set here; it stays null unless the poster assigns it.
     */
    public String strArg;

    public TestEvent(String string) {
        _string = string;
    }

    public String get_string() {
        return _string;
    }

    public void set_bundle(Bundle bundle) {
        _bundle = bundle;
    }

    public Bundle get_bundle() {
        return _bundle;
    }
}
