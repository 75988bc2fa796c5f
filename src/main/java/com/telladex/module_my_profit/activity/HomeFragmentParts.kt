/*
 * Listeners, loaders and callbacks that the home tab wires into its message strip and its two
 * banners. The Top classes carry the banner behaviour. The Mid classes subclass them unchanged, so
 * both banners load images, size themselves and handle taps the same way.
 */
package com.telladex.module_my_profit.activity

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_datas.shared.JumpConstant
import com.telladex.lib_net.DoData
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.HomeMsg
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import kotlin.jvm.internal.Ref

/** Opens the message centre. */
class MessageCenterClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MSG())
    }
}

/** Shows the latest message's short text on the home tab; a tap opens the whole message. */
class HeadMsgCallBack(private val fragment: HomeFragmentKt) : CloudCallBack<HomeMsg>() {
    override fun onSuccess(msg: HomeMsg?) {
        // A reply that arrives after the fragment's view is gone is ignored.
        val view = fragment.view ?: return
        val lin = view.findViewById<LinearLayout>(R.id.lin_hot)
        // No message, or an empty short text, hides the strip.
        if (msg == null || msg.shortmsg.isNullOrEmpty()) {
            lin.visibility = View.GONE
            return
        }
        // The message is passed to the click listener wrapped in a Ref.ObjectRef.
        val ref = Ref.ObjectRef<HomeMsg>()
        ref.element = msg
        view.findViewById<TextView>(R.id.txt_hot).text = msg.shortmsg
        lin.visibility = View.VISIBLE
        lin.setOnClickListener(HotDialogClickListener(ref, fragment))
    }
}

open class TopBannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        // path is cast to String because the banner is fed the imgsrc strings of its DoData list.
        Glide.with(imageView.context).load(path as String).into(imageView)
    }
}

class MidBannerImageLoader : TopBannerImageLoader()

/** Opens the tapped banner's link. */
open class TopBannerListener(private val banner: Banner, private val fragment: HomeFragmentKt, private val list: List<DoData>) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        // position indexes the same list whose imgsrc values were given as images, so each tap
        // maps to its own item.
        fragment.requireContext().gotoChoosePage2(list[position])
    }
}

class MidBannerListener(banner: Banner, fragment: HomeFragmentKt, list: List<DoData>) : TopBannerListener(banner, fragment, list)

/** Sizes the banner to the full width at the first image's aspect ratio, then starts it. */
open class TopBannerTarget(private val banner: Banner, private val fragment: HomeFragmentKt, private val list: List<DoData>) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        // Skipped if the view is gone.
        if (fragment.view == null) return
        val params = banner.layoutParams
        // Before layout the banner's width is 0, so the screen width stands in. For a 1080-wide
        // screen and a 750 x 300 image, the height is 1080 * 300 / 750 = 432. Multiplying before
        // dividing avoids losing the fraction to integer division early.
        params.height = (if (banner.width > 0) banner.width else banner.resources.displayMetrics.widthPixels) * bitmap.height / bitmap.width
        banner.layoutParams = params
        banner.setImages(list.map { it.imgsrc }).start()
    }
}

class MidBannerTarget(banner: Banner, fragment: HomeFragmentKt, list: List<DoData>) : TopBannerTarget(banner, fragment, list)
