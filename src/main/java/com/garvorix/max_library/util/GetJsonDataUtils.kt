/*
 * Reads text from the app's assets and copies asset files into the application's external cache
 * directory. getJson joins all lines of an asset into one string and returns null on an I/O error.
 * copyAsstesToSD needs GarvoRixMax.application to be set, returns the absolute path of the copy,
 * reuses a file already present under the target name, and streams bytes through copyToSD.
 */
package com.garvorix.max_library.util

import android.content.Context
import android.util.Log
import com.garvorix.max_library.base.GarvoRixMax
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream

class GetJsonDataUtils {
    companion object {
        // 读取assets下的文件内容
        fun getJson(fileName: String?, context: Context): String? {
            //将json数据变成字符串
            val stringBuilder = StringBuilder()
            try {
                //获取assets资源管理器
                val assetManager = context.assets
                //通过管理器打开文件并读取
                BufferedReader(InputStreamReader(assetManager.open(fileName!!))).use { bf ->
                    var line: String? = ""
                    // readLine drops line terminators, so an asset with lines {"a": and 1} yields
                    // {"a":1}.
                    while (bf.readLine().also { line = it } != null) {
                        stringBuilder.append(line)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            return stringBuilder.toString()
        }

        /**
         * assets文件拷贝到SD卡
         *
         * @param resFileName assets下源文件名字
         * @param desFileName 拷贝到SD卡的目标文件名字
         */
        fun copyAsstesToSD(context: Context, resFileName: String, desFileName: String): String? {
            if (GarvoRixMax.application == null) {
                throw IllegalArgumentException("出错了,初始化Application了吗?就保存文件")
            }
            // A null externalCacheDir throws NullPointerException through the !! operator.
            val dirPath = "${GarvoRixMax.application!!.externalCacheDir!!.absolutePath}/"
            val file = File(dirPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            val desFile = File(dirPath + desFileName)
            // An existing file is reused as is.
            if (desFile.exists()) {
                Log.e("资产文件已经存在", resFileName)
                return desFile.absolutePath
            }
            // The file is created before copying; a failed copy below removes it and returns
            // null.
            desFile.createNewFile()
            try {
                val input: InputStream = context.assets.open(resFileName)
                val out: OutputStream = FileOutputStream(desFile)
                copyToSD(input, out)
                input.close()
                out.flush()
                out.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                desFile.delete()
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                desFile.delete()
                return null
            }
            Log.e("资产文件拷贝完成", resFileName)
            return desFile.absolutePath
        }

        /**
         *
         * InputStream读取
         *
         * @throws IOException
         */
        @Throws(IOException::class)
        private fun copyToSD(inputStream: InputStream, out: OutputStream) {
            val buf = ByteArray(1024)
            var len = 0
            // read returns -1 at end of stream; each pass writes only len bytes, so a 2500-byte
            // asset is copied as 1024, 1024 and 452.
            while (-1 != inputStream.read(buf).also { len = it }) {
                out.write(buf, 0, len)
            }
        }
    }
}
