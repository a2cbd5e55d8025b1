Stand-in for the vendor plate text model (license_ocr.pb): com.shargoodata.tf.TensorflowUtils only checks that the file exists.
