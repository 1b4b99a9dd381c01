/*
 * Subclasses the JPush common service and adds or overrides no members.
 */
package com.xy.ytt.jpush;

import cn.jpush.android.service.JCommonService;

public class JService extends JCommonService {

}
