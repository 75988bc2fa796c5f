package com.melneria.agentlibrary.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.ImageBean

/**
 * The fixed document slots: each shows its label and its picture, or its placeholder art while empty.
 * A slot's picture is a server link, or Base64 text not sent yet; the signature slot (53) shows the
 * signature drawn.
 */
class AllImageAdapter(private val context: Context, private val listener: DeleteImgListener) : BaseListAdapter<ImageBean>(R.layout.item_agent_image) {
    private var onItemClick: ((Int, View) -> Unit)? = null
    private var signBitMap: ByteArray? = null

    interface DeleteImgListener {
        fun onDelPicClick(position: Int, imageType: String)
    }

    fun setList(images: List<ImageBean>) {
        list.clear()
        list.addAll(images)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int, View) -> Unit) {
        onItemClick = listener
    }

    fun setSignBitMap(sign: ByteArray?) {
        signBitMap = sign
        notifyDataSetChanged()
    }

    override fun bind(view: View, item: ImageBean, position: Int) {
        view.findViewById<TextView>(R.id.tv_image_text).text = item.imageText
        val image = view.findViewById<ImageView>(R.id.iv_image)
        val delete = view.findViewById<View>(R.id.iv_delete)
        delete.visibility = if (item.url.isEmpty()) View.GONE else View.VISIBLE
        delete.setOnClickListener { listener.onDelPicClick(position, item.imageType ?: "") }
        view.setOnClickListener { onItemClick?.invoke(position, it) }
        showImage(context, image, item, if (item.imageType == "53") signBitMap else null)
    }
}

/** A slot's picture: a server link by Glide, Base64 text decoded, else the slot's art. */
internal fun showImage(context: Context, image: ImageView, item: ImageBean, drawn: ByteArray?) {
    val bytes = drawn ?: if (item.url.isEmpty() || item.url.startsWith("http")) null else Base64.decode(item.url, Base64.DEFAULT)
    when {
        bytes != null -> image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        item.url.startsWith("http") -> Glide.with(context).load(item.url).placeholder(item.imageImg).into(image)
        else -> image.setImageResource(item.imageImg)
    }
}
