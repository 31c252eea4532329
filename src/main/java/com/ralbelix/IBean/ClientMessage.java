/*
 * Carries an instruct string, a Message payload and a sign string. setMessageBySign stores the
 * payload, builds its sorted key=value string and signs it with RsaUtils' default key, so the
 * signature matches the payload as it stood at that call.
 */
package com.ralbelix.IBean;

import com.ralbelix.util.RsaUtils;

import java.io.Serializable;

public class ClientMessage implements Serializable
{
    private	  String instruct;
    private   Message message;
    private   String sign;

    public String getInstruct() {
        return instruct;
    }

    public Message getMessage() {
        return message;
    }

    public String getSign() {
        return sign;
    }

    public void setInstruct(String instruct) {
        this.instruct = instruct;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * A later setMessage call or a later change to the message object leaves sign as it is.
     */
    public void setMessageBySign(Message message) {
        setMessage(message);
        String toSign = MessageUitl.toSignStr(message);
        setSign(RsaUtils.signWithDefaultKey(toSign));
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
