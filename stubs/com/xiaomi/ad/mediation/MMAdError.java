/*
 * Stand-in for the mediation ad SDK's error (not part of this project).
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final int errorCode;
    public final int externalErrorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.externalErrorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
