// Stand-in for the AndroidPicker library (cn.addapp.pickers): only the members this app calls.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
