/*
 * Plain data holder for one disease record: parsers fill the public string fields, which stay null
 * until set, and DiseaseDetail reuses them unchanged.
 */
package com.brarevia.mobilehospital.bean;

/**
 * 智能导诊的疾病信息：列表项与详情（解析器填写的字段）。
 */
public class DiseaseInfo extends BaseRecord {
    public String diseaseId;
    public String diseaseName;
    public String summary;
    public String symptom;
    public String healthCare;
    public String pathology;
    public String identification;
    public String complication;
    public String prevention;
    public String department;
}
