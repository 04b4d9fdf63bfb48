package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;

/**
 * An entry of the login answer's AgentImageNotice list; no screen reads its fields.
 */
public class AgentImageNotice implements Serializable {
}
