/*
 * Subclasses FileProvider without adding anything, so it behaves exactly like FileProvider.
 */
package com.normeza.yzfbox;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {



}
