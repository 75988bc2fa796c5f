/*
 * Shows picked photos in a grid of square cells whose last cell is an add button, and passes
 * deletions and pick requests to the hosting OpenBoxThreect activity. Every bind resets the
 * visibility of the delete, photo and pick views, so a recycled cell never keeps the wrong mode.
 */
package com.normeza.yzfbox.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.openstep.OpenBoxThreect
import com.normeza.yzfbox.bean.Imgs
import com.normeza.yzfbox.toa
import java.io.File

/**
 * w is the side length in pixels given to each cell. list is shared with the base adapter, so
 * removing from it changes what is shown.
 */
class ChooseImgAdapter(var list: ArrayList<Imgs>, var w: Int) : BaseQuickAdapter<Imgs, BaseViewHolder>(R.layout.choose_img_item, list) {
    override fun convert(helper: BaseViewHolder, item: Imgs) {
        val itemView = helper.itemView
        // The last entry is the "add picture" placeholder
        if (helper.layoutPosition == list.size - 1) {
            itemView.findViewById<ImageView>(R.id.img_del).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.img_photo).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.img_pick).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.img_del).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.img_photo).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.img_pick).visibility = View.GONE

        }
        (itemView.findViewById<View>(R.id.rel_center) as RelativeLayout).layoutParams.height = w
        (itemView.findViewById<View>(R.id.rel_center) as RelativeLayout).layoutParams.width = w
        // An item with an empty name gets no image load; a non-empty name is read as a file path.
        if (item.name.length > 0)
            Glide.with(itemView.context).load(File(item.name)).into(itemView.findViewById<View>(R.id.img_photo) as ImageView)
        itemView.findViewById<ImageView>(R.id.img_del).setOnClickListener {
            // The item is removed locally first, then the activity is told its id, then every row
            // rebinds so the placeholder lands on the new last position.
            list.remove(item)
            (itemView.context as OpenBoxThreect).delimg(item.id)
            notifyDataSetChanged()
        }
        itemView.findViewById<ImageView>(R.id.img_pick).setOnClickListener {
            // The size counts the placeholder, so 9 photos plus it make 10 and further picks are
            // refused with a toast.
            if (list.size < 10)
                (itemView.context as OpenBoxThreect).showchoose(404, 405)
            else
                toa(itemView.context, "最多选择9张图片")
        }
    }
}
