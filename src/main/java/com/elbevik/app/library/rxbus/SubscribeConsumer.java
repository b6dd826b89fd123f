/*
 * Callback that takes one value of type T and may throw checked exceptions.
 */
package com.elbevik.app.library.rxbus;

public interface SubscribeConsumer<T> {

    void accept(T t) throws Exception;
}
