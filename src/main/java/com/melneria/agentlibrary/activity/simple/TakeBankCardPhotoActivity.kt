/*
 * Collects the settlement bank card: one photo slot plus card number, bank name and phone fields,
 * with the number and phone prefilled from SharedInfo. Saving checks the fields in a fixed order
 * and shows only the first problem. When all pass, it copies them into SharedInfo, marks the card
 * as done and closes without an activity result.
 */
package com.melneria.agentlibrary.activity.simple

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.ToastUtils

/**
 * The settlement bank card: its photo, with the number, bank and reserved phone typed from it.
 */
class TakeBankCardPhotoActivity : CardPhotoActivity() {
    override fun getBundleExtras(extras: Bundle) {}

    override fun getContentViewLayoutID() = R.layout.activity_agent_bank_card_photo

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.take_bank_card_title))
    }

    override fun initViewsAndEvents() {
        photoSlot(R.id.iv_bank_card)
        findViewById<EditText>(R.id.et_cardnum).setText(SharedInfo.settleBankAccount)
        findViewById<EditText>(R.id.et_phonenum).setText(SharedInfo.settleBankPhoneNumber)
        findViewById<View>(R.id.btn_next).setOnClickListener { save() }
    }

    /**
     * Spaces are removed everywhere, not just at the ends, so a bank name typed with spaces is
     * saved without them.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString().replace(" ", "")

    private fun save() {
        val card = text(R.id.et_cardnum)
        val phone = text(R.id.et_phonenum)
        val bank = text(R.id.et_bank_name)
        val problem = when {
            photos[R.id.iv_bank_card] == null -> "请上传结算银行卡照片"
            !PublicMethodUtils.checkBankCardName(card) -> getString(R.string.please_input_settle_cardnum_tips)
            bank.isEmpty() -> getString(R.string.add_choose_bank)
            // The phone must be 11 digits starting with 1, for example 13800000000; a leading + or
            // any dash fails.
            !phone.matches(Regex("1\\d{10}")) -> getString(R.string.please_input_settle_phone_tips)
            else -> null
        }
        if (problem != null) return ToastUtils.showShort(mContext, problem)
        SharedInfo.settleBankCardPic = photos[R.id.iv_bank_card]!!
        SharedInfo.settleBankAccount = card
        SharedInfo.settleBankName = bank
        SharedInfo.settleBankPhoneNumber = phone
        SharedInfo.isAuthBankCard = true
        finish()
    }
}
