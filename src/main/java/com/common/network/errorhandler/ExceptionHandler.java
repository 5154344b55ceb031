package com.common.network.errorhandler;

import retrofit2.HttpException;

/**
 * Turns every request failure into a ServerException: the server's own error (errno, msg and
 * data of the answer) as it is, an HTTP error with its status code, anything else with UNKNOWN.
 */
public class ExceptionHandler {
    public static final int UNKNOWN = -1;

    public static Throwable handleException(Throwable e) {
        if (e instanceof ServerException) {
            return e;
        }
        ServerException ex = new ServerException();
        ex.code = e instanceof HttpException ? ((HttpException) e).code() : UNKNOWN;
        ex.msg = e.getMessage();
        ex.initCause(e);
        return ex;
    }

    public static class ServerException extends RuntimeException {
        public int code;
        public String msg;
        public String data;

        @Override
        public String getMessage() {
            return msg;
        }
    }
}
