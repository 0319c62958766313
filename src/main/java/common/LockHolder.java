package common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

/**
 * The permissions the identity check needs: the short names it asks for (permissionNames), and of
 * those the ones the application declares and the user has granted.
 */
public class LockHolder {

    public static final LockHolder instance = new LockHolder();

    public Context context;
    public String[] permissionNames = new String[0];

    /** The full names of the permissions the application's manifest asks for. */
    public String[] getDeclaredPermissions() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null ? new String[0] : info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return new String[0];
        }
    }

    /** True when every declared permission named in permissionNames is granted. */
    public boolean hasAllPermissions() {
        for (String permission : getDeclaredPermissions()) {
            String name = permission.substring(permission.lastIndexOf('.') + 1);
            if (Arrays.asList(permissionNames).contains(name) && !isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
