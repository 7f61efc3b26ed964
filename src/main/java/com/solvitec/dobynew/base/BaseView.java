/*
 * Generic in the presenter type, so each view receives its own Contract's presenter without a
 * cast.
 */
package com.solvitec.dobynew.base;

/**
 * The view side of a Contract: its presenter is handed to it.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
