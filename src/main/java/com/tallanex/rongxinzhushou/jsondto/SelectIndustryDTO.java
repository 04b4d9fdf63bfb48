package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer with the industries to register under: the main groups (list) and the detailed
 * industries (dto), each tagged with its group type.
 */
public class SelectIndustryDTO extends BaseDTO {
    private List<IndustryInfo> list;
    private List<IndustryInfo> dto;

    public List<IndustryInfo> getList() {
        return list;
    }

    public List<IndustryInfo> getDto() {
        return dto;
    }
}
