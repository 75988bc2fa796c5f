/*
 * Privacy settings screen with five permission rows. initView sets their labels. onStart checks
 * location, storage, camera and microphone through XXPermissions each time the screen becomes
 * visible and marks each row 已开启 or 去设置. Any row click opens the system permission settings.
 * Because the check runs in onStart, coming back from the settings page refreshes the status text.
 */
package com.telladex.module_me.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_layout.CommonListItemView
import com.telladex.module_me.R

class PrivacyCapActivity : UIActivity() {
    override fun getLayoutResId(): Int = R.layout.module_me_activity_privacy_setting

    override fun getTitleBarId(): Int {
        return R.id.privacy_setting_titlebar
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Labels are set once here; the right-hand status text is filled in later by onStart.
        findViewById<CommonListItemView>(R.id.privacy_location).setText("开启地理位置定位")
        findViewById<CommonListItemView>(R.id.privacy_mic).setText("开启麦克风权限")
        findViewById<CommonListItemView>(R.id.privacy_phone).setText("开启电话权限")
        findViewById<CommonListItemView>(R.id.privacy_album).setText("开启存储权限")
        findViewById<CommonListItemView>(R.id.privacy_camera).setText("允许访问相机")

    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun onStart() {
        super.onStart()
        // Location and storage are checked as permission groups; camera and microphone are checked
        // as single permissions below.
        val isHasPermission = XXPermissions.isHasPermission(this, arrayOf(Permission.Group.LOCATION))
        if(isHasPermission){
            findViewById<CommonListItemView>(R.id.privacy_location).setRightText("已开启")
        }else{
            findViewById<CommonListItemView>(R.id.privacy_location).setRightText("去设置")
        }
        val isHasAlbum = XXPermissions.isHasPermission(this, arrayOf(Permission.Group.STORAGE))
        if(isHasAlbum){
            findViewById<CommonListItemView>(R.id.privacy_album).setRightText("已开启")
        }else{
            findViewById<CommonListItemView>(R.id.privacy_album).setRightText("去设置")
        }

        val camera = XXPermissions.isHasPermission(this, Permission.CAMERA)
        if(camera){
            findViewById<CommonListItemView>(R.id.privacy_camera).setRightText("已开启")
        }else{
            findViewById<CommonListItemView>(R.id.privacy_camera).setRightText("去设置")
        }

        // The phone row is always labelled 已开启, with no permission check behind it.
        findViewById<CommonListItemView>(R.id.privacy_phone).setRightText("已开启")
        val isHasMic = XXPermissions.isHasPermission(this, Permission.RECORD_AUDIO)
        if(isHasMic){
            findViewById<CommonListItemView>(R.id.privacy_mic).setRightText("已开启")
        }else{
            findViewById<CommonListItemView>(R.id.privacy_mic).setRightText("去设置")
        }
    }

    override fun setListener() {
        // All five rows share the activity as their click listener, so they all get the same
        // handling.
        findViewById<CommonListItemView>(R.id.privacy_location).setOnClickListener(this)
        findViewById<CommonListItemView>(R.id.privacy_mic).setOnClickListener(this)
        findViewById<CommonListItemView>(R.id.privacy_phone).setOnClickListener(this)
        findViewById<CommonListItemView>(R.id.privacy_album).setOnClickListener(this)
        findViewById<CommonListItemView>(R.id.privacy_camera).setOnClickListener(this)
    }

    override fun onViewClick(v: View?) {
        // v is not inspected, so every row leads to the same permission settings page.
        XXPermissions.gotoPermissionSettings(this, true)
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun receiveEvent(event: Event<*>) {

    }

    override fun receiveStickyEvent(event: Event<*>) {

    }

}
