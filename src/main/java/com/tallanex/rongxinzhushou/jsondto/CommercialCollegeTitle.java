package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;

/**
 * An entry of the login answer's CommercialCollegeTitle list; no screen reads its fields.
 */
public class CommercialCollegeTitle implements Serializable {
}
