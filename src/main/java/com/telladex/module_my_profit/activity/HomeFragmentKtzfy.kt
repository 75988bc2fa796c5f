package com.telladex.module_my_profit.activity

/**
 * Home tab of xinzhongfu_ builds: the same server-driven home (banners, menu, tips, modules,
 * message and earnings) as HomeFragmentKt.
 */
class HomeFragmentKtzfy : HomeFragmentKt()
