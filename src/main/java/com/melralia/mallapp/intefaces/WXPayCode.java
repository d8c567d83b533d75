/*
 * Enum holding a single constant, BUY_GOODS, and no other fields.
 */
package com.melralia.mallapp.intefaces;

public enum WXPayCode {
    BUY_GOODS
}
