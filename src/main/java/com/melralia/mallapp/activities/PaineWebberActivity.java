/*
 * Same screen as PreferenceActivity_, with its view binding, under another activity class.
 */
package com.melralia.mallapp.activities;

public class PaineWebberActivity extends PreferenceActivity_ {
}
