/*
 * Empty base type for payloads that ClientMessage carries and that MessageUitl turns into signing
 * strings.
 */
package com.ralbelix.IBean;

public class Message
{
}
