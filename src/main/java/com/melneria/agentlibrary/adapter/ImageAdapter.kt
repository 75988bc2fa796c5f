/*
 * Shows a list of LocalMedia pictures, plus one add cell at the end while the list is shorter than
 * selectMax. Tapping the add cell calls onAddPic, tapping a picture goes to the item click
 * listener, and a picture's delete button removes it. setList keeps the screen's own list object,
 * so removals here change the screen's list too. The listener hears of a deletion before the item
 * leaves that list.
 */
package com.melneria.agentlibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.melneria.agentlibrary.R

/**
 * The pictures of the older document screen, in the screen's own list, with an add cell while
 * fewer than selectMax; deleting one tells the screen first.
 */
class ImageAdapter(
    private val context: Context,
    private val onAddPic: () -> Unit,
    private val listener: DeleteImgListener
) : RecyclerView.Adapter<BaseListAdapter.Holder>() {
    private var list: MutableList<LocalMedia> = ArrayList()
    /**
     * Changed by setSelectMax, which does not refresh the rows itself.
     */
    private var selectMax = 9
    private var onItemClickListener: OnItemClickListener? = null

    interface DeleteImgListener {
        fun onAddPicClick(p: Int)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, v: View?)
    }

    fun setList(list: MutableList<LocalMedia>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * One extra cell is kept for adding: with selectMax 9, three pictures give four cells and nine
     * pictures give nine.
     */
    override fun getItemCount() = if (list.size < selectMax) list.size + 1 else list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseListAdapter.Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_agent_image, parent, false))

    override fun onBindViewHolder(holder: BaseListAdapter.Holder, position: Int) {
        val view = holder.itemView
        val image = view.findViewById<ImageView>(R.id.iv_image)
        val delete = view.findViewById<View>(R.id.iv_delete)
        val text = view.findViewById<TextView>(R.id.tv_image_text)
        if (position == list.size) {
            image.setImageResource(R.mipmap.icon_agent_add_pic)
            text.setText(R.string.text_add_pic)
            delete.visibility = View.GONE
            view.setOnClickListener { onAddPic() }
            return
        }
        val media = list[position]
        // compressPath is used when present, falling back to path when it is null.
        Glide.with(context).load(media.compressPath ?: media.path).into(image)
        // Cleared because a recycled holder may still show the add cell's label.
        text.text = ""
        delete.visibility = View.VISIBLE
        delete.setOnClickListener {
            // The position captured at bind time still holds here, because every delete refreshes
            // and rebinds all rows.
            listener.onAddPicClick(position)
            list.removeAt(position)
            notifyDataSetChanged()
        }
        view.setOnClickListener { onItemClickListener?.onItemClick(position, it) }
    }
}
