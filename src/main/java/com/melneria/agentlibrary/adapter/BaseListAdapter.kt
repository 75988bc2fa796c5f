/*
 * Subclasses supply one row layout and a bind method. The adapter keeps the items in its own list,
 * inflates the layout for each new holder and passes each row's view, item and position to bind.
 * watch puts a value into an EditText and forwards later edits. It keeps the field's current
 * watcher in the field's tag, so a recycled row stops reporting to the item it showed before.
 */
package com.melneria.agentlibrary.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

/** A list of rows from one layout; the rows are filled by bind. */
abstract class BaseListAdapter<T>(private val layout: Int) : RecyclerView.Adapter<BaseListAdapter.Holder>() {
    protected val list = ArrayList<T>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * A null argument adds nothing but still triggers a full refresh.
     */
    fun appendToList(items: List<T>?) {
        if (items != null) list.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.itemView, list[position], position)

    abstract fun bind(view: View, item: T, position: Int)

    /** Shows the value in the field; what is typed there afterwards goes to changed. */
    protected fun watch(field: EditText, value: String?, changed: (String) -> Unit) {
        (field.tag as? TextWatcher)?.let { field.removeTextChangedListener(it) }
        // The text is set before the new watcher is attached, so showing the item's value is not
        // reported back as an edit.
        field.setText(value)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = changed(s.toString())
        }
        field.addTextChangedListener(watcher)
        field.tag = watcher
    }
}
