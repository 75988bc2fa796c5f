/*
 * Binds right-hand category sections. Each section shows its catename as a header above a nested
 * three-column grid of its data entries. SubCateAdapter fills that grid with names and thumbnails,
 * loading "http" thumbnails remotely and local ones by drawable name.
 */
package com.telladex.tudou_shop.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.bean.HomeCateBean
import com.telladex.tudou_shop.net.TelladexRecyAdapter

class CateRightAdapter(list: List<HomeCateBean.CatesBean>)
    : TelladexRecyAdapter<HomeCateBean.CatesBean, BaseViewHolder>(R.layout.item_home_type_right_layout, list) {


    override fun convert(helper: BaseViewHolder, item: HomeCateBean.CatesBean) {

        helper.getView<TextView>(R.id.item_type_right_tip).text = item.catename

        val item_type_right_grid = helper.getView<RecyclerView>(R.id.item_type_right_grid)
        // A new layout manager and adapter are built on every bind. A recycled section therefore
        // shows only the current item's data.
        val gridLayoutManager = GridLayoutManager(item_type_right_grid.context, 3)
        item_type_right_grid.layoutManager = gridLayoutManager
        val subCateAdapter = SubCateAdapter(item.data)
        item_type_right_grid.adapter = subCateAdapter


    }

    class SubCateAdapter(list: MutableList<HomeCateBean.CatesBean.DataBean>) : TelladexRecyAdapter<HomeCateBean.CatesBean.DataBean, BaseViewHolder>(R.layout.item_cate_menu, list) {
        /**
         * The item is nullable here. A null item gives null text and a cleared image.
         */
        override fun convert(helper: BaseViewHolder, item: HomeCateBean.CatesBean.DataBean?) {
            helper.getView<TextView>(R.id.item_type_right_content_tv).text = item?.catename
            val imageView = helper.getView<ImageView>(R.id.item_type_right_iv)
            // The image is cleared first, so a cell whose thumbnail is null does not keep a
            // recycled image.
            imageView.setImageDrawable(null)
            if (item!=null) {
                item.thumbnail?.let {
                    var s = it
                    if (s.startsWith("http")) {
                        ImageLoader.loadImage(imageView, s)
                    } else {
                        // The drawable name is derived as in CateMenuAdapter ("a/b-c.png" gives
                        // "b_c"). Here the resulting id is passed to ImageLoader instead of
                        // setImageResource.
                        ImageLoader.loadImage(imageView, imageView.context.getMipmapId(s.substring(s.indexOf("/") + 1, s.indexOf(".")).replace("-", "_")))
                    }
                }
            }
        }

    }

}
