package com.brarevia.mobilehospital.bean;

/**
 * 疾病详情：疾病库列表、搜索结果与详情共用（解析器填写的字段）。
 */
public class DiseaseDetail extends BaseRecord {
    public String diseaseId;
    public String diseaseName;
    public String summary;
    public String symptom;
    public String healthCare;
    public String pathology;
    public String identification;
    public String complication;
    public String prevention;
}
