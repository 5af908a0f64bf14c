package com.renrolia.mobbscan.org.json.simple;

import org.json.simple.JSONObject;

/**
 * A JSON object: json-simple's JSONObject (a map that writes itself as JSON) under this name.
 */
public class MobbScanJSONObject extends JSONObject {
}
