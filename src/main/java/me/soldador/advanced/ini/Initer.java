package me.soldador.advanced.ini;

/**
 * Something Ini starts and stops. Both hooks do nothing unless overridden.
 */
public interface Initer {

    default void init() {

    }

    default void destroy() {

    }
}
