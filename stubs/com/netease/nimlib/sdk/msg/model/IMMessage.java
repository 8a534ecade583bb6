/**
 * Stand-in for the NetEase NIM SDK's IMMessage: a message received from an account.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {

    String getFromAccount();

    String getContent();
}
