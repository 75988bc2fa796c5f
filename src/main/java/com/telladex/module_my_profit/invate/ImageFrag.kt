/*
 * Shows one of five fixed earning images, picked by the type of the EarnTop it is given. The
 * EarnTop travels in the fragment arguments and is read back when init runs, so the choice of
 * image still works after the page is restored.
 */
package com.telladex.module_my_profit.invate

import android.os.Bundle
import android.widget.ImageView
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.EarnTop

/**
 * Only the type of the EarnTop is read. The EarnTop is kept in the arguments, so a page that the
 * system restores still has it.
 */
class ImageFrag() : BaseFragmentKo() {

    /**
     * Stores the EarnTop under the key "url", which the url getter below reads back.
     */
    constructor(url: EarnTop) : this() {
        arguments = Bundle().apply { putSerializable("url", url) }
    }

    /**
     * Reads and casts the arguments again on each access, and throws if the arguments were never
     * set.
     */
    val url: EarnTop get() = requireArguments().getSerializable("url") as EarnTop
    override fun getContentViewId() = R.layout.img_frag

    override fun widgetListener() {

    }

    override fun init() {
        // Any type outside these five leaves the ImageView as the layout set it.
        when (url.type) {
            "MPOS" -> {
                requireView().findViewById<ImageView>(R.id.img_ccc).setImageResource(R.mipmap.ic_earn_one)
            }
            "BPOS" -> {
                requireView().findViewById<ImageView>(R.id.img_ccc).setImageResource(R.mipmap.ic_earn_two)
            }
            "QRCODE" -> {
                requireView().findViewById<ImageView>(R.id.img_ccc).setImageResource(R.mipmap.ic_earn_three)
            }
            "DPOS" -> {
                requireView().findViewById<ImageView>(R.id.img_ccc).setImageResource(R.mipmap.ic_earn_four)
            }
            "INTEG" -> {
                requireView().findViewById<ImageView>(R.id.img_ccc).setImageResource(R.mipmap.ic_earn_five)
            }
        }

    }

}
