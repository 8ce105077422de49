/*
 * Keeps one shared Context in a static field that callers set, and builds an email intent from a
 * parsed mailto link.
 */
package brivolin.nij.com.hdvidoe.Unit;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;

public class IntentUnit {
    /**
     * Static, so it holds whatever was last passed to setContext for the life of the process.
     */
    private static Context context;

    /**
     * The activity on screen, which the page's dialogs need.
     */
    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        IntentUnit.context = context;
    }

    public static Intent getEmailIntent(MailTo mailTo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array, so the single recipient is wrapped.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
        intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
        intent.putExtra(Intent.EXTRA_CC, mailTo.getCc());
        intent.setType("message/rfc822");
        return intent;
    }
}
