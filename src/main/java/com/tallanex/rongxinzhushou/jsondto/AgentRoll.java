package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;

/**
 * An entry of the login answer's AgentRoll list; no screen reads its fields.
 */
public class AgentRoll implements Serializable {
}
