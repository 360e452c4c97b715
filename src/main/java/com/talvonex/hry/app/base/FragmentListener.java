/*
 * Generic single-method callback that passes one value of type T.
 */
package com.talvonex.hry.app.base;

/**
 *  Fragment返回Activity的监听
 */
public interface FragmentListener<T> {
    void listenerCallback(T t);
}
