/*
 * Captures the values for creating a model, all as strings set once through one of two
 * constructors; the class has no getters or setters, so no method here changes a field after
 * construction.
 */
package com.tallanex.rongxinzhushou.jsondto;

public class CreateNewModelDTO {
    private String agentNo;
    private String modelName;
    private String standardRate;
    private String tariffRate;
    private String beginTime;
    private String company;
    private String description;
    private String companySecond;
    private String tariffSecond;
    private String sort;
    private String standardSecond;
    private String profitType;
    private String profitName;


    /**
     * describe is a field separate from description; the short constructor fills only describe.
     */
    private String describe;
    private String posType;
    private String activityType;


    /**
     * Full form: the parameter order differs from the field order, with profitName second and
     * agentNo sixth. Every parameter is a String, so passing two arguments in swapped places still
     * compiles and silently stores them in the wrong fields.
     */
    public CreateNewModelDTO(String modelName, String profitName, String profitType, String standardRate, String tariffRate,
                             String agentNo,String description, String beginTime, String sort, String company,
                             String standardSecond, String tariffSecond, String companySecond, String describe,
                             String posType, String activityType) {
        this.modelName = modelName;
        this.profitName = profitName;
        this.profitType = profitType;
        this.standardRate = standardRate;
        this.tariffRate = tariffRate;
        this.agentNo = agentNo;
        this.description = description;
        this.beginTime = beginTime;
        this.sort = sort;
        this.company = company;
        this.standardSecond = standardSecond;
        this.tariffSecond = tariffSecond;
        this.companySecond = companySecond;
        this.describe = describe;
        this.posType = posType;
        this.activityType = activityType;
    }
    /**
     * Short form: profitName, standardRate, description, sort and standardSecond are not assigned
     * and stay null.
     */
    public CreateNewModelDTO(String modelName, String profitType, String tariffRate,
                             String agentNo, String beginTime,  String company,
                             String tariffSecond, String companySecond,String describe,
                             String posType, String activityType) {
        this.modelName = modelName;
        this.profitType = profitType;
        this.tariffRate = tariffRate;
        this.agentNo = agentNo;
        this.beginTime = beginTime;
        this.company = company;
        this.tariffSecond = tariffSecond;
        this.companySecond = companySecond;
        this.describe = describe;
        this.posType = posType;
        this.activityType = activityType;
    }

}
