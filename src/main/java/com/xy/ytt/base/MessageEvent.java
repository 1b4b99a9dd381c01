/*
 * Event object carrying either a string tag or a key-value map, plus optional text content; the
 * static strings name the known tags. Each constructor fills only its own payload and leaves the
 * other null, so a receiver has to know which kind it got. getMsg() and getContent() turn null
 * into an empty string, while getMap() can return null.
 */
package com.xy.ytt.base;

import java.util.Map;

public class MessageEvent {
    /**
     * Tags are compared as plain strings; DISCONNECTED and DISCONNECT are different values despite
     * sharing a comment, so sender and receiver must use the same constant.
     */
    public static String MESSAGE = "message";                  //新消息
    public static String SYSTEM = "system";                   //系统消息
    public static String MESSAGENOTIFY = "messagenotify";     //消息通知
    public static String SYSTEMREAD = "systemread";           //设置成已读
    public static String FRIEND = "friend";                    //好友列表
    public static String GROUP = "group";                      //群信息
    public static String WX = "wx";                            //微信信息传递
    public static String WXSUCCESS = "wxsuccess";              //微信信息传递成功
    public static String NOTING = "noting";                    //没有消息
    public static String TONOTING = "tonoting";                //去掉没有消息
    public static String LOCKSCREEN = "lockscreen";                //客户端锁屏
    public static String CASELIST = "caselist";                //案件列表
    public static String MEETINGRECORD = "meetingrecord";      //会议记录
    public static String HTTPERROR = "httperror";              //http错误
    public static String LAYOUT = "layout";              //layout返回
    public static String WARNING = "warning";             //告警
    public static String TOWARNING = "towarning";         //去掉告警
    public static String RESPONSE = "response";
    public static String STOPSCAN = "stopscan";           //停止搜索设备列表
    public static String BIND = "bind";                   //绑定设备信息传递
    public static String BINDSUCCESS = "bindsuccess";     //绑定成功
    public static String BINDFAIL = "bindfail";           //绑定失败
    public static String GETPOWER = "getpower";           //得到电量
    public static String DEVUCEVERSION = "deviceversion";            //设备版本
    public static String GETVERSION = "getversion";                //获取版本
    public static String DEVICEPOWER = "devicepower";            //设备电量
    public static String DISCONNECTED = "disconnected";          //断开链接
    public static String DISCONNECT = "disconnect";          //断开链接
    public static String OUTGROUP = "outgroup";  //退出群聊
    public static String OUTBACK = "outback";  //退出返回
    public static String GETMESSAGE = "getmessage";  //获取未读消息
    /**
     * Set only by the map constructor or setMap; null for events built from a string.
     */
    private Map<String,Object> map;
    private String msg;
    private String content;

    /**
     * Never returns null: content that was never set reads as "".
     */
    public String getContent() {
        return content == null?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MessageEvent(Map<String,Object> map) {
        this.map = map;
    }
    public MessageEvent(String msg) {
        this.msg = msg;
    }

    public Map<String,Object> getMap() {
        return map;
    }

    public void setMap(Map<String,Object> map) {
        this.map = map;
    }

    /**
     * Null-safe like getContent(): an event built from a map reports its msg as "".
     */
    public String getMsg() {
        return msg == null?"":msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
