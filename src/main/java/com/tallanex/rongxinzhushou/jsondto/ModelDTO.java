package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The POS types and activity types an agent can filter terminal activations by.
 */
public class ModelDTO extends BaseDTO {
    private List<String> posTypeList;
    private List<String> activeTypeList;

    public List<String> getPosTypeList() {
        return posTypeList;
    }

    public List<String> getActiveTypeList() {
        return activeTypeList;
    }
}
