/**
 * Stand-in for the Yuntongxun IM demo module's ContactLogic. The demo's preset contact list is not part of
 * this app, so initContacts gives an empty list and converContacts hands its list on unchanged.
 */
package com.yuntongxun.ecdemo.ui.contact;

import java.util.ArrayList;

public class ContactLogic {

    public static ArrayList<ECContacts> initContacts() {
        return new ArrayList<ECContacts>();
    }

    public static ArrayList<ECContacts> converContacts(ArrayList<ECContacts> contacts) {
        return contacts;
    }
}
