/*
 * Binds each copywriting entry to a row: its excerpt text, a link to a detail destination, copy
 * and save-all actions, and an image area. The image area uses one of two layouts, chosen by
 * picture count. In both layouts, taps open ImgLookActivity with the full pics list and a start
 * position. Taps on the text and the detail link go through gotoChoosePage2 with a DoData built
 * from the item's type and val. The phonewidth given at construction sizes the main image and is
 * passed on to ImgsAdapter.
 */
package com.telladex.module_my_profit.adapter

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_net.DoData
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.ArtItemData
import com.telladex.module_my_profit.dp2px2
import com.telladex.tudou_shop.act.ImgLookActivity
import com.telladex.tudou_shop.dia.ShareMyDialog
import com.telladex.tudou_shop.net.GlideUtls

/**
 * description:文案中心适配器
 */
class ArtCenterAdapter(var list: List<ArtItemData.ListBean>, var phonewidth: Int) :
    BaseQuickAdapter<ArtItemData.ListBean, BaseViewHolder>(R.layout.art_center_item, list) {
    /**
     * Runs on every bind. Each visibility and listener is set again on each call, so a recycled
     * view keeps nothing from the item it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: ArtItemData.ListBean) {
        helper.itemView.findViewById<TextView>(R.id.txt_content).text = item.post_excerpt
        helper.itemView.findViewById<TextView>(R.id.txt_content).setOnClickListener {
            gotoChoosePage2(helper.itemView.context,DoData().apply {
                // An empty type is sent as the literal "None", so the destination gets a non-empty
                // type in both cases.
                type = if (TextUtils.isEmpty(item.type)){
                    "None"
                }else{
                    item.type
                }
                `val` = item.`val`
            })
        }
        // Builds the same DoData as the text tap. The listener is attached even when the link is
        // hidden below.
        helper.itemView.findViewById<LinearLayout>(R.id.lin_look_detail).setOnClickListener {
            gotoChoosePage2(helper.itemView.context,DoData().apply {
                type = if (TextUtils.isEmpty(item.type)){
                    "None"
                }else{
                    item.type
                }
                `val` = item.`val`
            })
        }
        // An empty type and "None" both hide the detail link and view_a, and any other type shows
        // them. This matches the substitution done in the click handlers.
        if (TextUtils.isEmpty(item.type)){
            helper.itemView.findViewById<LinearLayout>(R.id.lin_look_detail).visibility = View.GONE
            helper.itemView.findViewById<View>(R.id.view_a).visibility = View.GONE
        }else if (item.type=="None"){
            helper.itemView.findViewById<LinearLayout>(R.id.lin_look_detail).visibility = View.GONE
            helper.itemView.findViewById<View>(R.id.view_a).visibility = View.GONE
        }else{
            helper.itemView.findViewById<LinearLayout>(R.id.lin_look_detail).visibility = View.VISIBLE
            helper.itemView.findViewById<View>(R.id.view_a).visibility = View.VISIBLE
        }

        helper.itemView.findViewById<LinearLayout>(R.id.lin_copy).setOnClickListener {
            val clipboardManager =
                helper.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the same excerpt that txt_content shows.
            clipboardManager.text = item.post_excerpt
            ToastUtil.showToast("复制成功")
        }
        helper.itemView.findViewById<LinearLayout>(R.id.lin_save_all).setOnClickListener {
            // Passes the whole pics list, not only the pictures shown in the grid.
            ShareMyDialog(it.context,item.pics).show()
        }
        // Counts of 3, 6 or 9 fill whole rows of three, so the main image is hidden and all pics
        // go into a three-column grid. For example, 6 pics give two full rows.
        if (item.pics.size==3||item.pics.size==6||item.pics.size==9){
            helper.itemView.findViewById<ImageView>(R.id.img_main).visibility = View.GONE
            helper.itemView.findViewById<RecyclerView>(R.id.recycle_grid)
                .layoutManager = GridLayoutManager(helper.itemView.context, 3)
            helper.itemView.findViewById<RecyclerView>(R.id.recycle_grid)
                .adapter = ImgsAdapter(item.pics,three = true,showmore = false, phonewidth = phonewidth).apply {
                // The grid position maps straight to the pics index here, because this grid is
                // built from pics itself.
                setOnItemClickListener { _, p1, pos ->
                    p1.context.startActivity(
                        Intent(
                            p1.context,
                            ImgLookActivity::class.java
                        ).putStringArrayListExtra("list", item.pics).putExtra("pos", pos)
                            .putExtra("su",0)
                    )
                }
            }
        }else {

            helper.itemView.findViewById<ImageView>(R.id.img_main).visibility = View.VISIBLE

            // The width is the full phonewidth when tpl is "2". Otherwise it is half of what
            // remains after subtracting dp2px2(20) plus 40. For example, phonewidth 1080 with
            // dp2px2 returning 60 gives (1080 - 100) / 2 = 490.
            helper.itemView.findViewById<ImageView>(R.id.img_main).layoutParams = LinearLayout.LayoutParams(
                if (item.tpl=="2"){
                    phonewidth
                }else {
                    (phonewidth - (dp2px2(helper.itemView.findViewById<ImageView>(R.id.img_main).context, 20) + 40)) / 2
                }, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            helper.itemView.findViewById<RecyclerView>(R.id.recycle_grid)
                .layoutManager = GridLayoutManager(helper.itemView.context, 2)
            // This two-column grid is built from showfour, not pics. showmore is true only above
            // five pictures: 7 pics give true, 5 give false.
            helper.itemView.findViewById<RecyclerView>(R.id.recycle_grid)
                .adapter = ImgsAdapter(item.showfour,phonewidth = phonewidth, three = false,showmore = item.pics.size > 5).apply {
                // Opens the viewer at pos+1 of the full pics list, offset by one because the main
                // image tap opens index 0. Grid position 0 opens pics[1].
                setOnItemClickListener { _, p1, pos ->
                    p1.context.startActivity(
                        Intent(
                            p1.context,
                            ImgLookActivity::class.java
                        ).putStringArrayListExtra("list", item.pics).putExtra("pos", pos+1)
                            .putExtra("su",0)
                    )
                }
            }
            GlideUtls.imageLoadCircleyzf(helper.itemView.findViewById(R.id.img_main), item.mainpic, 33)
        }
        // Attached in both branches, even when img_main is hidden. It always starts the viewer at
        // index 0.
        helper.itemView.findViewById<ImageView>(R.id.img_main)
            .setOnClickListener {
                it.context.startActivity(
                    Intent(
                        it.context,
                        ImgLookActivity::class.java
                    ).putStringArrayListExtra("list", item.pics).putExtra("pos", 0).putExtra("su",0)
                )
            }

    }
}
