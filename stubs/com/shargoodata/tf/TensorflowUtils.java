package com.shargoodata.tf;

import java.io.File;

/**
 * Stand-in for the vendor's model runtime (com.shargoodata.tf.TensorflowUtils), which no served
 * package provides. openSession succeeds (0) when the model file exists and fails (-1) otherwise;
 * closeSession answers 0. It cannot run a model, so runSession finds nothing and answers "" (no
 * comma-separated outputs), which the screens take as "no result": the text of a scan is read by
 * the OCR service instead.
 */
public class TensorflowUtils {

    public int openSession(String path) {
        return path != null && new File(path).isFile() ? 0 : -1;
    }

    public String runSession(String base64, int mode) {
        return "";
    }

    public int closeSession() {
        return 0;
    }
}
