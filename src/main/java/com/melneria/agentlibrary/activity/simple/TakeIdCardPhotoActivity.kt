/*
 * Collects the settlement person's ID card: three photo slots and the name, number and validity
 * fields, with the name and number prefilled from SharedInfo. Saving checks in order: front, back
 * and hand photo, then name, number and dates, and shows only the first failure. When all pass, it
 * writes everything to SharedInfo, sets the three photo flags and closes without an activity
 * result.
 */
package com.melneria.agentlibrary.activity.simple

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.utils.IdcardValidator
import com.melneria.agentlibrary.utils.ToastUtils

/**
 * The settlement person's ID card: both sides and the photo holding it, with the name, number and
 * validity typed from the card; they fill the base info step's settlement data.
 */
class TakeIdCardPhotoActivity : CardPhotoActivity() {
    override fun getBundleExtras(extras: Bundle) {}

    override fun getContentViewLayoutID() = R.layout.activity_agent_id_card_photo

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.take_id_card_title))
    }

    override fun initViewsAndEvents() {
        photoSlot(R.id.iv_idcard_front)
        photoSlot(R.id.iv_idcard_back)
        photoSlot(R.id.iv_idcard_hand)
        findViewById<EditText>(R.id.et_id_name).setText(SharedInfo.settleName)
        findViewById<EditText>(R.id.et_id_number).setText(SharedInfo.settleIdNumber)
        findViewById<View>(R.id.btn_next).setOnClickListener { save() }
    }

    /**
     * Unlike the bank card screen, this only trims the ends, so inner spaces in a name are kept.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    private fun save() {
        val name = text(R.id.et_id_name)
        val number = text(R.id.et_id_number)
        val start = text(R.id.et_id_start)
        val end = text(R.id.et_id_end)
        val problem = when {
            photos[R.id.iv_idcard_front] == null -> "请上传身份证头像面照片"
            photos[R.id.iv_idcard_back] == null -> "请上传身份证国徽面照片"
            photos[R.id.iv_idcard_hand] == null -> "请上传手持身份证照片"
            name.isEmpty() -> getString(R.string.please_input_settle_name_tips)
            !IdcardValidator.isValidatedAllIdcard(number) -> getString(R.string.text_true_id)
            // Start must be exactly 8 digits, such as 20200101. End must be 8 digits or equal the
            // single literal string allowed in their place, so 2020-01-01 fails either way.
            !start.matches(Regex("\\d{8}")) || !(end.matches(Regex("\\d{8}")) || end == "长期") -> getString(R.string.add_write_true_id_validity)
            else -> null
        }
        if (problem != null) return ToastUtils.showShort(mContext, problem)
        SharedInfo.settleIdCardFrontPic = photos[R.id.iv_idcard_front]!!
        SharedInfo.settleIdCardBackPic = photos[R.id.iv_idcard_back]!!
        SharedInfo.settleHandCardPic = photos[R.id.iv_idcard_hand]!!
        SharedInfo.settleName = name
        // The number is stored upper-cased, so one ending in a lowercase x is kept ending in X,
        // whichever case the validator accepted.
        SharedInfo.settleIdNumber = number.uppercase()
        SharedInfo.idcardEffectiveDate = start
        SharedInfo.idcardExpiryDate = end
        SharedInfo.authIdCardFront = true
        SharedInfo.authIdCardBack = true
        SharedInfo.authHandCard = true
        finish()
    }
}
