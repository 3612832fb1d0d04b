package com.eltetor.api;

/**
 * Kinds of failure passed to onError and on to listeners.
 */
public enum ErrorCode {
     // 网络错误
    NetworkError,

    // 服务器错误
    ServerError,

    // 数据错误
    DataError

}
