package com.brarevia.mobilehospital.bean;

/**
 * 疾病详情：疾病库列表、搜索结果与详情共用（字段同DiseaseInfo）。
 */
public class DiseaseDetail extends DiseaseInfo {
}
