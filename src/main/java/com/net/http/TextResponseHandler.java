/*
 * Turns the byte-array callbacks of AsyncHttpResponseHandler into string callbacks decoded with
 * the charset passed to the constructor. Success runs from bytes to (status, headers, String) to
 * (status, String); failure runs from bytes to (status, headers, String, Throwable) to (String,
 * Throwable). If the charset cannot be decoded, either path goes to the failure chain with status
 * 0, a null string and the UnsupportedEncodingException.
 */
package com.net.http;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class TextResponseHandler extends AsyncHttpResponseHandler {
    public TextResponseHandler(String charset) {
        setCharset(charset);
    }    

    /**
     * Called when request succeeds
     *
     * @param statusCode
     *            http response status line
     * @param headers
     *            response headers if any
     * @param responseString
     *            string response of data
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String responseString) {
        onSuccess(statusCode, responseString);
    }

    public void onFailure(
    		int statusCode, Header[] headers,
                    String responseString, Throwable throwable) {
        // Status code and headers are dropped; only the text and the error reach the two-argument
        // handler.
        onFailure(responseString, throwable);
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers,
            byte[] responseBytes) {
        try {
            // A null body stays null instead of being decoded.
            String response = responseBytes == null ? null : new String(
                    responseBytes, getCharset());
            onSuccess(statusCode, headers, response);
        } catch (UnsupportedEncodingException e) {
            Log.v("TextHttpResponseHandler",
            "String encoding failed, calling onFailure(int, Header[], String, Throwable)");
            onFailure(0, headers, (String) null, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBytes, Throwable throwable) {
        try {
            String resp = responseBytes == null ? null : new String(
                    responseBytes, getCharset());
            onFailure(statusCode, headers, resp, throwable);
        } catch (UnsupportedEncodingException e) {
            Log.v("TextHttpResponseHandler",
            "String encoding failed, calling onFailure(int, Header[], String, Throwable)");
            onFailure(0, headers, (String) null, e);
        }
    }

	/**
	 * The body is empty, so failures are ignored unless a subclass overrides this method.
	 */
	public void onFailure(String str, Throwable throwable) {
		
	}
}
