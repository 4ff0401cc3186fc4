/*
 * Turns an image file into Base64 JPEG text for an HTML img tag, and decodes Base64 text back to
 * UTF-8 with paragraph tags removed.
 */
package com.prilerio.eval.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets

object Utility{

    fun encodeToBase64(localSrcImagePath: String): String {
        // decodeFile returns null for a missing or undecodable file, and the compress call below
        // then throws.
        val bm = BitmapFactory.decodeFile(localSrcImagePath)
        val baos = ByteArrayOutputStream()
        // Quality 100 is the least lossy JPEG setting.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos) //bm is the bitmap object
        val b = baos.toByteArray()

        // With the DEFAULT flag, line breaks are inserted into long output.
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    fun stringDecode(str: String): String {
        val decodedBytes = Base64.decode(str, Base64.DEFAULT)
        // Only exact lowercase tags are stripped, so "<p>Hi</p>" becomes "Hi".
        return String(decodedBytes, StandardCharsets.UTF_8).replace("<p>","").replace("</p>","")
    }

    fun getImageTagHtmlBase64(base64encodedImage : String) : String {
        return "<img src='data:image/png;base64,$base64encodedImage'/>"
    }

    fun getImageTagFromLocalPhotoPath(path: String): String {
        return getImageTagHtmlBase64(encodeToBase64(path))
    }
}
