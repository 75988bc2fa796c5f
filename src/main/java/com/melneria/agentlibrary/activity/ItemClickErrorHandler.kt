/*
 * Ignores every error passed in, so a failed permission request ends silently.
 */
package com.melneria.agentlibrary.activity

import io.reactivex.functions.Consumer

object ItemClickErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {}
}
