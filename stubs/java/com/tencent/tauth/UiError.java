// Stand-in for the QQ SDK's error type, which no registry serves.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
}
