package com.fenvetix.protocol;

/**
 * 读卡器协议: builds request frames and parses reply frames; the getters give what the last reply
 * carried.
 */
public interface ReaderProtocol {

    enum Command {
        CMD_TO_RAND, CMD_TO_AUTH, CMD_TO_ID, CMD_TO_CARD, CMD_TO_DATA, CMD_TO_FINISH,
        CMD_FROM_RAND, CMD_FROM_AUTH, CMD_FROM_ID, CMD_FROM_CARD, CMD_FROM_DATA, CMD_FROM_TIMEOUT,
        CMD_FROM_FINISH, CMD_FROM_ABNORMAL, CMD_MAX
    }

    enum ErrorCode {
        ERROR_SUCCESS, ERROR_CHECK, ERROR_CMD, ERROR_DATA, ERROR_UNKNOW
    }

    Command parseFrame(byte[] frame);

    byte[] buildFrame(Command cmd);

    String getId();

    String getName();

    String getCert();

    int getStatusA();

    int getStatusB();

    int getStatusC();

    String getSerial();

    String getTag();

    String getTimestamp();

    String getExtra();

    ErrorCode getStatus();
}
