package preference;

import android.content.Context;
import android.content.SharedPreferences;

/** The identity check's settings: the app's default shared preferences. */
public final class SharedPrefsProvider {
    private SharedPrefsProvider() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
