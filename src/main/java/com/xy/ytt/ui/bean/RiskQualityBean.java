/*
 * Holds eleven MARK_ string fields and a self-typed data field. Each string getter returns "" for
 * a null field and each setter stores its argument unchanged; getData alone has no default and may
 * return null. Values are kept as text, so nothing here converts them to numbers or checks a
 * range.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

public class RiskQualityBean extends BaseBean {


    /**
     * Every MARK_ field is a String, so a caller that needs a number must parse it and handle the
     * "" the getter returns when unset, since Double.parseDouble("") throws NumberFormatException.
     */
    private String MARK_riskCorrectRate;

    private String MARK_humanitySelfEvaluationRate;

    private String MARK_riskQuality;


    private String MARK_mdgMaintenanceRate;


    private String MARK_humanityRiskMaintenanceRate;

    /**
     * Field and accessor names keep their mixed case exactly, so renaming any MARK_ member also
     * changes its public getter and setter names.
     */
    private String MARK_ICUMaintenanceRate;


    private String MARK_riskPolicyStudyRate;

    private String MARK_riskTypeStudyRate;

    private String MARK_participationRate;

    private String MARK_riskPolicyAnswerRate;

    private String MARK_riskTransferRate;
    /**
     * May hold another RiskQualityBean carrying the MARK_ values one level down.
     */
    private RiskQualityBean data;

    public RiskQualityBean getData() {
        // No null default here, unlike the string getters.
        return data;
    }

    public void setData(RiskQualityBean data) {
        this.data = data;
    }

    public String getMARK_riskCorrectRate() {
        // For example, after setMARK_riskCorrectRate(null) this returns "", and after
        // setMARK_riskCorrectRate("x") it returns "x" unchanged.
        return MARK_riskCorrectRate == null ? "" : MARK_riskCorrectRate;
    }

    public void setMARK_riskCorrectRate(String MARK_riskCorrectRate) {
        this.MARK_riskCorrectRate = MARK_riskCorrectRate;
    }

    public String getMARK_humanitySelfEvaluationRate() {
        return MARK_humanitySelfEvaluationRate == null ? "" : MARK_humanitySelfEvaluationRate;
    }

    public void setMARK_humanitySelfEvaluationRate(String MARK_humanitySelfEvaluationRate) {
        this.MARK_humanitySelfEvaluationRate = MARK_humanitySelfEvaluationRate;
    }

    /**
     * MARK_riskQuality follows the same rule as the rate fields: null reads as "".
     */
    public String getMARK_riskQuality() {
        return MARK_riskQuality == null ? "" : MARK_riskQuality;
    }

    public void setMARK_riskQuality(String MARK_riskQuality) {
        this.MARK_riskQuality = MARK_riskQuality;
    }

    public String getMARK_mdgMaintenanceRate() {
        return MARK_mdgMaintenanceRate == null ? "" : MARK_mdgMaintenanceRate;
    }

    public void setMARK_mdgMaintenanceRate(String MARK_mdgMaintenanceRate) {
        this.MARK_mdgMaintenanceRate = MARK_mdgMaintenanceRate;
    }

    public String getMARK_humanityRiskMaintenanceRate() {
        return MARK_humanityRiskMaintenanceRate == null ? "" : MARK_humanityRiskMaintenanceRate;
    }

    public void setMARK_humanityRiskMaintenanceRate(String MARK_humanityRiskMaintenanceRate) {
        this.MARK_humanityRiskMaintenanceRate = MARK_humanityRiskMaintenanceRate;
    }

    public String getMARK_ICUMaintenanceRate() {
        return MARK_ICUMaintenanceRate == null ? "" : MARK_ICUMaintenanceRate;
    }

    public void setMARK_ICUMaintenanceRate(String MARK_ICUMaintenanceRate) {
        this.MARK_ICUMaintenanceRate = MARK_ICUMaintenanceRate;
    }

    public String getMARK_riskPolicyStudyRate() {
        return MARK_riskPolicyStudyRate == null ? "" : MARK_riskPolicyStudyRate;
    }

    public void setMARK_riskPolicyStudyRate(String MARK_riskPolicyStudyRate) {
        this.MARK_riskPolicyStudyRate = MARK_riskPolicyStudyRate;
    }

    public String getMARK_riskTypeStudyRate() {
        return MARK_riskTypeStudyRate == null ? "" : MARK_riskTypeStudyRate;
    }

    public void setMARK_riskTypeStudyRate(String MARK_riskTypeStudyRate) {
        this.MARK_riskTypeStudyRate = MARK_riskTypeStudyRate;
    }

    public String getMARK_participationRate() {
        return MARK_participationRate == null ? "" : MARK_participationRate;
    }

    public void setMARK_participationRate(String MARK_participationRate) {
        this.MARK_participationRate = MARK_participationRate;
    }

    public String getMARK_riskPolicyAnswerRate() {
        return MARK_riskPolicyAnswerRate == null ? "" : MARK_riskPolicyAnswerRate;
    }

    public void setMARK_riskPolicyAnswerRate(String MARK_riskPolicyAnswerRate) {
        this.MARK_riskPolicyAnswerRate = MARK_riskPolicyAnswerRate;
    }

    public String getMARK_riskTransferRate() {
        return MARK_riskTransferRate == null ? "" : MARK_riskTransferRate;
    }

    public void setMARK_riskTransferRate(String MARK_riskTransferRate) {
        this.MARK_riskTransferRate = MARK_riskTransferRate;
    }
}
