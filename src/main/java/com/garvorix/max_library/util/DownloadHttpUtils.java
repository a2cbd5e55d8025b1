/*
 * Downloads a URL with a blocking HttpURLConnection GET on the calling thread and streams the body
 * into a file. Progress and results are reported through DownloadListener on that same thread. On
 * a 200 response, downloadFile passes the body stream and the declared length to writeFileFromIS,
 * which calls onStart, then onProgress per chunk, then onFinish with the absolute path or onFail.
 * Any other status is turned into an onFail message built from the status code and the text
 * readErrorBody collects. Exceptions are also reported through onFail, and the returned File is
 * null on every path.
 */
package com.garvorix.max_library.util;

import android.util.Log;

import com.garvorix.max_library.interfaces.inside.DownloadListener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadHttpUtils {

    /**
     * Chunk size shared by both the file copy and the error-body reader.
     */
    private static int sBufferSize = 8192;
    private static final String TAG = "DownloadHttpUtils";
    /**
     * 下载文件
     *
     * @param urlStr 下载文件的url
     * @param path   存放下载文件的路径
     */
    public static File downloadFile(String urlStr, String path, DownloadListener listener) {
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");// 设置方法为GET请求（必须大写）
            // Sixty seconds each for connecting and for waiting on data between reads.
            urlConnection.setConnectTimeout(60 * 1000);//连接超时时间
            urlConnection.setReadTimeout(60 * 1000);//读取超时时间
            //以下几句，相当于httpPost中的addHeader配置头部参数，非必须
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0;");
            urlConnection.setRequestProperty("Accept-Language", "zh-CN");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false); // 获取不适用缓存中的文件

            urlConnection.connect();// 开起请求连接
            Log.i(TAG, "downloadFile: 连接成功");
            // This is -1 when the server sends no usable length header, which turns off progress
            // reporting further down.
            int fileContentLength = urlConnection.getContentLength();// 获取下载文件的大小
            Log.i(TAG, "downloadFile: 连接成功文件大小:" + fileContentLength);
            int responseCode = urlConnection.getResponseCode();// 获取请求后的状态值（如：成功，404，链接不存在，等）
            Log.i(TAG, "downloadFile: 状态码为:" + responseCode);
            // 如果上面的状态码不为200，说明没拿到下载文件
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();// inputStream就是请求到的数据流
                // path names the target file itself; its parent directories are created if needed.
                File file = new File(path);
                writeFileFromIS(file, inputStream, fileContentLength, listener);
            } else {
                // A non-200 status is reported as a failure; exceptions thrown above are reported
                // through onFail in the catch blocks below.
                InputStream errorStream = urlConnection.getErrorStream();
                String errorBody = readErrorBody(errorStream);
                // Code and body are joined with no separator; for example, status 404 with body
                // "Not Found" gives "404Not Found".
                listener.onFail(responseCode + "" + errorBody);
                Log.i(TAG, "downloadFile: 状态码为:" + responseCode + "错误信息为:" + errorBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers a malformed URL, connection failures and timeouts, since all of these are
            // thrown from inside the try block.
            listener.onFail("Exception: " + e.getMessage());
        } catch (Throwable throwable) {
            listener.onFail("Throwable: " + throwable.getMessage());
        } finally {
            // Runs on every path, so the connection is released after success, a non-200 status or
            // an exception.
            if (urlConnection != null) urlConnection.disconnect();
        }
        return null;
    }

    private static void writeFileFromIS(File file, InputStream is, long length, DownloadListener listener) {
        // onStart fires only after a 200 status, so a failed request reaches onFail without
        // onStart.
        listener.onStart();
        if (!file.exists()) {
            // mkdirs creates every missing parent directory.
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                listener.onFail("createNewFile IOException");
            }
        }

        OutputStream os = null;
        long total = 0;
        long current = 0;
        try {
            // FileOutputStream without append truncates any existing file, so an earlier download
            // at the same path is overwritten.
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte[] data = new byte[sBufferSize];
            int len;
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);
                total += len;
                // Percent done from bytes so far, e.g. 4096 of 8192 gives 50. Skipped when the
                // length is unknown (-1) or 0.
                if (length > 0) {
                    current = (total * 100 / length);
                    // Fires once per chunk read, so the same percentage can be reported several
                    // times in a row.
                    listener.onProgress((int) current);
                }
            }
            listener.onFinish(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFail("IOException");
        } finally {
            try {
                // The input stream is closed here; the connection itself is disconnected later by
                // downloadFile.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String readErrorBody(InputStream errorStream) {
        // A server may send no error body, in which case the message carries only the status code.
        if (errorStream == null) return "";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] data = new byte[sBufferSize];
            int len;
            while ((len = errorStream.read(data)) != -1) bos.write(data, 0, len);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                errorStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The bytes are decoded with the platform default charset.
        return bos.toString();
    }
}
