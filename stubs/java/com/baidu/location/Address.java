package com.baidu.location;

/**
 * Stand-in for Baidu location's address of a fix.
 */
public class Address {
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
