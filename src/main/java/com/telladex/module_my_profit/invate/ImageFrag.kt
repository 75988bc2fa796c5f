package com.telladex.module_my_profit.invate

import android.widget.ImageView
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.EarnTop

/**
 * Only the type of the EarnTop is read.
 */
class ImageFrag(val url: EarnTop) : BaseFragmentKo() {
    override fun getContentViewId() = R.layout.img_frag

    override fun widgetListener() {

    }

    override fun init() {
        // Picks the artwork from the type string; any other type leaves the image view as the
        // layout set it.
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
