/*
 * Binds home menu entries into the item_cate_menu layout shared with the category grids. It shows
 * the title and passes imgsrc straight to ImageLoader, without the local-drawable handling the
 * category adapters apply.
 */
package com.telladex.tudou_shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.bean.HomeBootBean
import com.telladex.tudou_shop.net.TelladexRecyAdapter

class HomeMenuAdapter(list: List<HomeBootBean.MinmenuBean>) : TelladexRecyAdapter<HomeBootBean.MinmenuBean, BaseViewHolder>(R.layout.item_cate_menu, list) {
    override fun convert(helper: BaseViewHolder, item: HomeBootBean.MinmenuBean) {
        helper.getView<TextView>(R.id.item_type_right_content_tv).text = item.title
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.item_type_right_iv),item.imgsrc)
    }
}
