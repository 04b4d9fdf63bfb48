package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;

/**
 * An entry of the login answer's CommercialCollege list; no screen reads its fields.
 */
public class CommercialCollege implements Serializable {
}
