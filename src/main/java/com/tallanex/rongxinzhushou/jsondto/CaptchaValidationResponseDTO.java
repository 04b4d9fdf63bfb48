package com.tallanex.rongxinzhushou.jsondto;

/**
 * The answer to an SMS code request; only the common code and message are read.
 */
public class CaptchaValidationResponseDTO extends BaseDTO {
}
