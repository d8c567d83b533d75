/*
 * Result callback: success receives the unwrapped data, fialed receives the code and message.
 */
package com.melralia.mallapp.intefaces;

public interface ResponseResultListener<T> {
    void success(T returnMsg);

    void fialed(String resCode, String message);
}
