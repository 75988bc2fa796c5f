/*
 * Shows each PhotoPickerBean's local imagePath as a thumbnail in the module_bigpos_gv_filter_image
 * tile. This is the same layout the step-three footer inflates. PhotoPickerHolder finds the delete
 * area and the image view once per tile and makes the delete area visible on every tile it
 * creates.
 */
package com.telladex.lib_bigpos_sdk.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.lib_bigpos_sdk.R
import com.telladex.lib_datas.bean.PhotoPickerBean

class PhotoPickerAdapter(datas: ArrayList<PhotoPickerBean>) :
    TelladexBaseRecycleAdapter<PhotoPickerBean>(datas) {

    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return PhotoPickerHolder(view)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.module_bigpos_gv_filter_image
    }

    override fun setView(viewHolder: RecyclerView.ViewHolder?, position: Int, data: PhotoPickerBean?) {
        val image = (viewHolder as PhotoPickerHolder).image
        // data!! throws NullPointerException if a null bean is bound; imagePath is passed
        // unchanged to ImageLoader.loadLocalImage.
        ImageLoader.loadLocalImage(image, data!!.imagePath)

    }

    class PhotoPickerHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        var llDelete: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_del)

        /**
         * Property initializers and init blocks run in declaration order, so llDelete is already
         * set here, while image, declared below, is not yet assigned and must not be used in this
         * block.
         */
        init {
            llDelete.visibility = View.VISIBLE
        }

        var image: ImageView = itemView.findViewById<ImageView>(R.id.fiv)

    }
}
