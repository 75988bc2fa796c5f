/*
 * Binds sub-category cells with a name and a thumbnail. Thumbnails starting with "http" load
 * remotely through ImageLoader. Any other thumbnail is turned into a local drawable name and
 * resolved with getMipmapId. A null thumbnail clears the image.
 */
package com.telladex.tudou_shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.bean.HomeCateBean
import com.telladex.tudou_shop.net.TelladexRecyAdapter

class CateMenuAdapter(list: List<HomeCateBean.CatesBean.DataBean>)
    : TelladexRecyAdapter<HomeCateBean.CatesBean.DataBean, BaseViewHolder>(R.layout.item_cate_menu, list) {

    override fun convert(helper: BaseViewHolder, item: HomeCateBean.CatesBean.DataBean) {
        helper.getView<TextView>(R.id.item_type_right_content_tv).text = item.catename?:""
        val imageView = helper.getView<ImageView>(R.id.item_type_right_iv)
        if (item.thumbnail!=null) {
            val s = item.thumbnail!!
            // "http" also matches "https". For a local path such as "img/cate-food.png", the text
            // between the first '/' and the first '.' is "cate-food", which becomes "cate_food". A
            // path without '/' is read from index 0.
            if (s.startsWith("http")) {
                ImageLoader.loadImage(imageView, s)
            } else {
                // local thumbnail: the drawable name lies between the first '/' and the first '.'
                imageView.setImageResource(imageView.context.getMipmapId(s.substring(s.indexOf("/") + 1, s.indexOf(".")).replace("-", "_")))
            }
        } else {
            // Clearing the image stops a recycled cell from showing the previous thumbnail.
            imageView.setImageDrawable(null)
        }
    }

}
