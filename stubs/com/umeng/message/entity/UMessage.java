/* Stand-in for the Umeng analytics/push SDK (service, not rebuilt), written from this app's calls. */
package com.umeng.message.entity;

import java.util.Map;

/** A push message; extra holds its custom key/value pairs (null when it has none). */
public class UMessage {
    public Map<String, String> extra;
}
