/* Stand-in for Aliyun OSS's ClientException: a local failure such as a network error. */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(Throwable cause) {
        super(cause);
    }
}
