/*
 * Invitation sharing screen. getDataFromNet fetches the share info first. Its callback then calls
 * imglist, because every poster page encodes share.url into its QR code. Each poster becomes an
 * InviImageFrag in listf, and a ViewPager shows them while curr tracks the selected page. Sharing
 * or saving the image uses the sharepic of listf[curr], and the album button shares the link
 * fields of share instead.
 */
package com.telladex.module_my_profit.invate

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.solrevex.lib_cloudbase.base.UIFragment
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.titlebar.CloudpayTitleBar
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_datas.bean.PosterSharedBean
import com.telladex.lib_datas.bean.ShareNewBean
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_ushare.XShare
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa
import com.telladex.module_my_profit.utils.ImgUtils
import com.yanzhenjie.permission.AndPermission

class InviteFragment2 : UIFragment() {

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun getTitleBarId() = R.id.title_fragment_share2

    override fun getLayoutId() = R.layout.fragment_share_one2

    override fun initView() {
        // Shows the back button and makes it finish the screen.
        requireView().findViewById<CloudpayTitleBar>(R.id.title_fragment_share2).showBack()
        requireView().findViewById<CloudpayTitleBar>(R.id.title_fragment_share2).mBack.setOnClickListener {
            finish()
        }
        getTitleBar()?.setRightBar("分享图片") {
            // Asks for storage permission first. If granted, the current page's poster bitmap is
            // shared. If denied, a toast explains that the permission is needed.
            AndPermission.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted {
                        // listf is empty until the poster request succeeds, so this guard avoids
                        // an index error on a tap made too early.
                        if (listf.isEmpty()) return@onGranted
                        XShare.init(fragmentActivity, null).setImage("土豆先生", "欢迎注册土豆先生app", null, listf.get(curr).sharepic()).show()
                    }
                    .onDenied { activity?.let { it1 -> toa(it1, "需要储存文件的权限") } }
                    .start()
        }
    }

    override fun initListener() {

        requireView().findViewById<TextView>(R.id.tv_save_local_pic).setOnClickListener {
            AndPermission.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted {
                        if (listf.isEmpty()) return@onGranted
                        // Saves the image under a millisecond timestamp plus ".jpg". The toast
                        // depends on the boolean that saveBitmap returns.
                        if (ImgUtils().saveBitmap(listf.get(curr).sharepic(), (System.currentTimeMillis()).toString() + ".jpg", fragmentActivity)) {
                            ToastUtil.showToast("图片保存成功")
                        } else {
                            ToastUtil.showToast("图片保存失败")
                        }
                    }
                    .onDenied { activity?.let { it1 -> toa(it1, "需要储存文件的权限") } }
                    .start()
        }
        requireView().findViewById<TextView>(R.id.tv_pick_album_pic).setOnClickListener {
            // Shares the title, desc, img and url fields of share rather than a poster. Before
            // shareinfo returns, these come from an empty ListBean.
            XShare.init(fragmentActivity, requireView().findViewById<TextView>(R.id.tv_pick_album_pic))
                    .setContent(share.title, share.desc, share.img, share.url).show()
        }
        getDataFromNet()
    }

    /**
     * Replaced only when the response carries a non-null list. Otherwise it keeps its previous
     * value.
     */
    var share = ShareNewBean.ListBean()

    /**
     * Holds one page per poster, in the same order as the pager positions.
     */
    var listf: ArrayList<InviImageFrag> = ArrayList()
    fun getDataFromNet() {
        UserApi.shareinfo(object : CloudCallBack<ShareNewBean>() {
            override fun onSuccess(bean: ShareNewBean?) {
                bean?.list?.let {
                    share = it
                }
                // Called even when the bean or its list is null, so the posters still load with
                // whatever share holds.
                imglist()
            }
        })

    }

    /**
     * Index of the selected page. It starts at 0 and is updated by onPageSelected.
     */
    var curr = 0
    fun imglist() {
        UserApi.getPoster(object : CloudCallBack<PosterSharedBean>() {
            override fun onSuccess(b: PosterSharedBean?) {
                // If the view is already gone, the result is dropped, so initAdapter never calls
                // requireView without a view.
                if (b != null && view != null) {
                    b.list.forEach {
                        // Every page gets the same QR content, share.url, and a background from
                        // the trimmed slide_url.
                        listf.add(InviImageFrag(share.url, it.slide_url.trim()))
                    }
                    initAdapter()
                }
            }
        })

    }

    private fun initAdapter() {

        // Returns the prebuilt instances from listf through childFragmentManager, so the pages
        // live inside this fragment.
        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return listf[position]
            }

            override fun getCount(): Int {
                return listf.size
            }
        }

        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        // Leaves a 30 pixel gap between adjacent pages.
        requireView().findViewById<ViewPager>(R.id.view_pager).setPageMargin(30)
        requireView().findViewById<ViewPager>(R.id.view_pager).setPageTransformer(false, MyPageTransformer())
        requireView().findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps curr in step with the pager, so share and save act on the page in view.
            override fun onPageSelected(position: Int) {
                curr = position
            }

        })

    }

    override fun initData() {
    }

    override fun onViewClick(v: View?) {
    }

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }


}
