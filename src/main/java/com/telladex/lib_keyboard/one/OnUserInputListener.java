/*
 * Receives the finished password text together with the amount it was entered for.
 */
package com.telladex.lib_keyboard.one;

public interface OnUserInputListener {
    void onUserInput(String input, double cash);
}
