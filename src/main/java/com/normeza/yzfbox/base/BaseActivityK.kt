/*
 * Base activity that fixes the startup order for subclasses. It stores the user cid globally, sets
 * the layout from contentViewId(), builds a cancellable spinner and optionally applies
 * ImmersionBar. It then calls widgetListener() before init(), and finally locks portrait unless
 * setOrientio is false. The spinner is shown and hidden through diaShow and diaDiss and is
 * dismissed on every pause.
 */
package com.normeza.yzfbox.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.barlibrary.ImmersionBar
import com.kaopiz.kprogresshud.KProgressHUD
import com.normeza.yzfbox.MyApplication
import com.telladex.lib_datas.shared.UserManager

abstract class BaseActivityK : AppCompatActivity() {
    /**
     * Assigned in onCreate; calling diaShow or diaDiss before that throws, because the lateinit is
     * still unset.
     */
    lateinit var kDialog:KProgressHUD
    /**
     * init() runs before the orientation check, so a subclass can set this to false there or in a
     * field initializer to leave rotation free.
     */
    var setOrientio = true
    protected abstract fun init()
    protected abstract fun widgetListener()
    protected abstract fun contentViewId(): Int
    /**
     * Only initialized when enableImm() returns true; reading it otherwise throws.
     */
    lateinit var mImmersionBar : ImmersionBar
    /**
     * 是否可以使用沉浸式
     * @return true: 可以 false: 不可以
     */
    open fun enableImm():Boolean{
        return true
    }
    /**
     * 状态栏黑色字体
     * @return true: 字体为黑色 false: 字体为白色
     */
    open fun statusBarBlackFont():Boolean{
        return false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null cid from UserManager is stored as an empty string.
        MyApplication.yzfid = UserManager.getInstance().userCid ?: ""
        setContentView(contentViewId())
        window.run {
        }
        kDialog = KProgressHUD.create(this@BaseActivityK)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(true)
        if(enableImm()){//可以使用
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(statusBarBlackFont()).keyboardEnable(true)
            mImmersionBar.init()
        }
        widgetListener()
        init()
        if (setOrientio){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun diaShow(){
        kDialog.show()
    }
    fun diaDiss(){
        kDialog.dismiss()
    }
    override fun onPause() {
        super.onPause()
        kDialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
