/*
 * Encrypts and decrypts UTF-8 text with AES under the companion key, carrying the ciphertext as
 * Base64. CustomRetrofit and FeilvAct use it for requests and replies.
 */
package com.normeza.yzfbox.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AESCrypt {

    fun encrypt(plain: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The key string's bytes are the AES key, so they must be 16, 24 or 32 bytes long, or init
        // throws.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"))
        return Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    }

    fun decrypt(encrypted: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(KEY.toByteArray(), "AES"))
        return String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), Charsets.UTF_8)
    }

    companion object {
        const val KEY = "YOUR_AES_KEY_16B"
        const val TRANSFORMATION = "AES/ECB/PKCS5Padding"
    }
}
