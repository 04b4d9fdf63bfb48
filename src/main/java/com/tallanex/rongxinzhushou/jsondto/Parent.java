package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;

/**
 * The superior agent carried in an AgentProfitDTO answer. The app reads none of its fields.
 */
public class Parent implements Serializable {
}
