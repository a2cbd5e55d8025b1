Stand-in for the vendor plate detection model (license.pb): com.shargoodata.tf.TensorflowUtils only checks that the file exists.
