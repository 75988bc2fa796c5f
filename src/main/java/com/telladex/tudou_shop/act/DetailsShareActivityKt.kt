/*
 * Intent extra keys; DetailsShareActivity reads its poster data from SHARE_DATA.
 */
package com.telladex.tudou_shop.act

const val SHARE_DATA = "SHARE_DATA"

const val TKL_DATA = "TKL_DATA"
