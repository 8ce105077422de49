/*
 * Shows a string resource as a short toast in the given context.
 */
package brivolin.nij.com.hdvidoe.View;

import android.content.Context;
import android.widget.Toast;

public class NinjaToast {

    public static void show(Context context, int stringResId) {
        Toast.makeText(context, stringResId, Toast.LENGTH_SHORT).show();
    }
}
