/*
 * Shows a full-screen, swipeable set of images from URLs passed in the Intent and lets the user
 * save the current one. init builds one ImageView per URL only when the "su" extra is present,
 * sets the adapter and jumps to the "pos" page. The page listener keeps curr on the selected page.
 * The save button asks for storage permission, loads list[curr] as a bitmap through Glide and
 * writes it with ImgUtils. list and imageList share indexes, so page n shows URL n.
 */
package com.telladex.tudou_shop.act

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.toa
import com.telladex.module_my_profit.utils.ImgUtils
import com.telladex.tudou_shop.net.BaseActivityK
import com.yanzhenjie.permission.AndPermission

class ImgLookActivity : BaseActivityK() {
    private val contentViewId: Int =  R.layout.img_look
    var list = ArrayList<String>()

    var imageList = ArrayList<ImageView>()


    override fun getContentViewId() = contentViewId

    override fun init() {

        // Without "su", both lists stay empty and the pager shows no pages.
        if (intent.hasExtra("su")){
            list.addAll(intent.getStringArrayListExtra("list"))

            list.forEach {

                val imageView = ImageView(this)

                // Tapping any image closes the viewer.
                imageView.setOnClickListener {
                    finish()
                }

                imageView.adjustViewBounds = true

                ImageLoader.loadImage(imageView , it)

                imageList.add(imageView)

            }


        }



        findViewById<ViewPager>(R.id.viewpager).adapter = myAdapter()

        val pos = intent.getIntExtra("pos" , 0)

        findViewById<ViewPager>(R.id.viewpager).currentItem = pos

    }


    override fun widgetListener() {
        findViewById<ViewPager>(R.id.viewpager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // curr changes only here and starts at 0. The save button reads it to pick which URL
            // to download.
            override fun onPageSelected(position: Int) {
                curr = position
            }

        })

        findViewById<ImageView>(R.id.img_save).setOnClickListener {
            AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted {

                    val imgUtils = ImgUtils()

                    // The name is the current time in milliseconds plus ".jpg", so saves made in
                    // different milliseconds do not overwrite each other.
                    val iname =(System.currentTimeMillis()).toString() + ".jpg"

                    Glide.with(this)
                        .asBitmap()
                        .load(list[curr])
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // The toast reports whether ImgUtils saved the bitmap. The bitmap
                                // is used only inside this call.
                                if (imgUtils.saveBitmap(resource, iname, this@ImgLookActivity)) {
                                    ToastUtil.showToast("图片保存成功")
                                } else
                                    ToastUtil.showToast("图片保存失败")
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })


                }
                .onDenied {
                    toa(this, "需要储存文件的权限")
                }.start()


        }
    }

    var curr = 0


    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }


    /**
     * Pages are the ImageViews built in init rather than views made on demand. instantiateItem
     * returns the view itself as the page key, which is why isViewFromObject only compares the
     * two. destroyItem detaches the view, but it stays in imageList and is added again when its
     * page comes back.
     */
    inner class myAdapter : PagerAdapter(){
        override fun getCount(): Int {
            return imageList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return  view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(imageList[position])
            return imageList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
