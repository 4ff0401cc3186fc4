package com.prilerio.eval.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.data.source.local.EvalDatabase
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets

object Utility{

    fun encodeToBase64(localSrcImagePath: String): String {
        val bm = BitmapFactory.decodeFile(localSrcImagePath)
        val baos = ByteArrayOutputStream()
        // Quality 100 keeps the most detail and gives the largest JPEG; the bitmap is null if the
        // path cannot be decoded.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos) //bm is the bitmap object
        val b = baos.toByteArray()

        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    fun stringDecode(str: String): String {
        val decodedBytes = Base64.decode(str, Base64.DEFAULT)
        // The decoded text is read as UTF-8, and every paragraph tag is stripped, including nested
        // ones.
        return String(decodedBytes, StandardCharsets.UTF_8).replace("<p>","").replace("</p>","")
    }

    /** The reverse of stringDecode: the editor's text as the server keeps it, Base64 of one paragraph. */
    fun stringEncode(str: String): String =
        Base64.encodeToString("<p>$str</p>".toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)

    /**
     * A copy of the test with its question and answer text encoded as the test player loads it;
     * the editor's own test keeps the plain text, so a failed send can be repeated.
     */
    fun encodedTest(test: RtTest): RtTest {
        val adapter = EvalDatabase.moshi.adapter(RtTest::class.java)
        val copy = adapter.fromJson(adapter.toJson(test))!!
        for (question in copy.sections.flatMap { it.questionList }) {
            question.queName = stringEncode(question.queName)
            for (ans in question.answers) ans.ansName = stringEncode(ans.ansName)
        }
        return copy
    }

    fun getImageTagHtmlBase64(base64encodedImage : String) : String {
        // The type is always labelled PNG, even when the bytes come from the JPEG encoder above.
        return "<img src='data:image/png;base64,$base64encodedImage'/>"
    }

    fun getImageTagFromLocalPhotoPath(path: String): String {
        return getImageTagHtmlBase64(encodeToBase64(path))
    }
}
