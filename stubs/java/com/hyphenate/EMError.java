// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMError: the error codes the
// in-memory chat service answers with.
package com.hyphenate;

public class EMError {
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int CONTACT_ADD_FAILED = 210;
    public static final int CALL_CONFERENCE_PASSWORD_ERROR = 822;
    public static final int CALL_CONFERENCE_NO_EXIST = 823;
}
