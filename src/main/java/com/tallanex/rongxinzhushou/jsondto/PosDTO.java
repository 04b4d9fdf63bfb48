package com.tallanex.rongxinzhushou.jsondto;

/**
 * A machine offered for ordering. The order screen keeps one but reads none of its fields.
 */
public class PosDTO {
}
