/**
 * Stand-in for the Yuntongxun IM demo module's ContactSqlManager: contacts kept in memory by IM account
 * (the demo's SQLite store is not rebuilt). Inserting a contact with a known account replaces it.
 */
package com.yuntongxun.ecdemo.storage;

import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactSqlManager {

    private static final Map<String, ECContacts> contacts = new HashMap<String, ECContacts>();

    public static ECContacts getContact(String contactId) {
        return contacts.get(contactId);
    }

    public static void insertContact(ECContacts contact) {
        contacts.put(contact.getContactid(), contact);
    }

    public static void insertContact(ECContacts contact, int sex) {
        contact.setSex(sex);
        insertContact(contact);
    }

    public static void insertContacts(List<ECContacts> list) {
        for (ECContacts contact : list) {
            insertContact(contact);
        }
    }
}
