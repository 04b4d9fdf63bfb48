package com.tallanex.rongxinzhushou.jsondto;

/**
 * The answer to adding a settlement bank card; only the common code and message are read.
 */
public class AddBankCardResponseDTO extends BaseDTO {
}
