package com.normeza.yzfbox.activity.openstep

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** 10 px around each grid cell, and the given space below it. */
open class ImgItemDecoration(private val bottom: Int = 10) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(10, 10, 10, bottom)
    }
}

class BankItemDecoration : ImgItemDecoration(30)

typealias PicItemDecoration = ImgItemDecoration
