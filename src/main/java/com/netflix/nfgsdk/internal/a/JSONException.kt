/*
 * Decrypts a compact JWE with AES-GCM and turns the plaintext JSON into a NoConnectionError. The
 * IV, ciphertext and tag parts are base64-decoded, and the raw first part serves as the additional
 * authenticated data.
 */
package com.netflix.nfgsdk.internal.a

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

/**
 * Decrypts a JWE string with a symmetric key
 */
internal val jweDecryptor: (String, Key) -> NoConnectionError = { encryptedJWT, secret ->
    val parts = encryptedJWT.split(".")
    if (parts.size < 5) {
        throw IllegalArgumentException("JWE encrypted key is malformed")
    }

    val base64urlDecode: ByteString?.() -> ByteArray = {
        this?.toByteArray()
            ?: throw IllegalArgumentException("JWE encrypted part could not be decoded. JWE key is malformed.")
    }

    val header = parts[0].toByteArray()
    val iv = parts[2].decodeBase64().base64urlDecode()
    val ciphertext = parts[3].decodeBase64().base64urlDecode()
    val tag = parts[4].decodeBase64().base64urlDecode()

    val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
        // A 128-bit tag is expected. Java's GCM takes the tag appended to the ciphertext, hence
        // ciphertext + tag below, and doFinal throws if the tag does not verify.
        init(Cipher.DECRYPT_MODE, secret, GCMParameterSpec(128, iv))
        updateAAD(header)
    }
    val gameData = cipher.doFinal(ciphertext + tag).decodeToString()
    NoConnectionError.fromJson(JSONObject(gameData))
}
