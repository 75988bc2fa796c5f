package com.telladex.module_my_profit.invate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page built from one layout: init() fills it once the view exists, then widgetListener() wires it.
 */
abstract class BaseFragmentKo : Fragment() {
    abstract fun getContentViewId(): Int

    abstract fun init()

    abstract fun widgetListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getContentViewId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init()
        widgetListener()
    }
}
