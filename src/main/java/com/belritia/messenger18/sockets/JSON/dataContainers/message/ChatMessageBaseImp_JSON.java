/*
 * Makes ChatMessageBase_JSON concrete, with a payload that has only the shared type field, through
 * an inner DefaultMessageData_JSON subclass.
 */
package com.belritia.messenger18.sockets.JSON.dataContainers.message;

public class ChatMessageBaseImp_JSON extends ChatMessageBase_JSON<ChatMessageBaseImp_JSON.BaseMessageImpData_JSON> {

    class BaseMessageImpData_JSON extends DefaultMessageData_JSON {
        public BaseMessageImpData_JSON() {}
    }
}
