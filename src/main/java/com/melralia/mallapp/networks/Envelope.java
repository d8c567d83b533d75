/*
 * Generic wrapper for every MallApi reply: a status code, a message text, and the typed payload in
 * data.
 */
package com.melralia.mallapp.networks;

public class Envelope<T> {
    public int code;
    public String msg;
    public T data;
}
