/*
 * A tree node that also carries the text body of its row.
 */
package com.lorlatia.xswriter.model;

public class Document extends Node {
	private String body;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
