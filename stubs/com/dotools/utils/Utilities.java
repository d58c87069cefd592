// Stand-in for the dotools utility class Utilities, written from the app's caller
// (FragmentSetting). It is not the library, but it does the real work.
package com.dotools.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Small helpers; only sendEmail is used.
 */
public class Utilities {

    /**
     * Opens the mail app on a new message to address with the given subject.
     */
    public static void sendEmail(Context context, String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(intent);
    }
}
