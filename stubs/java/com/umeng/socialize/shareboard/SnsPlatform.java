package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng share's board button: the word the button shows.
 */
public class SnsPlatform {
    public String mShowWord;

    public SnsPlatform(String showWord) {
        mShowWord = showWord;
    }
}
