package com.umeng.message.entity;

/**
 * Stand-in for Umeng push's message: the title and text a push notification carries.
 */
public class UMessage {
    public String title;
    public String text;
}
