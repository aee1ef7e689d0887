/*
 * Returned for RETURN_TYPE.STRING requests; string holds the whole response body, such as an
 * echoed form body.
 */
package com.Manager.ConnectionManger.Object;

/**
 * A request's result read as text.
 */
public class ConnectionResultStringObject extends ConnectionResultObject {
	private String string;

	public String getString() {
		return string;
	}
	public void setString(String string) {
		this.string = string;
	}
}
