/*
 * Carries the outcome of a restore: a result code taken from the four constants, an optional error
 * message, a count of failed items and a total count. The setters return this so they can be
 * chained.
 */
package com.lanleno.drivesync;

public class RestoreResponse {
    public static final int RESULT_SUCCESS = 1001;
    public static final int RESULT_FAILED = 1002;
    public static final int RESULT_CONFLICT = 1003;
    public static final int RESULT_CANCELED = 1004;

    public int resultCode;
    public String errorMessage;
    public int failCount;
    public int totalCount;

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Stricter than isSuccessCode, because any failed item makes it false. For example, resultCode
     * 1001 with failCount 2 gives false, and with failCount 0 gives true.
     */
    public boolean isSuccess() {
        return isSuccessCode() && failCount <= 0;
    }

    public boolean isSuccessCode() {
        return resultCode == RESULT_SUCCESS;
    }

    public boolean isFailureCode() {
        return resultCode == RESULT_FAILED;
    }

    public boolean isConflictCode() {
        return resultCode == RESULT_CONFLICT;
    }

    public boolean isCancelledCode() { return resultCode == RESULT_CANCELED; }

    public RestoreResponse setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public RestoreResponse setFailCount(int failCount) {
        this.failCount = failCount;
        return this;
    }

    public RestoreResponse setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public RestoreResponse setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    /**
     * errorMessage is left out of this text.
     */
    @Override
    public String toString() {
        return "RestoreResponse{" +
                "resultCode=" + resultCode +
                ", failCount=" + failCount +
                ", totalCount=" + totalCount +
                '}';
    }
}
