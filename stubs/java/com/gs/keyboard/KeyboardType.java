package com.gs.keyboard;

/**
 * Stand-in for the security keyboard's layouts; the app asks only for the number pad.
 */
public enum KeyboardType {
    NUMBER
}
