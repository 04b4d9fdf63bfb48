/*
 * Hides a password field at once by wrapping its text in a CharSequence that keeps the source's
 * length but answers '*' for every character.
 */
package com.tallanex.rongxinzhushou.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every character of a password field as '*' at once (not the last typed one for a moment).
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new Asterisks(source);
    }

    /**
     * It reads the source's length on each call, so the mask grows and shrinks with the typed
     * text.
     */
    private static class Asterisks implements CharSequence {
        private final CharSequence source;

        Asterisks(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Slices of the text stay masked, for example when the view draws part of it.
            return new Asterisks(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length(); i++) {
                sb.append('*');
            }
            return sb.toString();
        }
    }
}
