/*
 * Empty marker interface: it declares no methods, so implementing it only tags a type.
 */
package com.garvorix.max_library.autosize.internal;

public interface CancelAdapt {}
