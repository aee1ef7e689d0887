/*
 * Subclass returned when a request asks for RETURN_TYPE.INPUTSTREAM; the status and exception text
 * come from ConnectionResultObject, the body from this stream.
 */
package com.Manager.ConnectionManger.Object;

import java.io.InputStream;

/**
 * A request's result as an open stream for the caller to read and close.
 */
public class ConnectionResultInputStreamObject extends ConnectionResultObject {
	private InputStream inputStream;

	public InputStream getInputStream() {
		return inputStream;
	}
	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}
}
