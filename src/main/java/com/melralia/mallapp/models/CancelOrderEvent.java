/*
 * Empty marker object; its type alone carries the meaning.
 */
package com.melralia.mallapp.models;

public class CancelOrderEvent {
}
