/*
 * Empty class; SplashActivity uses the shared library's UserApi instead.
 */
package com.telladex.module_splash.net;

public class UserApi {
}
