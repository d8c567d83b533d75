/*
 * Plain message object pairing a refresh flag with a string tag.
 */
package com.melralia.mallapp.intefaces;

public class RefreshListener {
    public boolean refresh;
    public String tag;

    public RefreshListener(boolean refresh, String tag) {
        this.refresh = refresh;
        this.tag = tag;
    }
}
