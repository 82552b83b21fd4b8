package com.net.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads each response as UTF-8 JSON: the parsed body goes to onSuccess(JSONObject) or
 * onSuccess(JSONArray). A body that is not JSON, an HTTP error status or a failed connection goes
 * to onError.
 */
public class JsonResponseHandler extends TextResponseHandler {

    public JsonResponseHandler() {
        super("UTF-8");
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        try {
            Object json = new JSONTokener(responseString == null ? "" : responseString).nextValue();
            if (json instanceof JSONObject) {
                onSuccess((JSONObject) json);
            } else if (json instanceof JSONArray) {
                onSuccess((JSONArray) json);
            } else {
                onError(new JSONException("Not a JSON object or array: " + responseString));
            }
        } catch (JSONException e) {
            onError(e);
        }
    }

    @Override
    public void onFailure(String responseString, Throwable throwable) {
        onError(throwable);
    }

    public void onError(Throwable error) {
    }

    public void onSuccess(JSONObject response) {
    }

    public void onSuccess(JSONArray response) {
    }
}
