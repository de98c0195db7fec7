/*
 * Opens the system contact editor, pre-filled from this function's parameters. It first builds a
 * usage event and routes it through the analytics dispatcher, but only when the event is valid and
 * do-not-track is off. It then reads seven optional values and starts an insert intent for a raw
 * contact. The phone and email are both marked as work entries.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import java.util.Map;

import o.AnalyticsDispatcher;
import o.UsageEvent;

class AddContactFunction extends PrireRoFunction {

    private static final String firstNameKey = "fname";
    private static final String lastNameKey = "lname";
    private static final String companyKey = "company";
    private static final String positionKey = "position";
    private static final String phoneKey = "phone";
    private static final String emailKey = "email";
    private static final String notesKey = "notes";

    @Override
    public void execute(Fragment fragment) {
        AnalyticsDispatcher permissions = AnalyticsDispatcher.getInstance();
        UsageEvent request = new UsageEvent();

        // When the event is not routed, the contact editor still opens.
        if (AnalyticsDispatcher.isValid(request) && !AnalyticsDispatcher.isDoNotTrack()) {
            permissions.route(request);
        }

        // A missing key becomes an empty string, and any non-string value is turned into text with
        // toString().
        Map<String, Object> params = getParameters();
        Object firstName = params.get(firstNameKey);
        String fname = firstName == null ? "" : firstName.toString();

        Object lastName = params.get(lastNameKey);
        String lname = lastName == null ? "" : lastName.toString();

        Object company = params.get(companyKey);
        String companyName = company == null ? "" : company.toString();

        Object position = params.get(positionKey);
        String title = position == null ? "" : position.toString();

        Object phone = params.get(phoneKey);
        String phoneNumber = phone == null ? "" : phone.toString();

        Object email = params.get(emailKey);
        String emailAddress = email == null ? "" : email.toString();

        Object notes = params.get(notesKey);
        String notesVal = notes == null ? "" : notes.toString();

        // The name is the first and last name joined by a single space, so when both are missing
        // it is just " ". The last extra is passed under a plain string key.
        Intent addContactIntent = new Intent(Intent.ACTION_INSERT)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME, fname + " " + lname)
                .putExtra(ContactsContract.Intents.Insert.COMPANY, companyName)
                .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, title)
                .putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
                .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, emailAddress)
                .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.NOTES, notesVal)
                .putExtra("finishActivityOnSaveCompleted", true);

        // Starting it through the fragment delivers the result for request code 27083 to that
        // fragment.
        fragment.startActivityForResult(addContactIntent, 27083);
    }
}
