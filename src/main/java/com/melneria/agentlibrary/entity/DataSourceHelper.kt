/*
 * Each list function builds a fresh list of name and id pairs, so callers may change what they
 * receive. The info functions look a key up in such a list and fall back to its first entry.
 */
package com.melneria.agentlibrary.entity

import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.response.ImageInfoModel

/** The fixed option lists of the onboarding screens. */
object DataSourceHelper {

    fun getMerGradeList(): ArrayList<TypeBean> =
            arrayListOf(TypeBean("小微商户", "0"), TypeBean("个体/企业商户", "2"), TypeBean("小微商户(手工录入)", "1"))

    fun getSettleAccountList(): ArrayList<TypeBean> =
            arrayListOf(TypeBean("对私", "0"), TypeBean("对私非法人", "2"), TypeBean("对公", "1"))

    fun getMerJobArrayList(): ArrayList<TypeBean> =
            arrayListOf(TypeBean("个体经营者", "1"), TypeBean("企业负责人", "2"), TypeBean("自由职业者", "3"), TypeBean("其他", "4"))

    fun getMerTypeList(): ArrayList<TypeBean> = arrayListOf(TypeBean("取次扣", "0"), TypeBean("直接扣", "1"))

    /**
     * Matches either the id or the name. getSettleTypeInfo("1") returns the third entry, while an
     * unknown key such as "9" returns the first, so callers never get null.
     */
    private fun find(list: ArrayList<TypeBean>, key: String): TypeBean = list.firstOrNull { it.id == key || it.name == key } ?: list[0]

    fun getMerGradeInfo(grade: String): TypeBean = find(getMerGradeList(), grade)

    fun getSettleTypeInfo(type: String): TypeBean = find(getSettleAccountList(), type)

    fun getMerJobTypeInfo(job: String): TypeBean = find(getMerJobArrayList(), job)

    /** The settlement pictures already on the server, by their image type. */
    fun getUploadImages(images: List<ImageInfoModel.DataBean>?) {
        // A null list does nothing. Other image types are ignored, and a later entry of the same
        // type overwrites an earlier one.
        images?.forEach {
            when (it.imageType) {
                "5" -> SharedInfo.settleIdCardFrontPic = it.url
                "51" -> SharedInfo.settleIdCardBackPic = it.url
                "52" -> SharedInfo.settleHandCardPic = it.url
                "54" -> SharedInfo.settleBankCardPic = it.url
                "56" -> SharedInfo.settleCreditBankCardPic = it.url
            }
        }
    }
}
