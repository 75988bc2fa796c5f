/*
 * Lets RequestBindDeviceSubscriber name BindDeviceSubscriber; both mean the same class.
 */
package com.melneria.agentlibrary.activity.simple

typealias RequestBindDeviceSubscriber = BindDeviceSubscriber
