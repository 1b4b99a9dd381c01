/*
 * Subclasses the JPush message receiver and overrides nothing, so it keeps all inherited
 * behaviour.
 */
package com.xy.ytt.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class JReceiver extends JPushMessageReceiver {

}
