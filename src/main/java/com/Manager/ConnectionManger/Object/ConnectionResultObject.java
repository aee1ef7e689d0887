/*
 * Common result of ConnectionManager requests: SUCCESS or FAIL plus, on failure, text such as
 * "ConnectException : ... refused ...". Subclasses add the body as text or as a stream.
 */
package com.Manager.ConnectionManger.Object;

/**
 * Outcome of one request: its status and, on failure, the exception text.
 */
public class ConnectionResultObject {
	public enum STATUS {SUCCESS, FAIL}

	private STATUS status;
	private String exception;

	public STATUS getStatus() {
		return status;
	}
	public void setStatus(STATUS status) {
		this.status = status;
	}
	public String getException() {
		return exception;
	}
	public void setException(String exception) {
		this.exception = exception;
	}
}
