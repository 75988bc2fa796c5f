/*
 * Photos are bound through bind and showImage, which loads a link by Glide or decodes Base64 text.
 * While there is room, the cell after the last photo becomes the add cell, which calls onAdd.
 * Delete only reports the position and image type; the list changes only when the screen calls
 * setList.
 */
package com.melneria.agentlibrary.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.ImageBean

/** Shop photos: each with a delete button, and an add cell while fewer than selectMax. */
class ShopImageAdapter(
    private val context: Context,
    private val onAdd: () -> Unit,
    private val onDelete: (Int, String) -> Unit
) : BaseListAdapter<ImageBean>(R.layout.item_agent_image) {
    /**
     * Public and settable from outside, but changing it does not refresh the rows.
     */
    var selectMax = 5

    fun setList(images: List<ImageBean>) {
        list.clear()
        list.addAll(images)
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (list.size < selectMax) list.size + 1 else list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Positions below the list size are photos; the one at list.size is the add cell.
        if (position < list.size) return bind(holder.itemView, list[position], position)
        holder.itemView.findViewById<ImageView>(R.id.iv_image).setImageResource(R.mipmap.icon_agent_add_pic)
        holder.itemView.findViewById<TextView>(R.id.tv_image_text).setText(R.string.text_add_pic)
        holder.itemView.findViewById<View>(R.id.iv_delete).visibility = View.GONE
        holder.itemView.setOnClickListener { onAdd() }
    }

    override fun bind(view: View, item: ImageBean, position: Int) {
        view.findViewById<TextView>(R.id.tv_image_text).text = item.imageText
        val delete = view.findViewById<View>(R.id.iv_delete)
        delete.visibility = View.VISIBLE
        delete.setOnClickListener { onDelete(position, item.imageType ?: "") }
        // Cleared so a holder that was the add cell does not keep calling onAdd once it shows a
        // photo.
        view.setOnClickListener(null)
        showImage(context, view.findViewById(R.id.iv_image), item, null)
    }
}
