// Stand-in for the AndroidPicker library (cn.addapp.pickers): only the members this app calls.
package cn.addapp.pickers.listeners;

public interface OnMoreItemPickListener<T> {
    void onItemPicked(T first, T second, T third);
}
