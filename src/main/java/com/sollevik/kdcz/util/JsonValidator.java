/*
 * Accepts only text that starts with "{" after trimming and then parses as a JSONObject; null
 * input and JSON arrays are rejected.
 */
package com.sollevik.kdcz.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells whether a text is a JSON object.
 */
public class JsonValidator {

    public boolean validate(String text) {
        if (text == null || !text.trim().startsWith("{")) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
