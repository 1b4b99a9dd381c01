/*
 * Carries one doctor's profile as plain string fields. getData returns a nested UserBean, so the
 * same class also serves as a response wrapper, and MineFragment reads the profile through
 * model.getData(). Every String getter except getChoose turns a null field into an empty string,
 * and getChoose turns null into "0", so callers can call equals or concatenate without null
 * checks. Setters store the argument as given, including null, and the substitution is redone on
 * every read. The int field px and the data reference have no such defaulting: px starts at 0 and
 * getData can return null.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

public class UserBean extends BaseBean {
    /**
     * MineFragment treats the value "0" as a reason to start a logout before it reads anything
     * else from the record.
     */
    private String ACCOUNT_STATUS;//状态
    private String APPLE_ID;
    public String getAPPLE_ID(){
        return APPLE_ID==null?"":APPLE_ID;
    }

    public void setAPPLE_ID(String APPLE_ID) {
        this.APPLE_ID = APPLE_ID;
    }

    /**
     * Unlike the string fields, px is a primitive that defaults to 0, so an absent value cannot be
     * told apart from an explicit 0.
     */
    private int px;
    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    private String BIRTH;
    private String BRIEFLY;
    private String CREATE_TIME;

    public UserBean() {
    }

    /**
     * Fills only the doctor id, name and head fields. On an object built this way every other
     * String getter returns "" (getChoose returns "0") until a setter is called.
     */
    public UserBean(String DOCTOR_ID, String NAME, String HEAD) {
        this.DOCTOR_ID = DOCTOR_ID;
        this.NAME = NAME;
        this.HEAD = HEAD;
    }

    /**
     * DEPARTMENT_NAME appears in both branches of MineFragment's details hint, and comes before
     * the slash when one is used.
     */
    private String DEPARTMENT_NAME;
    /**
     * MineFragment compares getDEVICE_TOKEN() with the JPush registration id of the current
     * device, and a mismatch starts a logout. Because the getter never returns null, that equals
     * call cannot throw on a record without a token.
     */
    private String DEVICE_TOKEN;
    /**
     * MineFragment passes this as the user name to the EMClient login.
     */
    private String DOCTOR_ID;


    private String DOCTOR_STATUS_ID;
    private String EMAIL;

    private String FIRST_DEPARTMENT_ID;
    private String HEAD;
    /**
     * An empty HOSPITAL_ID makes MineFragment build its details hint from WORK_UNIT instead of
     * HOSPITAL_NAME.
     */
    private String HOSPITAL_ID;
    private String HOSPITAL_NAME;
    private String HUANXIN_ID;
    /**
     * MineFragment shows the verified badge only when this reads "1". Any other value hides it,
     * including null, which the getter reads as "".
     */
    private String IF_AUTHENTICATION;
    private String IF_HAVE_HARDWARE;
    private String IF_IS_SERVICE;
    private String IF_TEST_ACCOUNT;
    private String NAME;
    private String NICKNAME;
    private String PHONE;
    private String POST;

    private String POST_ID;
    public String getPOST_ID(){
        return POST_ID==null?"":POST_ID;
    }

    public void setPOST_ID(String POST_ID) {
        this.POST_ID = POST_ID;
    }

    public String getIsFriend() {
        return isFriend==null?"":isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    private String isFriend;//是否好友

    private String PROFESSIONAL_ID;
    /**
     * An empty PROFESSIONAL_NAME hides the job line in MineFragment; otherwise the value becomes
     * that line's text.
     */
    private String PROFESSIONAL_NAME;
    private String REGISTER_TYPE;
    private String REMARK;

    private String SECOND_DEPARTMENT_ID;
    private String SEX;
    private String SPECIALITY_ID;
    private String WEIXIN_ID;
    /**
     * Takes the place of HOSPITAL_NAME in the details hint when HOSPITAL_ID is empty.
     */
    private String WORK_UNIT;

    /**
     * getChoose substitutes "0" for null, so a new bean reads as "0" without setChoose ever being
     * called.
     */
    private String choose;//  0 默认 未被选择
    public String getCREATE_TIME(){
        return CREATE_TIME==null?"":CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getDEVICE_TOKEN(){
        return DEVICE_TOKEN==null?"":DEVICE_TOKEN;
    }

    public void setDEVICE_TOKEN(String DEVICE_TOKEN) {
        this.DEVICE_TOKEN = DEVICE_TOKEN;
    }

    public String getDOCTOR_STATUS_ID(){
        return DOCTOR_STATUS_ID==null?"":DOCTOR_STATUS_ID;
    }

    public void setDOCTOR_STATUS_ID(String DOCTOR_STATUS_ID) {
        this.DOCTOR_STATUS_ID = DOCTOR_STATUS_ID;
    }

    public String getEMAIL(){
        return EMAIL==null?"":EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getHUANXIN_ID(){
        return HUANXIN_ID==null?"":HUANXIN_ID;
    }

    public void setHUANXIN_ID(String HUANXIN_ID) {
        this.HUANXIN_ID = HUANXIN_ID;
    }

    public String getPOST(){
        return POST==null?"":POST;
    }

    public void setPOST(String POST) {
        this.POST = POST;
    }

    public String getREMARK(){
        return REMARK==null?"":REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getSECOND_DEPARTMENT_ID() {
        return SECOND_DEPARTMENT_ID==null?"":SECOND_DEPARTMENT_ID;
    }

    public void setSECOND_DEPARTMENT_ID(String SECOND_DEPARTMENT_ID) {
        this.SECOND_DEPARTMENT_ID = SECOND_DEPARTMENT_ID;
    }

    public String getSPECIALITY_ID() {
        return SPECIALITY_ID==null?"":SPECIALITY_ID;
    }

    public void setSPECIALITY_ID(String SPECIALITY_ID) {
        this.SPECIALITY_ID = SPECIALITY_ID;
    }

    public String getWORK_UNIT() {
        return WORK_UNIT==null?"":WORK_UNIT;
    }

    public void setWORK_UNIT(String WORK_UNIT) {
        this.WORK_UNIT = WORK_UNIT;
    }

    public String getNICKNAME(){
        return NICKNAME==null?"":NICKNAME;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NICKNAME = NICKNAME;
    }

    public String getWEIXIN_ID(){
        return WEIXIN_ID==null?"":WEIXIN_ID;
    }

    public void setWEIXIN_ID(String WEIXIN_ID) {
        this.WEIXIN_ID = WEIXIN_ID;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID==null?"":DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getChoose() {
        return choose==null?"0":choose;
    }

    public void setChoose(String choose) {
        this.choose = choose;
    }

    /**
     * Lets one UserBean wrap another. getData does no defaulting, so callers that unwrap must be
     * ready for null.
     */
    private UserBean data;

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    public String getNAME(){
        return   NAME==null? "":  NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getHEAD() {
        return  HEAD==null? "":  HEAD;
    }

    public void setHEAD(String HEAD) {

        this.HEAD = HEAD;
    }

    public String getIF_AUTHENTICATION() {
        return  IF_AUTHENTICATION==null? "":  IF_AUTHENTICATION;
    }

    public void setIF_AUTHENTICATION(String IF_AUTHENTICATION) {
        this.IF_AUTHENTICATION = IF_AUTHENTICATION;
    }

    public String getPROFESSIONAL_ID() {
        return  PROFESSIONAL_ID==null? "":  PROFESSIONAL_ID;
    }


    public void setPROFESSIONAL_ID(String PROFESSIONAL_ID) {
        this.PROFESSIONAL_ID = PROFESSIONAL_ID;
    }

    public String getHOSPITAL_ID() {

        return  HOSPITAL_ID==null? "":  HOSPITAL_ID;
    }

    public void setHOSPITAL_ID(String HOSPITAL_ID) {
        this.HOSPITAL_ID = HOSPITAL_ID;
    }

    public String getFIRST_DEPARTMENT_ID() {
        return  FIRST_DEPARTMENT_ID==null? "":  FIRST_DEPARTMENT_ID;
    }

    public void setFIRST_DEPARTMENT_ID(String FIRST_DEPARTMENT_ID) {
        this.FIRST_DEPARTMENT_ID = FIRST_DEPARTMENT_ID;
    }

    public String getPROFESSIONAL_NAME() {
        return  PROFESSIONAL_NAME==null? "":  PROFESSIONAL_NAME;
    }

    public void setPROFESSIONAL_NAME(String PROFESSIONAL_NAME) {
        this.PROFESSIONAL_NAME = PROFESSIONAL_NAME;
    }

    public String getHOSPITAL_NAME() {
        return  HOSPITAL_NAME==null? "":  HOSPITAL_NAME;
    }

    public void setHOSPITAL_NAME(String HOSPITAL_NAME) {
        this.HOSPITAL_NAME = HOSPITAL_NAME;
    }

    public String getDEPARTMENT_NAME() {
        return  DEPARTMENT_NAME==null? "":  DEPARTMENT_NAME;
    }

    public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
        this.DEPARTMENT_NAME = DEPARTMENT_NAME;
    }

    public String getACCOUNT_STATUS() {
        return  ACCOUNT_STATUS==null? "":  ACCOUNT_STATUS;
    }

    public void setACCOUNT_STATUS(String ACCOUNT_STATUS) {
        this.ACCOUNT_STATUS = ACCOUNT_STATUS;
    }

    public String getIF_HAVE_HARDWARE() {
        return  IF_HAVE_HARDWARE==null? "":  IF_HAVE_HARDWARE;
    }

    public void setIF_HAVE_HARDWARE(String IF_HAVE_HARDWARE) {
        this.IF_HAVE_HARDWARE = IF_HAVE_HARDWARE;
    }

    public String getIF_TEST_ACCOUNT() {
        return  IF_TEST_ACCOUNT==null? "":  IF_TEST_ACCOUNT;
    }

    public void setIF_TEST_ACCOUNT(String IF_TEST_ACCOUNT) {
        this.IF_TEST_ACCOUNT = IF_TEST_ACCOUNT;
    }

    public String getIF_IS_SERVICE() {
        return  IF_IS_SERVICE==null? "":  IF_IS_SERVICE;
    }

    public void setIF_IS_SERVICE(String IF_IS_SERVICE) {
        this.IF_IS_SERVICE = IF_IS_SERVICE;
    }

    public String getREGISTER_TYPE() {
        return  REGISTER_TYPE==null? "":  REGISTER_TYPE;
    }

    public void setREGISTER_TYPE(String REGISTER_TYPE) {
        this.REGISTER_TYPE = REGISTER_TYPE;
    }

    public String getSEX() {
        return  SEX==null? "":  SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getBIRTH() {
        return  BIRTH==null? "":  BIRTH;
    }

    public void setBIRTH(String BIRTH) {
        this.BIRTH = BIRTH;
    }

    public String getBRIEFLY() {
        return  BRIEFLY==null? "":  BRIEFLY;
    }

    public void setBRIEFLY(String BRIEFLY) {
        this.BRIEFLY = BRIEFLY;
    }

    public String getPHONE() {
        return  PHONE==null? "":  PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }
}
